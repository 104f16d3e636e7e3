// Stand-in for the Bukkit server: a player's inventory; each item put in a slot is printed.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory {
    private final Player owner;

    public PlayerInventory(Player owner) {
        this.owner = owner;
    }

    public void setItem(int slot, ItemStack item) {
        owner.sendMessage("slot " + slot + ": " + item.getType() + " " + item.getItemMeta().getDisplayName());
    }
}
