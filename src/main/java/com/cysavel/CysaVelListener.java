/*
 * Makes configured items throwable. A right-click with an enabled item launches a snowball that
 * shows the item and stores its material name in persistent data under one key. The damage and hit
 * handlers read that tag back to recognise the projectile. Damage comes from config hearts with a
 * headshot check, and knockback is queued one tick later. On impact, glass is broken and a slowed
 * copy flies on; any other impact drops the item. Every tunable value is reread from the plugin
 * config on each event.
 */
package com.cysavel;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class CysaVelListener implements Listener {

    private final JavaPlugin plugin;
    /**
     * markAsBrick and getBrickType must both use this key, or thrown items are no longer
     * recognised by the other handlers.
     */
    private final NamespacedKey brickKey;

    public CysaVelListener(JavaPlugin plugin) {
        this.plugin = plugin;
        this.brickKey = new NamespacedKey(plugin, "thrown_brick_type");
    }

    // Throwing

    @EventHandler
    public void onThrow(PlayerInteractEvent event) {
        // The interact event can arrive once per hand; only the main-hand one is handled, which
        // matches the main-hand item read below.
        if (event.getHand() != EquipmentSlot.HAND) return;
        if (event.getAction() != Action.RIGHT_CLICK_AIR
                && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        Player player = event.getPlayer();
        ItemStack item = player.getInventory().getItemInMainHand();
        Material type = item.getType();

        if (!isThrowable(type)) return;
        // The cooldown set further down is keyed by material, so every stack of the same type
        // waits on it.
        if (player.hasCooldown(type)) return;

        // Cancelling stops the item's normal right-click use, such as placing a block when
        // clicking one.
        event.setCancelled(true);

        double speed = plugin.getConfig().getDouble("throw.speed", 1.6);
        int cooldown = plugin.getConfig().getInt("throw.cooldown-ticks", 10);

        // The brick is a snowball that shows the thrown item
        Snowball brick = player.launchProjectile(Snowball.class);
        // Replaces the launch velocity with the look direction times speed, so a speed of 1.6
        // gives 1.6 blocks per tick.
        brick.setVelocity(player.getLocation().getDirection().multiply(speed));
        markAsBrick(brick, type);

        if (soundEnabled("throw")) {
            player.getWorld().playSound(player.getLocation(), Sound.ENTITY_SNOWBALL_THROW, 1f, 0.5f);
        }
        // A configured cooldown of 0 or less leaves the item without a cooldown.
        if (cooldown > 0) player.setCooldown(type, cooldown);
        if (player.getGameMode() != GameMode.CREATIVE) {
            // Creative players keep the item; everyone else loses one from the held stack.
            item.setAmount(item.getAmount() - 1);
        }
    }

    // Damage and its feedback

    @EventHandler
    public void onBrickDamage(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Projectile projectile)) return;
        Material type = getBrickType(projectile);
        // Null covers both untagged projectiles and a stored name that no longer matches a
        // material.
        if (type == null) return;
        if (!(event.getEntity() instanceof LivingEntity target)) return;

        double hitY = projectile.getLocation().getY();
        double eyeY = target.getEyeLocation().getY();
        // With eyes at y 65.62 the threshold is 65.32, so a brick at 65.4 counts as a headshot.
        boolean headshot = hitY >= (eyeY - 0.3);

        String path = configPath(type);
        double hearts;
        if (headshot) {
            hearts = plugin.getConfig().getDouble(path + ".damage-headshot", 2.0);
        } else {
            hearts = plugin.getConfig().getDouble(path + ".damage-body", 1.0);
        }

        // Config values are in hearts, damage is in half-hearts
        event.setDamage(hearts * 2);

        Location hitLoc = target.getLocation();
        if (soundEnabled("hit")) {
            target.getWorld().playSound(hitLoc, Sound.BLOCK_STONE_HIT, 1f, 0.5f);
            target.getWorld().playSound(hitLoc, Sound.ENTITY_PLAYER_ATTACK_KNOCKBACK, 0.8f, 0.6f);
        }
        if (headshot && soundEnabled("headshot")) {
            target.getWorld().playSound(hitLoc, Sound.ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR, 0.35f, 0.5f);
        }

        applyKnockback(target, projectile.getVelocity());
    }

    // Horizontal push along the brick's flight, plus a fixed upward part
    private void applyKnockback(LivingEntity target, Vector brickVelocity) {
        if (!plugin.getConfig().getBoolean("knockback.enabled", true)) return;

        double strength = plugin.getConfig().getDouble("knockback.strength", 0.6);
        double vertical = plugin.getConfig().getDouble("knockback.vertical", 0.25);

        Vector kb = brickVelocity.clone().setY(0);
        // A brick falling almost straight down has no horizontal direction to normalize, so it
        // gets no knockback.
        if (kb.lengthSquared() < 0.0001) return;

        // Velocity (1.2, -0.3, 0.9) flattens to length 1.5, normalizes to (0.8, 0, 0.6), scales by
        // 0.6 to (0.48, 0, 0.36), then y becomes 0.25.
        kb.normalize().multiply(strength).setY(vertical);

        // Applied one tick later
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            // The target may have died or been removed during the one-tick wait.
            if (target.isValid() && !target.isDead()) {
                target.setVelocity(target.getVelocity().add(kb));
            }
        }, 1L);
    }

    // Impact: glass breaks and the brick flies on, otherwise the brick drops as an item

    @EventHandler
    public void onBrickHit(ProjectileHitEvent event) {
        Projectile projectile = event.getEntity();
        Material type = getBrickType(projectile);
        if (type == null) return;

        Block block = event.getHitBlock();
        // An entity hit has no hit block, so it also drops the item.
        if (block != null && isGlass(block.getType())) {
            Location center = block.getLocation().add(0.5, 0.5, 0.5);
            block.getWorld().spawnParticle(Particle.BLOCK, center, 30, 0.3, 0.3, 0.3, block.getBlockData());
            if (soundEnabled("glass-break")) {
                block.getWorld().playSound(center, Sound.BLOCK_GLASS_BREAK, 1f, 1f);
            }
            block.setType(Material.AIR);

            double slowdown = plugin.getConfig().getDouble("throw.glass-slowdown", 0.8);
            // A brick at 1.5 blocks per tick with slowdown 0.8 carries on at 1.2.
            Vector remaining = projectile.getVelocity().multiply(slowdown);

            Snowball leftover = projectile.getWorld().spawn(
                    projectile.getLocation(), Snowball.class);
            // The replacement keeps the shooter and the brick tag, so it can damage, break more
            // glass and drop in turn.
            leftover.setShooter(projectile.getShooter());
            leftover.setVelocity(remaining);
            markAsBrick(leftover, type);
            projectile.remove();
        } else {
            // Drops a single item whatever the thrown stack's size.
            projectile.getWorld().dropItemNaturally(projectile.getLocation(), new ItemStack(type));
        }
    }

    // Helper methods

    /**
     * An item is throwable if it's a real item type (non-air, usable as an item)
     * AND the config has a section for it with enabled=true.
     */
    private boolean isThrowable(Material type) {
        // Air and non-item materials are rejected before any config lookup.
        if (type.isAir() || !type.isItem()) return false;
        String path = configPath(type);
        // Because enabled defaults to true, a bare section is enough to make an item throwable.
        return plugin.getConfig().isConfigurationSection(path)
                && plugin.getConfig().getBoolean(path + ".enabled", true);
    }

    private String configPath(Material type) {
        // BRICK maps to "bricks.brick".
        return "bricks." + type.name().toLowerCase();
    }

    private void markAsBrick(Snowball snowball, Material type) {
        snowball.setItem(new ItemStack(type));
        snowball.getPersistentDataContainer()
                .set(brickKey, PersistentDataType.STRING, type.name());
    }

    private Material getBrickType(Projectile projectile) {
        String name = projectile.getPersistentDataContainer().get(brickKey, PersistentDataType.STRING);
        return name == null ? null : Material.matchMaterial(name);
    }

    private boolean soundEnabled(String key) {
        // Both the master switch and the per-sound key default to true when missing.
        return plugin.getConfig().getBoolean("sounds.enabled", true)
                && plugin.getConfig().getBoolean("sounds." + key, true);
    }

    private boolean isGlass(Material material) {
        // Plain glass, any *_GLASS variant, or any glass pane.
        String name = material.name();
        // Matches GLASS, TINTED_GLASS, GLASS_PANE and RED_STAINED_GLASS_PANE by name alone.
        return name.equals("GLASS") || name.endsWith("_GLASS") || name.endsWith("GLASS_PANE");
    }
}
