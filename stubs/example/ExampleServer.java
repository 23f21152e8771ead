// Stand-in for the Minecraft server: makes a world with placed furniture, loads the plugin that
// plugin.yml names, enables it and prints what it computes.
package example;

import com.solviren.myfurniture.furniture.placedfurniture.FurniturePlacedManager;

import hehehe.FurnitureAPI;
import hehehe.FurnitureBreakEvent;
import hehehe.FurnitureInteractEvent;

import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ExampleServer {

    public static void main(String[] args) throws Exception {
        World world = new World("world");
        Player player = new Player(new Location(world, 10.5, 63, 7.5));
        new ItemDisplay(new Location(world, 10.5, 64.5, 10.5), "furniture:chair", "owner:" + player.getUniqueId(), "variable:color=red");
        new ItemDisplay(new Location(world, 12.5, 64.5, 10.5), "furniture:crate");

        Map<String, String> description = new Yaml().load(ExampleServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
        // Bukkit loads main through the plugin's own class loader, and its JavaPlugin constructor
        // throws IllegalStateException under any other loader; here the class path and a bare
        // constructor are enough.
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
        // Only onEnable runs here, whereas a real server calls onLoad first and enables the plugin
        // through setEnabled.
        plugin.onEnable();

        FurniturePlacedManager manager = FurnitureAPI.getPlacedFurnitureManager();
        System.out.println("Placed: " + manager.getObjects().size());
        System.out.println("At block 10 64 10: " + manager.getByBlock(new Block(world, 10, 64, 10)).get().getId());
        manager.rayTracePlayer(player).ifPresent(target -> System.out.println("Looked at: " + target.furniturePlaced().getId() + ", box " + target.boundingBoxId()));
        String placeholder = "%myfurniture_variables_furniture:10,64,10,world_variable:";
        System.out.println("color: " + PlaceholderAPI.setPlaceholders(player, placeholder + "color%"));
        System.out.println("size: " + PlaceholderAPI.setPlaceholders(player, placeholder + "size%"));

        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onInteract(FurnitureInteractEvent event) {
                System.out.println("FurnitureInteractEvent: " + event.getFurniture().getId());
            }

            @EventHandler
            public void onBreak(FurnitureBreakEvent event) {
                System.out.println("FurnitureBreakEvent: " + event.getFurniture().getId());
            }
        }, plugin);
        Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
        System.out.println("Placed: " + manager.getObjects().size());
    }
}
