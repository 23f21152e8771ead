// Bukkit API stand-in: the server's worlds and its plugin manager.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    private static final List<World> worlds = new ArrayList<>();
    private static final PluginManager pluginManager = new PluginManager();

    /**
     * Hands out the live list that World appends itself to, whereas Bukkit's server returns a
     * copy.
     */
    public static List<World> getWorlds() {
        return worlds;
    }

    public static World getWorld(String name) {
        return worlds.stream().filter(world -> world.getName().equals(name)).findFirst().orElse(null);
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }
}
