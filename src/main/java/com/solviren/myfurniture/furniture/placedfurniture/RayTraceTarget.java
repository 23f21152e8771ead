package com.solviren.myfurniture.furniture.placedfurniture;

import org.bukkit.Location;

/**
 * The furniture a ray hit, where, and the id of the bounding box it hit.
 */
public record RayTraceTarget(FurniturePlaced furniturePlaced, Location hitLocation, String boundingBoxId) {
}
