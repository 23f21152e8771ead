// Bukkit API stand-in: the handlers registered for one event class.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class HandlerList {

    private final List<Consumer<Event>> registeredListeners = new ArrayList<>();

    public void register(Consumer<Event> listener) {
        // No priority ordering, unlike Bukkit.
        registeredListeners.add(listener);
    }

    public List<Consumer<Event>> getRegisteredListeners() {
        return registeredListeners;
    }
}
