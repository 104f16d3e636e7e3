package me.quarovik.events;

import me.quarovik.Maps;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class onPlayerTeleport implements Listener {

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        // Cancel if player is in task list and trying to move while the task is running
        if (Maps.frozenPlayers.contains(event.getPlayer())) {
            event.setCancelled(true);
        }
    }


    // attacking while teleporting
    @EventHandler
    public void onPlayerDamage(EntityDamageByEntityEvent event) {
        // If a player is attacking
        if (event.getDamager() instanceof Player player) {
            // Cancel attack if player is teleporting, whatever they attack
            if (Maps.activeCommands.contains(player)) {
                event.setCancelled(true);
                event.getDamager().sendMessage(ChatColor.RED + "You cannot attack while teleporting! (SHIFT TO CANCEL)");
            }

        }
    }
}
