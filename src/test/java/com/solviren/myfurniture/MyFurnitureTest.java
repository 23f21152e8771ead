/*
 * Runs the plugin end to end on the stub Bukkit and PlaceholderAPI classes. The tests share one
 * world, player and set of entities built before onEnable, plus one listener that records the
 * latest furniture events; cancelBreak lets a test veto breaks.
 */
package com.solviren.myfurniture;

import static org.junit.jupiter.api.Assertions.*;

import com.solviren.myfurniture.furniture.placedfurniture.FurniturePlaced;
import com.solviren.myfurniture.furniture.placedfurniture.FurniturePlacedManager;
import com.solviren.myfurniture.furniture.placedfurniture.RayTraceTarget;

import hehehe.FurnitureAPI;
import hehehe.FurnitureBaseEvent;
import hehehe.FurnitureBreakEvent;
import hehehe.FurnitureInteractEvent;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MyFurnitureTest {

    static World world = new World("world");
    /**
     * Yaw 0 looks along +z, so from the eye at 64.62 this player faces the chair, whose block
     * starts at z 10, with the crate one block beyond.
     */
    static Player player = new Player(new Location(world, 10.5, 63, 7.5));
    /**
     * The variable name keeps its capital C, and the placeholder tests look it up as COLOR and as
     * color.
     */
    static ItemDisplay chair = new ItemDisplay(new Location(world, 10.5, 64.5, 10.5), "furniture:chair", "owner:" + player.getUniqueId(), "variable:Color=red");
    static ItemDisplay crate = new ItemDisplay(new Location(world, 10.5, 64.5, 11.5), "furniture:crate");
    static ItemDisplay unknown = new ItemDisplay(new Location(world, 0.5, 64.5, 0.5), "furniture:lamp");
    static FurniturePlacedManager manager;
    static FurnitureInteractEvent interacted;
    static FurnitureBreakEvent broken;
    static boolean cancelBreak;

    @BeforeAll
    static void enable() {
        new MyFurniture().onEnable();
        manager = FurnitureAPI.getPlacedFurnitureManager();
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onInteract(FurnitureInteractEvent event) {
                interacted = event;
            }

            @EventHandler
            public void onBreak(FurnitureBreakEvent event) {
                broken = event;
                event.setCancelled(cancelBreak);
            }

            @EventHandler
            public void onBase(FurnitureBaseEvent event) {
            }
        }, MyFurniture.plugin);
    }

    static void click(Player clicker, Action action) {
        Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(clicker, action));
    }

    static String placeholder(String params) {
        // PlaceholderAPI splits the built text at its first underscore, so myfurniture selects the
        // expansion and everything after becomes its params.
        return PlaceholderAPI.setPlaceholders(player, "%myfurniture_variables_furniture:" + params + "%");
    }

    @Test
    void enablingLoadsThePlacedFurnitureOfKnownTypes() {
        assertTrue(manager.getByEntity(chair).isPresent());
        assertTrue(manager.getByEntity(crate).isPresent());
        assertFalse(manager.getByEntity(unknown).isPresent());
    }

    @Test
    void findsFurnitureByIdLocationBlockNearbyAndOwner() {
        FurniturePlaced placed = manager.getByEntity(chair).get();
        assertEquals(placed, manager.getById("chair").get());
        assertEquals(placed, manager.getByLocation(new Location(world, 10.5, 64.5, 10.5)).get());
        assertEquals(placed, manager.getByBlock(new Block(world, 10, 64, 10)).get());
        // The chair lies exactly 1 away and the crate 2 away, so the radius counts as inclusive
        // while still leaving the crate out.
        assertEquals(List.of(placed), manager.getNearby(new Location(world, 10.5, 64.5, 9.5), 1));
        assertEquals(1, manager.countByOwner(player.getUniqueId()));
        // The id compares without case here. The crate has no owner tag, so it counts 0 below.
        assertEquals(1, manager.countByOwnerAndId(player.getUniqueId(), "CHAIR"));
        assertEquals(0, manager.countByOwnerAndId(player.getUniqueId(), "crate"));
    }

    @Test
    void rayTraceHitsTheClosestBoxFromAShiftedCopyOfTheLocation() {
        Location from = new Location(world, 10.5, 63.62, 7.5);
        Vector hit = new Vector();
        RayTraceTarget target = manager.rayTraceFromLocation(player, from, new Vector(0, 0, 1), 1, 25, hit).get();
        assertEquals(chair, target.furniturePlaced().getEntity());
        assertEquals("back", target.boundingBoxId());
        assertEquals(10, hit.getZ(), 1e-4);
        // The caller's location must stay unchanged, so the manager has to shift a clone, since
        // Location.add changes the object it is called on.
        assertEquals(new Location(world, 10.5, 63.62, 7.5), from);
    }

    @Test
    void rayTraceSkipsABoxBeyondItsTypesReach() {
        // From one block further back, the chair's front face is 3.5 away instead of 2.5, which is
        // past the chair type's reach, so the ray goes on to the crate.
        Player far = new Player(new Location(world, 10.5, 63, 6.5));
        assertEquals(crate, manager.rayTraceFromEye(far, 25, new Vector()).get().furniturePlaced().getEntity());
    }

    @Test
    void zonesTurnWithTheFurnituresYaw() {
        // Yaw 90 sends local -z to world +x, so this ray from -x enters the back zone on its local
        // +z side. Since the unturned hit is at local z -0.5, the 20.8 here puts that zone's other
        // face at local z -0.3.
        ItemDisplay turned = new ItemDisplay(new Location(world, 20.5, 64.5, 10.5, 90, 0), "furniture:chair");
        RayTraceTarget target = manager.rayTraceFurniture(new Location(world, 18.5, 64.62, 10.5), new Vector(1, 0, 0),
                List.of(new FurniturePlaced(turned)), new Vector()).get();
        assertEquals("back", target.boundingBoxId());
        assertEquals(20.8, target.hitLocation().getX(), 1e-4);
    }

    @Test
    void updateAllForPlayerSendsTheFurnitureAgain() {
        player.hideEntity(MyFurniture.plugin, chair);
        manager.updateAllForPlayer(player);
        assertTrue(player.canSee(chair));
    }

    @Test
    void rightClickFiresInteractForTheFurnitureLookedAt() {
        click(player, Action.RIGHT_CLICK_BLOCK);
        assertEquals(chair, interacted.getFurniture().getEntity());
    }

    @Test
    void leftClickBreaksTheFurnitureUnlessCancelled() {
        ItemDisplay box = new ItemDisplay(new Location(world, 30.5, 64.5, 10.5), "furniture:crate");
        // Loading ran before this crate existed, so it is cached by hand.
        manager.cacheEntity(box);
        Player breaker = new Player(new Location(world, 30.5, 63, 8.5));
        cancelBreak = true;
        // The first click is vetoed: the event still carries the crate, but the crate stays
        // cached.
        click(breaker, Action.LEFT_CLICK_AIR);
        assertEquals(box, broken.getFurniture().getEntity());
        assertTrue(manager.getByEntity(box).isPresent());
        cancelBreak = false;
        click(breaker, Action.LEFT_CLICK_AIR);
        assertFalse(manager.getByEntity(box).isPresent());
        assertFalse(world.getEntities().contains(box));
    }

    @Test
    void clickAtNothingFiresNothing() {
        // Reset, because the static recorders may still hold events from tests run earlier.
        interacted = null;
        broken = null;
        // Yaw 180 looks along -z, away from every cached furniture.
        Player away = new Player(new Location(world, 10.5, 63, 7.5, 180, 0));
        click(away, Action.RIGHT_CLICK_AIR);
        click(away, Action.LEFT_CLICK_AIR);
        assertNull(interacted);
        assertNull(broken);
    }

    @Test
    void placeholderAnswersTheVariableAfterNestedPlaceholders() {
        // Answers 10.9 to any params, so {test_x} and {test_z} in the second assert below stand
        // for 10.9.
        new PlaceholderExpansion() {
            public String getIdentifier() {
                return "test";
            }

            public String onRequest(OfflinePlayer requester, String params) {
                return "10.9";
            }
        }.register();
        // The point floors to the chair's block 10, 64, 10, and COLOR finds the tag Color, so
        // variable names match without case.
        assertEquals("red", placeholder("10.2,64.9,10.7,world_variable:COLOR"));
        assertEquals("red", placeholder("{test_x},64,{test_z},world_variable:color"));
    }

    @Test
    void placeholderReportsWhatItCannotFind() {
        // Each failure answers with fixed text that replaces the placeholder: the chair has no
        // size, block 50, 64, 50 is empty, and no world named nether exists.
        assertEquals("No variable found", placeholder("10,64,10,world_variable:size"));
        assertEquals("No Furniture found", placeholder("50,64,50,world_variable:color"));
        assertEquals("Invalid world", placeholder("10,64,10,nether_variable:color"));
    }
}
