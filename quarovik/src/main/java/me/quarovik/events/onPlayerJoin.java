/*
 * Handles a player's first ever join by sending the welcome text, giving the spawn items and
 * teleporting them to the stored spawn through dbHandler. Returning players are left untouched.
 */
package me.quarovik.events;

import me.quarovik.database.dbHandler;
import me.quarovik.helpers.spawnItems;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class onPlayerJoin implements Listener {
    /**
     * HIGH priority runs this after any handlers at lower priorities for the same event.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void playerJoin(PlayerJoinEvent event) {
        if (!event.getPlayer().hasPlayedBefore()) {
            event.getPlayer().sendMessage("Welcome to Examplecraft Survival! Go through the mineshaft elevator to get started.");
            spawnItems.claim(event.getPlayer());
            dbHandler d = new dbHandler();
            d.sendToSpawn(event.getPlayer());
        }
    }
}
