// Stand-in for the Bukkit server: one block of a world.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private final int y;
    private final Material type;

    public Block(int y, Material type) {
        this.y = y;
        this.type = type;
    }

    public int getY() {
        return y;
    }

    public Material getType() {
        return type;
    }

    public boolean isLiquid() {
        // Only water counts as liquid here, unlike Bukkit, where lava does too.
        return type == Material.WATER;
    }
}
