/*
 * Cancels /home, /spawn and /rtp before they run when the player is in a world where the command
 * is not allowed, is standing over a non-solid block, or already has a command listed in
 * Maps.activeCommands. Each failed check sends its own red message.
 */
package me.quarovik.events;

import me.quarovik.Maps;
import me.quarovik.yaml.values;
import me.quarovik.yaml.yamlHandler;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class onPlayerCommandPreprocess implements Listener {

    @EventHandler
    public void CommandPreprocess(PlayerCommandPreprocessEvent event) {
        // The message is the whole typed line with its slash. Matching is exact apart from case,
        // so "/HOME" is checked but "/home x" passes every check below.
        String command = event.getMessage();
        // YAML stuff
        yamlHandler yaml = new yamlHandler();
        values val = yaml.readYaml();
        // /home is allowed only in the configured survival, nether and end worlds.
        if (command.equalsIgnoreCase("/home") && !event.getPlayer().getWorld().getName().equals(val.getWorld_survival())
                && !event.getPlayer().getWorld().getName().equals(val.getWorld_nether())
                && !event.getPlayer().getWorld().getName().equals(val.getWorld_end()))
        {
            event.getPlayer().sendMessage(ChatColor.RED + "Cannot use this command in " + event.getPlayer().getWorld().getName() + ", enter spawn to execute this command!");
            event.setCancelled(true);
        }
        // /rtp is allowed only in the configured survival world.
        if (command.equalsIgnoreCase("/rtp") && !event.getPlayer().getWorld().getName().equals(val.getWorld_survival())) {
            event.getPlayer().sendMessage(ChatColor.RED + "Cannot use this command in " + event.getPlayer().getWorld().getName() + ", you can only use this in the survival over world or at spawn!");
            event.setCancelled(true);
        }
        // These checks run even when an earlier check has already cancelled the event, so one
        // command can produce two or three messages. Setting cancelled again changes nothing.
        if (command.equalsIgnoreCase("/home") || command.equalsIgnoreCase("/spawn") || command.equalsIgnoreCase("/rtp")) {
            // Looks at the block one metre under the player's position, so air or any other
            // non-solid block there counts as falling.
            Block blockBelow = event.getPlayer().getLocation().subtract(0, 1, 0).getBlock(); // block below player
            if (!blockBelow.getType().isSolid()) {event.getPlayer().sendMessage(ChatColor.RED + "Cannot teleport while falling!"); event.setCancelled(true);}
            if (Maps.activeCommands.contains(event.getPlayer())) {event.getPlayer().sendMessage(ChatColor.RED + "You already have a command in progress!"); event.setCancelled(true);}
        }
    }
}
