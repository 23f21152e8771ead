// Core library stand-in: the server's worlds.
package com.solviren.score.usedapi;

import java.util.List;
import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.World;

public class AllWorldManager {

    public static Optional<World> getWorld(String name) {
        return Optional.ofNullable(Bukkit.getWorld(name));
    }

    public static List<String> getWorlds() {
        return Bukkit.getWorlds().stream().map(World::getName).toList();
    }
}
