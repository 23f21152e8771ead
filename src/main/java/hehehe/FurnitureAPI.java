/*
 * Static entry points that return the shared furniture and placed-furniture managers and wrap an
 * item stack in a new FurnitureObject; each call delegates directly and caches nothing here.
 */
package hehehe;

import com.solviren.myfurniture.furniture.FurnitureManager;
import com.solviren.myfurniture.furniture.FurnitureObject;
import com.solviren.myfurniture.furniture.placedfurniture.FurniturePlacedManager;

import org.bukkit.inventory.ItemStack;

public class FurnitureAPI {

    public static FurnitureManager getFurnitureManager() {
        return FurnitureManager.getInstance();
    }

    public static FurniturePlacedManager getPlacedFurnitureManager() {
        return FurniturePlacedManager.getInstance();
    }

    public static FurnitureObject toFurnitureObject(ItemStack itemStack) {
        return new FurnitureObject(itemStack);
    }
}
