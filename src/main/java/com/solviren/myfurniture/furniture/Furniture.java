/*
 * Parses one entry of the YAML furniture section into an id, a reach and corner pairs that placed
 * furniture turn into collision boxes.
 */
package com.solviren.myfurniture.furniture;

import com.solviren.score.features.NumberFeature;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

/**
 * A furniture type of config.yml: its reach, and its zones by min and max corners around the centre.
 */
public class Furniture {

    private final String id;
    private final NumberFeature maxDistance;
    private final Map<String, Vector3f[]> zones = new HashMap<>();

    @SuppressWarnings("unchecked")
    public Furniture(String id, Map<String, Object> section) {
        this.id = id;
        // An absent max-distance means 5. Any YAML number passes the Number cast, but text there
        // throws ClassCastException.
        this.maxDistance = new NumberFeature(((Number) section.getOrDefault("max-distance", 5)).doubleValue());
        Map<String, Map<String, List<Number>>> zoneSection = (Map<String, Map<String, List<Number>>>) section.getOrDefault("zones", Map.of());
        // Each zone is kept as {min, max}, the order MeshFurnitureShape reads. A zone lacking
        // either key throws NullPointerException in toVector, and with no zones at all the map
        // stays empty.
        zoneSection.forEach((zoneId, zone) -> zones.put(zoneId, new Vector3f[]{toVector(zone.get("min")), toVector(zone.get("max"))}));
    }

    /**
     * A list shorter than three throws IndexOutOfBoundsException, and any extra entries are
     * ignored.
     */
    private static Vector3f toVector(List<Number> xyz) {
        return new Vector3f(xyz.get(0).floatValue(), xyz.get(1).floatValue(), xyz.get(2).floatValue());
    }

    public String getId() {
        return id;
    }

    public NumberFeature getMaxDistance() {
        return maxDistance;
    }

    public Map<String, Vector3f[]> getZones() {
        return zones;
    }
}
