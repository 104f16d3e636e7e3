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
        return new Block(y, type);
    }

    // The highest block that is not air
    public Block getHighestBlockAt(Location location) {
        int x = (int) Math.floor(location.getX()), z = (int) Math.floor(location.getZ());
        Block block = getBlockAt(x, 320, z);
        for (int y = 319; block.getType() == Material.AIR; y--) {
            block = getBlockAt(x, y, z);
        }
        return block;
    }
}
