// Bukkit API stand-in: an item.
package org.bukkit.inventory;

public class ItemStack {
}
