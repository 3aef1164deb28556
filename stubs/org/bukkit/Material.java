// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    AIR, BRICK, NETHER_BRICK, GLASS, STONE;

    public boolean isAir() { return this == AIR; }
    public boolean isItem() { return true; }

    /**
     * Bukkit also accepts names with a minecraft: prefix.
     */
    public static Material matchMaterial(String name) {
        for (Material material : values()) if (material.name().equalsIgnoreCase(name)) return material;
        return null;
    }
}
