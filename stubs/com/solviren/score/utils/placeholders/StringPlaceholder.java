// Core library stand-in: hands placeholders on to PlaceholderAPI.
package com.solviren.score.utils.placeholders;

import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.OfflinePlayer;

public class StringPlaceholder {

    public static String replacePlaceholderOfPAPI(String text, UUID uuid) {
        OfflinePlayer player = () -> uuid;
        return PlaceholderAPI.setPlaceholders(player, text);
    }
}
