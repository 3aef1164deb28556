// Bukkit API stand-in.
package org.bukkit.block;

import lombok.*;
import org.bukkit.*;

@Getter
@AllArgsConstructor
public class Block {
    private final Location location;
    @Setter
    private Material type;

    public World getWorld() { return location.getWorld(); }
    /**
     * Returns the Material, not a BlockData.
     */
    public Material getBlockData() { return type; }
}
