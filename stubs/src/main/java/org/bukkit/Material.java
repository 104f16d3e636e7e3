// Stand-in for the Bukkit server: the materials of the flat worlds and the plugin's items.
package org.bukkit;

public enum Material {
    /**
     * Only five materials exist here, unlike Bukkit's full list.
     */
    AIR(false), STONE(true), GRASS_BLOCK(true), WATER(false), GOLDEN_SHOVEL(false);

    private final boolean solid;

    Material(boolean solid) {
        this.solid = solid;
    }

    public boolean isSolid() {
        return solid;
    }
}
