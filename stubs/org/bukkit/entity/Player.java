// Bukkit API stand-in: a player is its own inventory.
package org.bukkit.entity;

import java.util.*;
import lombok.*;
import org.bukkit.*;
import org.bukkit.inventory.ItemStack;

public class Player extends LivingEntity {
    @Getter @Setter
    private ItemStack itemInMainHand = new ItemStack(Material.AIR);
    @Getter
    private GameMode gameMode = GameMode.SURVIVAL;
    private final Map<Material, Integer> cooldowns = new HashMap<>();

    public Player getInventory() { return this; }
    public boolean hasCooldown(Material type) { return cooldowns.getOrDefault(type, 0) > 0; }
    /**
     * Cooldowns never count down here, whereas Bukkit's expire after the given ticks.
     */
    public void setCooldown(Material type, int ticks) { cooldowns.put(type, ticks); }
}
