/*
 * Wraps a placed entity and reads its tags once, in the constructor, into a type id, an owner and
 * variables, resolving the type through FurnitureManager. getShape builds ray-trace boxes at the
 * entity's block centre and dereferences the type, so callers check isValid first. updateFor
 * resends the entity to one player.
 */
package com.solviren.myfurniture.furniture.placedfurniture;

import com.solviren.myfurniture.MyFurniture;
import com.solviren.myfurniture.furniture.Furniture;
import com.solviren.myfurniture.furniture.FurnitureManager;

import hehehe.BoxFurnitureShape;
import hehehe.FurnitureShape;
import hehehe.MeshFurnitureShape;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.entity.Player;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * A furniture placed as an entity, read from its scoreboard tags: furniture:ID, owner:UUID and one
 * variable:NAME=VALUE per variable.
 */
public class FurniturePlaced {

    private final Entity entity;
    private final Data data = new Data();
    private String furnitureId;
    private final Furniture furniture;

    public FurniturePlaced(Entity entity) {
        this.entity = entity;
        for (String tag : entity.getScoreboardTags()) {
            if (tag.startsWith("furniture:")) {
                // Cuts the 10-character prefix "furniture:". With several such tags, the set's
                // iteration order decides which one wins.
                furnitureId = tag.substring(10);
            } else if (tag.startsWith("owner:")) {
                // A malformed UUID throws IllegalArgumentException out of the constructor.
                data.ownerUUID = UUID.fromString(tag.substring(6));
            } else if (tag.startsWith("variable:") && tag.contains("=")) {
                // Splits at the first '=', so variable:a=b=c maps a to b=c. The name keeps its
                // case, as in Color.
                data.variables.put(tag.substring(9, tag.indexOf('=')), tag.substring(tag.indexOf('=') + 1));
            }
        }
        furniture = furnitureId == null ? null : FurnitureManager.getInstance().getById(furnitureId).orElse(null);
    }

    public boolean isValid() {
        return entity instanceof ItemDisplay && furniture != null;
    }

    public Entity getEntity() {
        return entity;
    }

    public String getId() {
        return furnitureId;
    }

    public String getFurnitureId() {
        return furnitureId;
    }

    public Furniture getFurniture() {
        return furniture;
    }

    public Data getData() {
        return data;
    }

    public Location getLocation() {
        // Snaps to the block centre with yaw and pitch zeroed, so an entity at 10.7, 64.2, 10.1
        // gives 10.5, 64.5, 10.5.
        return LocationUtils.toFurnitureLocation(entity.getLocation(), false, false);
    }

    /**
     * A type without zones fills its block; zones turn with the entity's yaw, yaw 90 facing -x.
     */
    public FurnitureShape getShape() {
        Vector3f centre = getLocation().toVector().toVector3f();
        if (furniture.getZones().isEmpty()) {
            return new BoxFurnitureShape(centre);
        }
        // Yaw is read from the entity itself, because getLocation zeroes it. Rotating by minus the
        // yaw sends local +z to world -x at yaw 90 (cos 0, sin -1).
        Quaternionf rotation = new Quaternionf().rotateY((float) Math.toRadians(-entity.getLocation().getYaw()));
        return new MeshFurnitureShape(centre, rotation, furniture.getZones());
    }

    public void updateFor(Player player) {
        // Showing a hidden entity has the server send it to the client again, which refreshes what
        // that player sees.
        player.hideEntity(MyFurniture.plugin, entity);
        player.showEntity(MyFurniture.plugin, entity);
    }

    public static class Data {

        private UUID ownerUUID;
        private final Map<String, String> variables = new HashMap<>();

        public UUID getOwnerUUID() {
            return ownerUUID;
        }

        public Map<String, String> getVariables() {
            return variables;
        }
    }

    public enum BreakMethod {
        PLAYER
    }
}
