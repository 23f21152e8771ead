/*
 * A Bukkit event with no data of its own; getHandlerList and getHandlers return the same static
 * list, which Bukkit uses to register listeners for this type.
 */
package hehehe;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

public class FurnitureBaseEvent extends Event {

    private static final HandlerList HANDLER_LIST = new HandlerList();

    public static HandlerList getHandlerList() {
        return HANDLER_LIST;
    }

    @NotNull
    @Override
    public final HandlerList getHandlers() {
        return HANDLER_LIST;
    }
}
