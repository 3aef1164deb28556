// Bukkit API stand-in.
package org.bukkit;

import java.util.Arrays;

public enum Material {
    AIR, BRICK, NETHER_BRICK, GLASS, STONE;

    public boolean isAir() { return this == AIR; }
    public boolean isItem() { return true; }

    public static Material matchMaterial(String name) {
        return Arrays.stream(values()).filter(m -> m.name().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
}
