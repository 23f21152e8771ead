/*
 * Keeps an in-memory index of placed furniture keyed by the entity that represents it, and answers
 * lookups by location, id, entity, block, owner and distance from that index. Entries arrive
 * through cacheEntity, cacheEntities or loadAllFromWorlds. They also arrive through addToCache,
 * which additionally registers with the inherited loaded-object list. They leave through
 * uncacheEntity, removeFromCache or clearCache. The ray-trace methods narrow candidates with
 * getNearby, test each candidate's bounding boxes and return the nearest hit. resolvePlaceholder
 * turns a "variables_furniture:" request into a block position and a variable name and reads that
 * variable from the furniture found there.
 */
package com.solviren.myfurniture.furniture.placedfurniture;

import com.solviren.myfurniture.MyFurniture;
import com.solviren.myfurniture.furniture.Furniture;
import com.solviren.score.SolvirenDev;
import com.solviren.score.sobject.SObjectManager;
import com.solviren.score.usedapi.AllWorldManager;
import com.solviren.score.utils.obfuscation.KeepMethod;
import com.solviren.score.utils.placeholders.StringPlaceholder;

import hehehe.BoundingBox;
import hehehe.MeshFurnitureShape;
import hehehe.FurnitureShape;
import hehehe.BoxFurnitureShape;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.entity.Player;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;
import org.joml.Vector3f;

public class FurniturePlacedManager extends SObjectManager<FurniturePlaced> {

    /**
     * Every lookup, count and ray-trace candidate list in this class reads from this map.
     */
    private Map<Entity, FurniturePlaced> furnitureByEntity = new HashMap<>();

    private static FurniturePlacedManager instance;

    public FurniturePlacedManager() {
        super(MyFurniture.plugin, "FurniturePlaced");
    }

    /**
     * Registers in both the entity map and the inherited loaded-object list; removeFromCache
     * undoes both.
     */
    public void addToCache(FurniturePlaced furniturePlaced) {
        furnitureByEntity.put(furniturePlaced.getEntity(), furniturePlaced);
        getLoadedObjects().add(furniturePlaced);
    }

    public void removeFromCache(FurniturePlaced furniturePlaced) {
        getLoadedObjects().remove(furniturePlaced);
        furnitureByEntity.remove(furniturePlaced.getEntity());
    }

    @KeepMethod
    @Override
    public void actionOnObjectWhenLoading(FurniturePlaced furniturePlaced) {

    }

    @KeepMethod
    @Override
    public void actionOnObjectWhenReloading(FurniturePlaced furniturePlaced) {

    }

