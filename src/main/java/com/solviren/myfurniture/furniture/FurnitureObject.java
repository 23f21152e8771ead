/*
 * Holds one ItemStack, fixed when the object is made.
 */
package com.solviren.myfurniture.furniture;

import org.bukkit.inventory.ItemStack;

public class FurnitureObject {

    private final ItemStack itemStack;

    public FurnitureObject(ItemStack itemStack) {
        this.itemStack = itemStack;
    }
}
