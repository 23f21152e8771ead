/*
 * A cancellable Bukkit event describing an interaction with a placed furniture, carrying the
 * player (possibly null) and the triggering event. Listeners set the flag, and the code that fires
 * the event must check isCancelled to honour it. The static getHandlerList and getHandlers share
 * one list, as Bukkit requires.
 */
package hehehe;

import com.solviren.myfurniture.furniture.placedfurniture.FurniturePlaced;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FurnitureInteractEvent extends Event implements Cancellable {

    private static final HandlerList HANDLER_LIST = new HandlerList();

    @Nullable
    private final Player player;
    private final FurniturePlaced furniture;
    private final Event sourceEvent;
    /**
     * Starts false, so the interaction counts as allowed unless a listener cancels it.
     */
    private boolean cancelled = false;

    public FurnitureInteractEvent(@Nullable Player player,
                                  FurniturePlaced furniture,
                                  @Nullable Event sourceEvent) {
        this.player = player;
        this.furniture = furniture;
        this.sourceEvent = sourceEvent;
    }

    public static HandlerList getHandlerList() {
        return HANDLER_LIST;
    }

    @NotNull
    @Override
    public final HandlerList getHandlers() {
        return HANDLER_LIST;
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    public FurniturePlaced getFurniture() {
        return furniture;
    }

    /**
     * May return null, since the constructor stores a null source event as given.
     */
    public Event getSourceEvent() {
        return sourceEvent;
    }
}
