// Stand-in for the Bukkit server: the kinds of entity.
package org.bukkit.entity;

public enum EntityType {
    PLAYER
}
