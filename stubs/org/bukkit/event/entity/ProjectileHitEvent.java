// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Projectile;

public record ProjectileHitEvent(Projectile getEntity, Block getHitBlock) {
}
