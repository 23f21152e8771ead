// Bukkit API stand-in: a player, with the entities hidden from it.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.java.JavaPlugin;

public class Player extends Entity implements OfflinePlayer {

    private final UUID uniqueId = UUID.randomUUID();
    private final Set<Entity> hiddenEntities = new HashSet<>();

    public Player(Location location) {
        super(location);
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getEyeLocation() {
        return getLocation().add(0, 1.62, 0);
    }

    /**
     * Ignores the plugin, whereas Bukkit keeps hides per plugin and shows the entity only after
     * each hiding plugin shows it.
     */
    public void hideEntity(JavaPlugin plugin, Entity entity) {
        hiddenEntities.add(entity);
    }

    public void showEntity(JavaPlugin plugin, Entity entity) {
        hiddenEntities.remove(entity);
    }

    public boolean canSee(Entity entity) {
        return !hiddenEntities.contains(entity);
    }
}
