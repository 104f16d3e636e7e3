/*
 * On logout, stops a player's pending command task, but only when they are listed in
 * Maps.activeCommands. The boolean result is always true.
 */
package me.quarovik.events;

import me.quarovik.Maps;
import me.quarovik.helpers.freezePlayerRunnable;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class onPlayerQuit implements Listener {
    @EventHandler
    // kill task
    public boolean loggedOff(PlayerQuitEvent event) {
        if (Maps.activeCommands.contains(event.getPlayer())) freezePlayerRunnable.cancel(event.getPlayer());
        return true;
    }
}
