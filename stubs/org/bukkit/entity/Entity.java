// Bukkit API stand-in: an entity in a world, with its scoreboard tags.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;

public class Entity {

    private final Location location;
    private final Set<String> scoreboardTags;

    public Entity(Location location, String... scoreboardTags) {
        this.location = location;
        this.scoreboardTags = new HashSet<>(List.of(scoreboardTags));
        location.getWorld().getEntities().add(this);
    }

    public Location getLocation() {
        return location.clone();
    }

    public Set<String> getScoreboardTags() {
        return scoreboardTags;
    }

    public void remove() {
        location.getWorld().getEntities().remove(this);
    }
}
