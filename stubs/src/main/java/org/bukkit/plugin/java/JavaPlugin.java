// Stand-in for the Bukkit server: the base of a plugin's main class.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin implements CommandExecutor {
    public Server getServer() {
        return Bukkit.getServer();
    }

    // A command named in plugin.yml, or null
    public PluginCommand getCommand(String name) {
        return getServer().getCommands().get(name);
    }

    public Logger getLogger() {
        // Named for the class, not Bukkit's PluginLogger tagged with the plugin name.
        return Logger.getLogger(getClass().getName());
    }

    // A plugin's own commands are handled by their executors
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
