// Bukkit API stand-in: yaw 0 faces +Z, yaw 90 -X, pitch 90 down.
package org.bukkit;

import org.bukkit.util.Vector;

public record Location(World getWorld, double x, double getY, double z, float yaw, float pitch) {
    /**
     * Returns a new copy, whereas Bukkit's add changes this location.
     */
    public Location add(double x, double y, double z) { return new Location(getWorld, this.x + x, getY + y, this.z + z, yaw, pitch); }

    public Vector getDirection() {
        double flat = Math.cos(Math.toRadians(pitch));
        return new Vector(-flat * Math.sin(Math.toRadians(yaw)), -Math.sin(Math.toRadians(pitch)), flat * Math.cos(Math.toRadians(yaw)));
    }
}
