// Bukkit API stand-in: registers listeners and calls events.
package org.bukkit.plugin;

import java.lang.reflect.Method;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    /**
     * Exceptions from handlers propagate here; Bukkit catches and logs them.
     */
    public void callEvent(Event event) {
        event.getHandlers().getRegisteredListeners().forEach(listener -> listener.accept(event));
    }

    /** Each @EventHandler method joins the list of its event class's static getHandlerList(). */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // The plugin is ignored here; Bukkit rejects a plugin that is not enabled.
        for (Method method : listener.getClass().getMethods()) {
            if (!method.isAnnotationPresent(EventHandler.class)) continue;
            Class<?> eventClass = method.getParameterTypes()[0];
            HandlerList handlers;
            try {
                handlers = (HandlerList) eventClass.getMethod("getHandlerList").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No static getHandlerList method in " + eventClass.getName(), e);
            }
            method.setAccessible(true);
            handlers.register(event -> {
                try {
                    method.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }
}
