// Bukkit API stand-in: a plugin, enabled by the server.
package org.bukkit.plugin.java;

import java.io.InputStream;

public abstract class JavaPlugin {

    public void onEnable() {
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }
}
