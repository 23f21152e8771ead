/*
 * Registers under myfurniture and passes the parameters to FurniturePlacedManager to resolve.
 */
package com.solviren.myfurniture.furniture.placedfurniture;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.OfflinePlayer;

/**
 * Serves %myfurniture_variables_furniture:X,Y,Z,WORLD_variable:NAME% through PlaceholderAPI.
 */
public class FurniturePlaceholderExpansion extends PlaceholderExpansion {

    @Override
    public String getIdentifier() {
        return "myfurniture";
    }

    @Override
    public String onRequest(OfflinePlayer player, String params) {
        // An empty result becomes null, which PlaceholderAPI treats as no value, leaving the
        // placeholder text as it was.
        return FurniturePlacedManager.getInstance().resolvePlaceholder(player, params).orElse(null);
    }
}
