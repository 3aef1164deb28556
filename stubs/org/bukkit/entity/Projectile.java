// Bukkit API stand-in.
package org.bukkit.entity;

import lombok.*;
import org.bukkit.inventory.ItemStack;

@Getter
@Setter
public class Projectile extends Entity {
    private LivingEntity shooter;
    /**
     * In Bukkit, ThrowableProjectile carries the item.
     */
    private ItemStack item;
}
