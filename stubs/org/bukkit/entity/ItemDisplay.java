// Bukkit API stand-in: the display entity that shows a furniture.
package org.bukkit.entity;

import org.bukkit.Location;

public class ItemDisplay extends Entity {

    public ItemDisplay(Location location, String... scoreboardTags) {
        super(location, scoreboardTags);
    }
}
