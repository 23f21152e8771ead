/*
 * A cancellable Bukkit event describing a placed furniture being broken. It carries the acting
 * player (null when no player is involved), the break method and the event that triggered it. The
 * class only stores the cancel flag, so whoever fires the event must read isCancelled afterwards
 * to decide whether the break goes ahead. Bukkit finds listeners through the static
 * getHandlerList, which returns the same list as getHandlers.
 */
package hehehe;

import com.solviren.myfurniture.furniture.placedfurniture.FurniturePlaced;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FurnitureBreakEvent extends Event implements Cancellable {

    private static final HandlerList HANDLER_LIST = new HandlerList();

    @Nullable
    private final Player player;
    private final FurniturePlaced furniture;
    private final FurniturePlaced.BreakMethod breakMethod;
    private final Event sourceEvent;
    /**
     * Starts false, so the break counts as allowed unless a listener sets it.
     */
    private boolean cancelled = false;

    public FurnitureBreakEvent(@Nullable Player player,
                               FurniturePlaced furniture,
                               @Nullable Event sourceEvent,
                               FurniturePlaced.BreakMethod breakMethod) {
        this.player = player;
        this.furniture = furniture;
        this.sourceEvent = sourceEvent;
        this.breakMethod = breakMethod;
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

    public FurniturePlaced.BreakMethod getBreakMethod() {
        return breakMethod;
    }

    /**
     * May return null, since the constructor accepts a null source event without checking.
     */
    public Event getSourceEvent() {
        return sourceEvent;
    }
}
