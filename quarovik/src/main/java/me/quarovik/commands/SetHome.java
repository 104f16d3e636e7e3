/*
 * Saves a player's current position as their home, but only when they stand in the survival world
 * named in the config.
 */
package me.quarovik.commands;

import java.util.Objects;

import me.quarovik.database.dbHandler;
import me.quarovik.yaml.values;
import me.quarovik.yaml.yamlHandler;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class SetHome implements Listener, CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player p) {

            // The config is reread on each command, so a changed survival world name takes effect
            // for the next call.
            yamlHandler yaml = new yamlHandler();
            values val = yaml.readYaml();

            // checks if the player is in the configured survival world. if not send error message.
            if (!Objects.requireNonNull(p.getLocation().getWorld()).getName().equals(val.getWorld_survival())) {
                p.sendMessage(ChatColor.RED +  "You can only set a home in the overworld.");
                return true;
            }
            // Only reached from the configured world; dbHandler.setHome does the storing.
            dbHandler d = new dbHandler();
            d.setHome(p);
        }
        return true;
    }
}
