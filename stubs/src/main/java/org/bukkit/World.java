// Stand-in for the Bukkit server: a flat world, stone below y 64, grass or water at y 64, air above.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.block.Block;

public class World {
    public static final int TOP = 64;
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUID() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public Block getBlockAt(int x, int y, int z) {
        Material type = y < TOP ? Material.STONE : y > TOP ? Material.AIR
                // Water on every odd x column
                : Math.floorMod(x, 2) == 1 ? Material.WATER : Material.GRASS_BLOCK;
        return new Block(x, y, z, type);
    }

    // The highest block that is not air
    public Block getHighestBlockAt(Location location) {
        Block block = location.getBlock();
        for (int y = 320; block.getType() == Material.AIR; y--) {
            block = getBlockAt(block.getX(), y, block.getZ());
        }
        return block;
    }
}
