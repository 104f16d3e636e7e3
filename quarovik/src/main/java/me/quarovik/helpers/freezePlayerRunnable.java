/*
 * Freezes a player while a command runs and later restores them. start adds the player to
 * Maps.activeCommands and Maps.frozenPlayers, stores the length of their current velocity, sets
 * walk speed to zero, pushes them downward, and schedules a check on every tick. cancel undoes
 * these steps through the same Maps collections. It must follow start for the same player, because
 * unboxing the stored velocity fails when there is no entry.
 */
package me.quarovik.helpers;

import java.util.Objects;

import me.quarovik.Main;
import me.quarovik.Maps;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class freezePlayerRunnable {
    public static void start(Player p) {
        Maps.activeCommands.add(p.getPlayer());
        p.setWalkSpeed(0);
        Maps.frozenPlayers.add(p.getPlayer());
        // Only the speed is kept, not the direction, and cancel later rebuilds the vector from
        // where the player is facing.
        Maps.originalVelocity.put(p.getPlayer(), p.getVelocity().length());
        p.setVelocity(new Vector(0, -1, 0));
        // Checks every tick whether the frozen player started sneaking
        new BukkitRunnable() {
            @Override
            public void run() {
                // A player who has left never sneaks again, so the timer stops with them
                if (!p.isOnline()) {
                    cancel();
                    return;
                }
                // Sneaking with no active command only stops the timer. With one, cancel(p) also
                // restores the player and removes them from activeCommands.
                if (Objects.requireNonNull(p.getPlayer()).isSneaking() && !Maps.activeCommands.contains(p.getPlayer())) {
                    cancel();
                }
                if (Objects.requireNonNull(p.getPlayer()).isSneaking() && Maps.activeCommands.contains(p.getPlayer())) {
                    p.getPlayer().sendMessage(ChatColor.RED + "Command execution canceled because you are sneaking!");
                    freezePlayerRunnable.cancel(p);
                    cancel();
                }
            }
        }.runTaskTimer(Main.getInstance(), 0, 1);
    }

    public static void cancel(Player p) {
        double velocity = Maps.originalVelocity.get(p.getPlayer());
        // getDirection is a unit vector, so a stored speed of 0.5 with the player facing along +x
        // gives a velocity of (0.5, 0, 0).
        Objects.requireNonNull(p.getPlayer()).setVelocity(p.getPlayer().getLocation().getDirection().multiply(velocity));
        Maps.frozenPlayers.remove(p.getPlayer());
        Maps.originalVelocity.remove(p.getPlayer());
        Maps.sneakingPlayers.remove(p.getPlayer());
        // 0.2 is Bukkit's default walk speed, which undoes the zero set in start.
        p.getPlayer().setWalkSpeed(0.2f);
        Maps.activeCommands.remove(p.getPlayer());
    }
}
