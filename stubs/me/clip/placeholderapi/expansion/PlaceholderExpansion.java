// Stand-in for PlaceholderAPI: answers the placeholders of one identifier.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.OfflinePlayer;

public abstract class PlaceholderExpansion {

    public abstract String getIdentifier();

    public String onRequest(OfflinePlayer player, String params) {
        return null;
    }

    /**
     * Returns nothing here; PlaceholderAPI's register returns a boolean.
     */
    public void register() {
        PlaceholderAPI.registerExpansion(this);
    }
}
