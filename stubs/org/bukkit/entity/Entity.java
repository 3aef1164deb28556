// Bukkit API stand-in: an entity is its own data container.
package org.bukkit.entity;

import java.util.*;
import lombok.*;
import org.bukkit.*;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.util.Vector;

public class Entity {
    @Getter @Setter
    private Location location;
    @Setter
    private Vector velocity = new Vector(0, 0, 0);
    @Getter
    private boolean dead;
    private final Map<NamespacedKey, Object> data = new HashMap<>();

    public World getWorld() { return location.getWorld(); }
    public Vector getVelocity() { return velocity.clone(); }
    public boolean isValid() { return !dead; }
    public void remove() { dead = true; }
    public Entity getPersistentDataContainer() { return this; }
    public void set(NamespacedKey key, PersistentDataType type, Object value) { data.put(key, value); }
    /**
     * Ignores the type, whereas Bukkit rejects a value that was stored with another type.
     */
    public <T> T get(NamespacedKey key, PersistentDataType type) { return (T) data.get(key); }
}
