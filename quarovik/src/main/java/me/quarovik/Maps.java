/*
 * Holds player state shared by every class that implements it; interface fields are implicitly
 * public static final, so each collection exists once for the whole server.
 */
package me.quarovik;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

public interface Maps {
    Set<Player> frozenPlayers = new HashSet<>();
    Map<Player, Double> originalVelocity = new HashMap<>();
    Map<Player, Boolean> sneakingPlayers = new HashMap<>();
    Set<Player> activeCommands = new HashSet<>();
    Set<String> enteringEndPortal = new HashSet<>();
}
