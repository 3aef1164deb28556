// Bukkit API stand-in.
package org.bukkit.event.entity;

import lombok.*;
import org.bukkit.entity.Entity;

@Getter
@AllArgsConstructor
public class EntityDamageByEntityEvent {
    private final Entity damager, entity;
    @Setter
    private double damage;
}
