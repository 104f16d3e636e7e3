/*
 * Gives a player a golden shovel named "Claim Tool". The single static ItemStack is renamed on
 * each claim call and is returned as is by getItemStack.
 */
package me.quarovik.helpers;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class spawnItems {
    static ItemStack itemStack = new ItemStack(Material.GOLDEN_SHOVEL);

    public static void claim(Player p) {
        ItemMeta itemMeta = itemStack.getItemMeta();
        assert itemMeta != null;
        itemMeta.setDisplayName("Claim Tool");
        itemStack.setItemMeta(itemMeta);
        // Slot 0 is the first hotbar slot, and setItem replaces whatever was already there.
        p.getInventory().setItem(0, itemStack);
    }
    public static ItemStack getItemStack() {
        return itemStack;
    }
}
