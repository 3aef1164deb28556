// Bukkit API stand-in.
package org.bukkit.inventory;

import lombok.*;
import org.bukkit.Material;

@Getter
@AllArgsConstructor
public class ItemStack {
    private Material type;
    private int amount;

    public ItemStack(Material type) { this(type, 1); }

    public void setAmount(int amount) {
        this.amount = amount;
        if (amount <= 0) type = Material.AIR;
    }
}
