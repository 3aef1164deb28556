// Bukkit API stand-in: it keeps what it spawned, played and dropped.
package org.bukkit;

import java.util.*;
import lombok.SneakyThrows;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class World {
    public final List<Entity> entities = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<ItemStack> drops = new ArrayList<>();

    @SneakyThrows
    public <T extends Entity> T spawn(Location location, Class<T> type) {
        T entity = type.getConstructor().newInstance();
        entity.setLocation(location);
        entities.add(entity);
        return entity;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) { sounds.add(sound); }
    /**
     * Draws nothing, whereas Bukkit sends the particles to nearby players.
     */
    public void spawnParticle(Particle particle, Location location, int count, double dx, double dy, double dz, Object data) {}
    public void dropItemNaturally(Location location, ItemStack item) { drops.add(item); }
}