    /**
     * Returns empty when params, after brace substitution, doesn't start with
     * "variables_furniture:". Otherwise it returns a present value: either the variable's value or
     * an error text.
     */
    public Optional<String> resolvePlaceholder(OfflinePlayer player, String params) {

        // Braces become percent signs, so embedded placeholders such as {x} are resolved by
        // PlaceholderAPI for this player before the request is parsed.
        if (params.contains("{") && params.contains("}")) {
            params = params.replace("{", "%").replace("}", "%");
            params = StringPlaceholder.replacePlaceholderOfPAPI(params, player.getUniqueId());
        }

        if (params.startsWith("variables_furniture:")) {
            // 20 is the length of "variables_furniture:". Example:
            // "variables_furniture:10.2,64,-3.7,world_variable:color" gives split[0]
            // "10.2,64,-3.7,world" and split[1] "color".
            String config = params.substring(20);

            String[] split = config.split("_variable:");

            // Order is x,y,z,world; fewer than four parts, a missing "_variable:" or non-numeric
            // coordinates throw instead of returning a message.
            String[] location = split[0].split(",");

            Optional<World> world = AllWorldManager.getWorld(location[3]);
            if (!world.isPresent()) return Optional.of("Invalid world");

            double x = Double.parseDouble(location[0]);
            double y = Double.parseDouble(location[1]);
            double z = Double.parseDouble(location[2]);

            // Snaps to the block centre: 10.2 becomes 10.5, 64 becomes 64.5, and -3.7 becomes -4 +
            // 0.5 = -3.5.
            x = Math.floor(x) + 0.5;
            y = Math.floor(y) + 0.5;
            z = Math.floor(z) + 0.5;

            SolvirenDev.testMsg("onRequestPlaceholder >>" + world.get().getName() + " " + x + " " + y + " " + z, true);

            Location loc = new Location(world.get(), x, y, z);
            // Found only if a stored location equals this one exactly; Location.equals also
            // compares yaw and pitch, which are 0 here.
            Optional<FurniturePlaced> furniturePlacedOpt = this.getByLocation(loc);
            if (!furniturePlacedOpt.isPresent()) return Optional.of("No Furniture found");

            FurniturePlaced furniturePlaced = furniturePlacedOpt.get();
            Map<String, String> variables = furniturePlaced.getData().getVariables();

            // The key match ignores case, and the first match in the map's iteration order wins.
            for (Map.Entry<String, String> entry : variables.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(split[1])) return Optional.of(entry.getValue());
            }

            return Optional.of("No variable found");
        }
        return Optional.empty();
    }

    @KeepMethod
    public Optional<FurniturePlaced> methodObjectLoading(String s) {
        return Optional.empty();
    }

    /**
     * The map is keyed by Entity, so the furniture whose location equals the given one is searched.
     */
    public Optional<FurniturePlaced> getByLocation(Location location) {
        // Linear scan over all cached furniture; if several share the location, the one returned
        // depends on HashMap iteration order.
        for (FurniturePlaced furniturePlaced : furnitureByEntity.values()) {
            if (furniturePlaced.getLocation().equals(location)) {
                return Optional.of(furniturePlaced);
            }
        }
        return Optional.empty();
    }

    /**
     * Same linear scan as getObject; returns the first furniture whose id is exactly equal
     * (case-sensitive).
     */
    public Optional<FurniturePlaced> getById(String id) {
        for (FurniturePlaced furniturePlaced : furnitureByEntity.values()) {
            if (furniturePlaced.getId().equals(id)) {
                return Optional.of(furniturePlaced);
            }
        }
        return Optional.empty();
    }

    public Optional<FurniturePlaced> getByEntity(Entity entity) {
        // containsKey, then get wrapped in ofNullable, so a null value would also give empty.
        if (furnitureByEntity.containsKey(entity)) {
            return Optional.ofNullable(furnitureByEntity.get(entity));
        }
        return Optional.empty();
    }

    @KeepMethod
    public List<FurniturePlaced> getObjects() {
        // A new list is built on each call, so callers may modify it without touching the cache.
        List<FurniturePlaced> list = new ArrayList<>();
        list.addAll(furnitureByEntity.values());
        return list;
    }

    @KeepMethod
    public Optional<FurniturePlaced> getObject(String id) {
        for (FurniturePlaced furniturePlaced : furnitureByEntity.values()) {
            if (furniturePlaced.getId().equals(id)) {
                return Optional.of(furniturePlaced);
            }
        }
        return Optional.empty();
    }

    /**
     * Location.add changes a location in place, so a copy is shifted by editY.
     */
    public Optional<RayTraceTarget> rayTraceFromLocation(Player player, Location location, Vector direction, double editY, double maxSearchDistance, Vector hitPosition) {
        // Candidates are furniture within maxSearchDistance of the player's own position, not of
        // the shifted origin.
        return rayTraceFurniture(location.clone().add(0, editY, 0), direction, getNearby(player.getLocation(), maxSearchDistance), hitPosition);
    }

    public Optional<RayTraceTarget> rayTraceFromEye(Player player, double maxSearchDistance, Vector hitPosition) {
        Location loc = player.getEyeLocation();
        // The eye direction is scaled by 5 before tracing; hitPosition receives the hit point when
        // one is found.
        return this.rayTraceFurniture(loc, loc.getDirection().clone().multiply(5), getNearby(player.getLocation(), maxSearchDistance), hitPosition);
    }

    public Optional<RayTraceTarget> rayTracePlayer(Player player) {
        Location loc = player.getEyeLocation();
        // Fixed 25-block candidate radius; the hit point goes into a throwaway vector, so only the
        // returned target carries it.
        return this.rayTraceFurniture(loc, loc.getDirection().clone().multiply(5), getNearby(player.getLocation(), 25), new Vector());
    }

    // Returns the closest furniture of the whitelist hit by the ray; the hit point is written into hitPosition
    public Optional<RayTraceTarget> rayTraceFurniture(Location location, Vector dir, Collection<FurniturePlaced> whitelist, Vector hitPosition) {
        Vector baseVec = location.toVector();
        Vector3f baseVec3f = baseVec.toVector3f();
        Vector3f direction = dir.toVector3f();
        // Per furniture, these keep the nearest accepted hit's distance, the id of the box that
        // produced it, and the hit point.
        Map<FurniturePlaced, Double> possibleElements = new HashMap<>();
        Map<FurniturePlaced, String> boundingBoxesId = new HashMap<>();
        Map<FurniturePlaced, Vector> hitPositions = new HashMap<>();
        for (FurniturePlaced furniturePlaced : whitelist) {
            Furniture furniture = furniturePlaced.getFurniture();
            FurnitureShape shape = furniturePlaced.getShape();
            List<BoundingBox> boundingBoxes = new ArrayList<>();

            // Only box and mesh shapes supply bounding boxes; any other shape, or null, is
            // skipped, so that furniture can't be hit.
            if (shape instanceof BoxFurnitureShape) {
                boundingBoxes = shape.getBoundingBoxes();
            } else if (shape instanceof MeshFurnitureShape) {
                boundingBoxes = shape.getBoundingBoxes();

            } else {
                continue;
            }
            for (BoundingBox boundingBox : boundingBoxes) {
                RayTraceResult rayTraceResult = null;
                try {
                    rayTraceResult = boundingBox.rayTrace(baseVec3f, direction);
                } catch (CloneNotSupportedException e) {
                    throw new RuntimeException(e);
                }
                if (rayTraceResult != null) {
                    // Distance is measured from the ray origin, and hits beyond the furniture's
                    // configured max distance are ignored.
                    double distance = rayTraceResult.getHitPosition().distance(baseVec);
                    if (distance > furniture.getMaxDistance().getValue().get()) {
                        continue;
                    }
                    // Keeps the nearest box per furniture: hits at 2.0 then 1.5 leave 1.5 with the
                    // second box's id and point, while an equal distance keeps the first.
                    if (possibleElements.containsKey(furniturePlaced)) {
                        if (possibleElements.get(furniturePlaced) > distance) {
                            possibleElements.put(furniturePlaced, distance);
                            hitPositions.put(furniturePlaced, rayTraceResult.getHitPosition());
                            boundingBoxesId.put(furniturePlaced, boundingBox.getId());
                        }
                    } else {
                        possibleElements.put(furniturePlaced, distance);
                        hitPositions.put(furniturePlaced, rayTraceResult.getHitPosition());
                        boundingBoxesId.put(furniturePlaced, boundingBox.getId());
                    }
                }
            }
        }

        if (!possibleElements.isEmpty()) {
            // This is the overall nearest distance; if two furniture tie, the one returned depends
            // on HashMap iteration order.
            double min = possibleElements.values().stream().min(Double::compare).get();
            for (Map.Entry<FurniturePlaced, Double> entry : possibleElements.entrySet()) {
                if (entry.getValue().equals(min)) {
                    Vector result = hitPositions.get(entry.getKey());
                    // hitPosition is an out parameter whose coordinates are overwritten in place;
                    // the returned location uses the ray origin's world.
                    hitPosition.setX(result.getX());
                    hitPosition.setY(result.getY());
                    hitPosition.setZ(result.getZ());
                    RayTraceTarget targetResult = new RayTraceTarget(entry.getKey(), new Location(location.getWorld(), hitPosition.getX(), hitPosition.getY(), hitPosition.getZ()), boundingBoxesId.get(entry.getKey()));
                    return Optional.of(targetResult);
                }
            }
        }
        return Optional.empty();
    }

    public Optional<FurniturePlaced> getByBlock(Block block) {
        // The block location is converted with LocationUtils.toFurnitureLocation before the
        // exact-equality lookup in getByLocation.
        return getByLocation(LocationUtils.toFurnitureLocation(block.getLocation(), false, false));
    }

    public List<FurniturePlaced> getNearby(Location location, double distanceMax) {
        List<FurniturePlaced> list = new ArrayList<>();
        for (FurniturePlaced furniturePlaced : furnitureByEntity.values()) {
            // The world is compared first because Location.distance throws when worlds differ; the
            // radius test is inclusive.
            if (furniturePlaced.getLocation().getWorld().equals(location.getWorld())) {
                if (furniturePlaced.getLocation().distance(location) <= distanceMax) {
                    list.add(furniturePlaced);
                }
            }
        }
        return list;
    }

    public void cacheEntity(Entity entity) {
        // Every entity is wrapped, but only ones the wrapper reports as valid are stored,
        // replacing any earlier entry for the same entity. Unlike addToCache, getLoadedObjects()
        // is not updated here.
        FurniturePlaced furniturePlaced = new FurniturePlaced(entity);
        if (furniturePlaced.isValid()) {
            SolvirenDev.testMsg("cacheFurniturePlaced >>" + entity.toString(), true);
            furnitureByEntity.put(entity, furniturePlaced);
        } else {
            // Rejections are logged only for item displays; other entity types are dropped
            // silently.
            if (entity instanceof ItemDisplay) {
                SolvirenDev.testMsg("NOT cacheFurniturePlaced >>" + entity.toString(), true);
            }
        }
    }

    public void cacheEntities(Collection<Entity> entities) {
        entities.forEach(this::cacheEntity);
    }

    public void loadAllFromWorlds() {
        // World names that don't resolve are skipped, and every entity of each resolved world goes
        // through cacheEntity, which filters out invalid ones.
        for (String worldStr : AllWorldManager.getWorlds()) {
            Optional<World> worldOpt = AllWorldManager.getWorld(worldStr);
            if (!worldOpt.isPresent()) continue;
            World world = worldOpt.get();

            world.getEntities().forEach(this::cacheEntity);
        }
    }

    public void uncacheEntity(Entity entity) {
        // Logs only when the entity was actually cached; unknown entities are ignored.
        FurniturePlaced furniturePlaced = furnitureByEntity.remove(entity);
        if (furniturePlaced != null) {
            SolvirenDev.testMsg("unCacheFurniturePlaced >>" + entity.toString(), true);
        }
    }

    public void uncacheEntities(Collection<Entity> entities) {
        entities.forEach(this::uncacheEntity);
    }

    /**
     * Clears only the entity map; the inherited loaded-object list is left as it is.
     */
    public void clearCache() {
        furnitureByEntity.clear();
    }

    public Map<Entity, FurniturePlaced> getCacheSnapshot() {
        // Shallow copy: changing the returned map doesn't alter the cache, but the FurniturePlaced
        // values are shared.
        return new HashMap<>(furnitureByEntity);
    }

    /**
     * The result is keyed by location, so two matches with equal locations keep only one;
     * furniture without an owner never matches.
     */
    public Map<Location, FurniturePlaced> getByOwner(UUID playerUUID) {
        Map<Location, FurniturePlaced> map = new HashMap<>();
        for (FurniturePlaced furniturePlaced : furnitureByEntity.values()) {
            if (furniturePlaced.getData().getOwnerUUID() != null) {
                if (furniturePlaced.getData().getOwnerUUID().equals(playerUUID)) {
                    map.put(furniturePlaced.getLocation(), furniturePlaced);
                }
            }
        }
        return map;
    }

    public int countByOwner(UUID playerUUID) {
        int i = 0;
        for (FurniturePlaced furniturePlaced : furnitureByEntity.values()) {
            if (furniturePlaced.getData().getOwnerUUID() != null) {
                if (furniturePlaced.getData().getOwnerUUID().equals(playerUUID)) {
                    i++;
                }
            }
        }
        return i;
    }

    public int countByOwnerAndId(UUID playerUUID, String id) {
        int i = 0;
        for (FurniturePlaced furniturePlaced : furnitureByEntity.values()) {
            // The furniture id matches ignoring case, while the owner UUID must be exactly equal;
            // ownerless furniture is never counted.
            if (!furniturePlaced.getFurnitureId().equalsIgnoreCase(id)) {
                continue;
            }
            if (furniturePlaced.getData().getOwnerUUID() != null) {
                if (furniturePlaced.getData().getOwnerUUID().equals(playerUUID)) {
                    i++;
                }
            }
        }
        return i;
    }

    public static FurniturePlacedManager getInstance() {
        // Created lazily on the first call, and the same instance is returned afterwards.
        if (instance == null) {
            instance = new FurniturePlacedManager();
        }
        return instance;
    }

    public void updateAllForPlayer(Player player) {
        // Sends every cached furniture's update to this player, whatever its distance or world.
        for (FurniturePlaced furniturePlaced : furnitureByEntity.values()) {
            furniturePlaced.updateFor(player);
        }
    }
}
