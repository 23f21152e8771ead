/*
 * Enables the plugin: it publishes itself statically, loads the furniture types before the placed
 * furniture because each placed one looks its type up, and then registers click handling and the
 * placeholder expansion.
 */
package com.solviren.myfurniture;

import com.solviren.myfurniture.furniture.FurnitureManager;
import com.solviren.myfurniture.furniture.placedfurniture.FurniturePlacedListener;
import com.solviren.myfurniture.furniture.placedfurniture.FurniturePlacedManager;
import com.solviren.myfurniture.furniture.placedfurniture.FurniturePlaceholderExpansion;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class MyFurniture extends JavaPlugin {

    public static MyFurniture plugin;

    @Override
    public void onEnable() {
        // This has to come first, because FurnitureManager's constructor hands MyFurniture.plugin
        // to its base class and load reads config.yml through that reference.
        plugin = this;
        FurnitureManager.getInstance().load();
        FurniturePlacedManager.getInstance().loadAllFromWorlds();
        Bukkit.getPluginManager().registerEvents(new FurniturePlacedListener(), this);
        new FurniturePlaceholderExpansion().register();
    }
}
