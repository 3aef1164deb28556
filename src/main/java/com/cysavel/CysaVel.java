/*
 * On enable, writes the bundled config.yml unless one exists, then registers one CysaVelListener.
 */
package com.cysavel;

import org.bukkit.plugin.java.JavaPlugin;

public class CysaVel extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(new CysaVelListener(this), this);
    }
}
