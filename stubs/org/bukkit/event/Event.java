// Bukkit API stand-in: an event, with the handlers of its class.
package org.bukkit.event;

public abstract class Event {

    public abstract HandlerList getHandlers();
}
