// Core library stand-in: a plugin's manager of loaded objects.
package com.solviren.score.sobject;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class SObjectManager<T> {

    protected final JavaPlugin plugin;
    private final List<T> loadedObjects = new ArrayList<>();

    public SObjectManager(JavaPlugin plugin, String name) {
        this.plugin = plugin;
    }

    public List<T> getLoadedObjects() {
        return loadedObjects;
    }

    public abstract void actionOnObjectWhenLoading(T object);

    public abstract void actionOnObjectWhenReloading(T object);
}
