/*
 * Sends every PlayerInteractEvent through a ray trace from the player. On a furniture hit it
 * raises this plugin's own event and hands the original event along without cancelling it.
 */
package com.solviren.myfurniture.furniture.placedfurniture;

import hehehe.FurnitureBreakEvent;
import hehehe.FurnitureInteractEvent;

import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * A click on a furniture: a right one interacts, a left one breaks it unless cancelled.
 */
public class FurniturePlacedListener implements Listener {

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        Optional<RayTraceTarget> target = FurniturePlacedManager.getInstance().rayTracePlayer(player);
        // A miss fires nothing, so clicks at empty space stay ordinary interactions.
        if (!target.isPresent()) return;
        FurniturePlaced furniture = target.get().furniturePlaced();

        if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            Bukkit.getPluginManager().callEvent(new FurnitureInteractEvent(player, furniture, event));
        } else {
            // Every action other than a right click lands here, PHYSICAL included, not just left
            // clicks.
            FurnitureBreakEvent breakEvent = new FurnitureBreakEvent(player, furniture, event, FurniturePlaced.BreakMethod.PLAYER);
            Bukkit.getPluginManager().callEvent(breakEvent);
            if (!breakEvent.isCancelled()) {
                // This runs only after all listeners have had their say. Both the world entity and
                // the cached wrapper are dropped, or the manager would still return the furniture.
                furniture.getEntity().remove();
                FurniturePlacedManager.getInstance().removeFromCache(furniture);
            }
        }
    }
}
