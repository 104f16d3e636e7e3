/*
 * Sends a player to spawn ten seconds after the command: they are frozen at once, and the delayed
 * task teleports and unfreezes them only if they are still in the shared activeCommands set.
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

public class Spawn implements Listener, CommandExecutor, Maps {
    @Override
    public boolean onCommand(final CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player p) {
            // make player frozen
            freezePlayerRunnable.start(p);
            // Created now and captured by the task, so the same handler serves the later
            // sendToSpawn.
            dbHandler d = new dbHandler();

            p.sendMessage(ChatColor.YELLOW + "Teleportation to spawn will commence in 10 seconds. Your movement has been temporarily disabled. Sneak to cancel teleportation request (shift).");
            new BukkitRunnable() {
                @Override
                public void run() {
                    // If the player has left activeCommands during the 200-tick wait, the task
                    // ends without teleporting or sending the confirmation.
                    if (!activeCommands.contains(p.getPlayer())) {
                        cancel();
                        return;
                    }
                    d.sendToSpawn(p);
                    // Unfreezing follows the teleport, and only then is the confirmation sent.
                    freezePlayerRunnable.cancel(p);
                    p.sendMessage(ChatColor.GREEN + "Sent to spawn");
                }
            }.runTaskLater(Main.getInstance(), 10 * 20L);
        }
        return true;
    }
}
