/*
 * A lazily made singleton that fills its inherited list from config.yml and finds types by exact,
 * case-sensitive id, taking the first match.
 */
package com.solviren.myfurniture.furniture;

import com.solviren.myfurniture.MyFurniture;
import com.solviren.score.sobject.SObjectManager;
import com.solviren.score.utils.obfuscation.KeepMethod;

import java.util.Map;
import java.util.Optional;

import org.yaml.snakeyaml.Yaml;

/**
 * The furniture types, loaded from the furniture section of config.yml.
 */
public class FurnitureManager extends SObjectManager<Furniture> {

    private static FurnitureManager instance;

    public FurnitureManager() {
        super(MyFurniture.plugin, "Furniture");
    }

    public void load() {
        // getResource reads the copy packed in the plugin jar. An empty file or a missing
        // furniture key ends in NullPointerException in the forEach below.
        Map<String, Map<String, Map<String, Object>>> config = new Yaml().load(plugin.getResource("config.yml"));
        // Nothing clears the list first, so a second load duplicates every type and getById keeps
        // returning the earlier copies.
        config.get("furniture").forEach((id, section) -> getLoadedObjects().add(new Furniture(id, section)));
    }

    public Optional<Furniture> getById(String id) {
        return getLoadedObjects().stream().filter(furniture -> furniture.getId().equals(id)).findFirst();
    }

    @KeepMethod
    @Override
    public void actionOnObjectWhenLoading(Furniture furniture) {

    }

    @KeepMethod
    @Override
    public void actionOnObjectWhenReloading(Furniture furniture) {

    }

    public static FurnitureManager getInstance() {
        if (instance == null) {
            instance = new FurnitureManager();
        }
        return instance;
    }
}
