/*
 * Teleports a player at once to a random surface spot in the world named "world", retrying until
 * the block there is not liquid. The radius comes from the config, reread on every call.
 */
package me.quarovik.commands;

import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

import me.quarovik.Maps;
import me.quarovik.yaml.values;
import me.quarovik.yaml.yamlHandler;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Irtp implements Listener, CommandExecutor, Maps {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only a player can be sent; the console gets no teleport.
        if (!(sender instanceof Player p)) return true;
        yamlHandler yaml = new yamlHandler();
        values val = yaml.readYaml();
        World main = Bukkit.getServer().getWorld("world");

        // nextInt(0, r) yields 0 to r-1 and throws if the radius is not positive; with r = 1000
        // the first try lands in 0..999 on both axes.
        float randomX = ThreadLocalRandom.current().nextInt(0, val.getRtp_radius());
        float randomZ = ThreadLocalRandom.current().nextInt(0, val.getRtp_radius());

        // Looks up the highest block in the world named "world", which loc below also uses,
        // whatever world the player is in.
        Block highestBlock = Objects.requireNonNull(Bukkit.getWorld(main.getUID())).getHighestBlockAt(new Location(main, randomX, 0, randomZ));

        // loc has the Y of the highest block, so loc.getBlock() is that top block and isLiquid
        // rejects spots whose surface is water or lava.
        Location loc = new Location(main, randomX, highestBlock.getY(), randomZ);

        if (!loc.getBlock().isLiquid()) {
          // A riding player is ejected first so the player leaves the vehicle before the teleport.
          if (p.isInsideVehicle()) {
              p.eject();
          }
          p.teleport(loc);
          return true;
        }

        // Retries draw from -r to r-1, so with r = 1000 they land in -1000..999; the loop has no
        // attempt limit and ends only on a non-liquid surface.
        while (loc.getBlock().isLiquid()) {
          randomX = ThreadLocalRandom.current().nextInt(-val.getRtp_radius(), val.getRtp_radius());
          randomZ = ThreadLocalRandom.current().nextInt(-val.getRtp_radius(), val.getRtp_radius());
          highestBlock = Objects.requireNonNull(Bukkit.getWorld(main.getUID())).getHighestBlockAt(new Location(main, randomX, 0, randomZ));
          loc = new Location(main, randomX, highestBlock.getY(), randomZ);
          if (!loc.getBlock().isLiquid()) {
              if (p.isInsideVehicle()) {
                  p.eject();
              }
              p.teleport(loc);
              return true;
          }
        }
        return true;
    }
}
