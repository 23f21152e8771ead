package com.solviren.myfurniture.furniture.placedfurniture;

import org.bukkit.Location;

public class LocationUtils {

    /**
     * The centre of the location's block; yaw and pitch are kept only when asked, else 0.
     */
    public static Location toFurnitureLocation(Location location, boolean keepYaw, boolean keepPitch) {
        // Floors rather than truncates: 10.7 gives 10.5 and -0.3 gives -0.5.
        return new Location(location.getWorld(), Math.floor(location.getX()) + 0.5, Math.floor(location.getY()) + 0.5,
                Math.floor(location.getZ()) + 0.5, keepYaw ? location.getYaw() : 0, keepPitch ? location.getPitch() : 0);
    }
}
