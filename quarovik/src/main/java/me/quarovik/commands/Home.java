/*
 * Teleports a player home after a ten-second wait: it freezes the player, runs the database home
 * check, then schedules a task that sends them home only if they are still in the shared
 * activeCommands set when it fires.
 */
package me.quarovik.commands;

import me.quarovik.Main;
import me.quarovik.Maps;
import me.quarovik.database.dbHandler;
import me.quarovik.helpers.freezePlayerRunnable;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

public class Home implements Listener, CommandExecutor, Maps {
    @Override
    public boolean onCommand(final CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player p) {
            dbHandler d = new dbHandler();
            freezePlayerRunnable.start(p);
            d.checkHomeExists(p);

            // The countdown message goes out only while the player is still in activeCommands
            // after checkHomeExists runs.
            if (activeCommands.contains(p.getPlayer())) {
                p.sendMessage(ChatColor.GREEN + "You will be teleported to" + ChatColor.AQUA + " home " + ChatColor.GREEN + "in 10 seconds. " + ChatColor.YELLOW + "Your movement has been disabled. Sneak to cancel teleportation request.");
            }
            // 10 * 20L is 200 ticks, ten seconds at 20 ticks per second; the handler d is captured
            // and reused when the task runs.
            new BukkitRunnable() {
                @Override
                public void run() {
                    if (!activeCommands.contains(p.getPlayer())) {
                        cancel();
                        return;
                    }
                    d.sendHome(p);
                }
            }.runTaskLater(Main.getInstance(), 10 * 20L);
        }
        return true;
    }
}
