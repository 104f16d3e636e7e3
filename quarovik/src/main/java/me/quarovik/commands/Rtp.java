/*
 * Runs a delayed random teleport: the player is frozen and warned, and ten seconds later a task
 * picks a random non-liquid surface spot in the world named "world", teleports them there and
 * unfreezes them. The task does nothing if the player has left the shared activeCommands set by
 * then.
 */
package me.quarovik.commands;

import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

import me.quarovik.Main;
import me.quarovik.Maps;
import me.quarovik.helpers.freezePlayerRunnable;
import me.quarovik.yaml.values;
import me.quarovik.yaml.yamlHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

public class Rtp implements Listener, CommandExecutor, Maps {
    /**
     * Looked up once, when Main.onEnable constructs this executor, rather than on each command.
     */
    World main = Bukkit.getServer().getWorld("world");
    @Override
    public boolean onCommand(final CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player p) {
            freezePlayerRunnable.start(p);
            p.sendMessage(ChatColor.YELLOW + "Teleportation will commence in 10 seconds. Your movement has been temporarily disabled. Sneak to cancel teleportation request (shift).");
            // Scheduled 10 * 20L = 200 ticks later, ten seconds at 20 ticks per second.
            new BukkitRunnable() {
                @Override
                public void run() {
                    // If the player is no longer in activeCommands when the delay ends, the task
                    // stops without teleporting.
                    if (!activeCommands.contains(p.getPlayer())) {
                        cancel();
                        return;
                    }
                    // The config is read when the task runs, so a radius change also applies to
                    // teleports already waiting.
                    yamlHandler yaml = new yamlHandler();
                    values val = yaml.readYaml();

                    // The first try uses 0..r-1 on each axis and retries use -r..r-1, as in Irtp.
                    float randomX = ThreadLocalRandom.current().nextInt(0, val.getRtp_radius());
                    float randomZ = ThreadLocalRandom.current().nextInt(0, val.getRtp_radius());

                    Block highestBlock = Objects.requireNonNull(Bukkit.getWorld(main.getUID())).getHighestBlockAt(new Location(main, randomX, 0, randomZ));

                    Location loc = new Location(main, randomX, highestBlock.getY(), randomZ);

                    if (!loc.getBlock().isLiquid()) {
                        if (p.isInsideVehicle()) {
                            p.eject();
                        }
                        p.teleport(loc);
                        // Unfreezing comes only after the teleport.
                        freezePlayerRunnable.cancel(p);
                        return;
                    }

                    while (loc.getBlock().isLiquid()) {
                        randomX = ThreadLocalRandom.current().nextInt(-val.getRtp_radius(), val.getRtp_radius());
                        randomZ = ThreadLocalRandom.current().nextInt(-val.getRtp_radius(), val.getRtp_radius());
                        highestBlock = Objects.requireNonNull(Bukkit.getWorld(main.getUID())).getHighestBlockAt(new Location(main, randomX, 0, randomZ));
                        loc = new Location(main, randomX, highestBlock.getY(), randomZ);
                        // Once a non-liquid spot is found and used, the while test on the same loc
                        // fails, so the loop ends without a return.
                        if (!loc.getBlock().isLiquid()) {
                            if (p.isInsideVehicle()) {
                                p.eject();
                            }
                            p.teleport(loc);
                            freezePlayerRunnable.cancel(p);
                        }
                    }
                    }
            }.runTaskLater(Main.getInstance(), 10 * 20L);
        }

        return true;
    }
}
