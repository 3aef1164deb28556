// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
    public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }

    public <T extends Projectile> T launchProjectile(Class<T> type) {
        // The velocity stays zero here, unlike in Bukkit.
        T projectile = getWorld().spawn(getEyeLocation(), type);
        projectile.setShooter(this);
        return projectile;
    }
}
