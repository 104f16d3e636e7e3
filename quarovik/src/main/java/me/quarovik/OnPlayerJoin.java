/*
 * Teleports each first-time player to a fixed spot in the world named hub, one tick after they
 * join.
 */
package me.quarovik;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class OnPlayerJoin implements Listener {
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        if (!e.getPlayer().hasPlayedBefore()) {
            // The teleport is scheduled one tick later with runTaskLater, so it runs after this
            // join handler has returned.
            new BukkitRunnable(){
                @Override
                public void run() {
                    // Position x -52, y 62, z 72, facing yaw -90 and pitch 5; getWorld returns
                    // null if no world named hub is loaded.
                    Location l = new Location(Bukkit.getWorld("hub"), -52, 62, 72, -90, 5);
                    e.getPlayer().teleport(l);
                }
            }.runTaskLater(Main.getInstance(),1);
        }
    }
}
