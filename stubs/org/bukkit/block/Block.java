// Bukkit API stand-in: the block at whole coordinates.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public class Block {

    private final Location location;

    public Block(World world, int x, int y, int z) {
        this.location = new Location(world, x, y, z);
    }

    public Location getLocation() {
        return location.clone();
    }
}
