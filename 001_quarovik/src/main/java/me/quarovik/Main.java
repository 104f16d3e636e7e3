package me.quarovik;

import java.io.IOException;
import java.util.Objects;

import me.quarovik.commands.Help;
import me.quarovik.commands.Home;
import me.quarovik.commands.Irtp;
import me.quarovik.commands.Rtp;
import me.quarovik.commands.SetHome;
import me.quarovik.commands.Spawn;
import me.quarovik.database.dbHandler;
import me.quarovik.events.onPlayerCommandPreprocess;
import me.quarovik.events.onPlayerJoin;
import me.quarovik.events.onPlayerPortal;
import me.quarovik.events.onPlayerQuit;
import me.quarovik.events.onPlayerRespawn;
import me.quarovik.events.onPlayerTeleport;
import me.quarovik.yaml.yamlHandler;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. Also registers itself as a listener and shares the static collections
 * declared in Maps.
 */
public class Main extends JavaPlugin implements CommandExecutor, Listener, Maps {
    /**
     * Set in onEnable; getInstance returns null before the plugin is enabled.
     */
    private static Main instance;

    public static Main getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Assigned first so scheduled tasks and helpers can reach the plugin through getInstance
        // during the rest of startup.
        instance = this;
        final yamlHandler yaml = new yamlHandler();
        try {
            // A failure to create the config file aborts enabling, because the IOException is
            // rethrown unchecked.
            yaml.createYaml();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        yaml.readYaml();
        dbHandler d = new dbHandler();
        // The database is initialised before the spawn is written, and both happen before any
        // command or listener is registered.
        d.dbInit();
        d.setSpawn();

        // Registers this class as a listener.
        getServer().getPluginManager().registerEvents(this, this);
        ((PluginCommand) Objects.requireNonNull(getCommand("spawn"))).setExecutor(new Spawn());
        ((PluginCommand) Objects.requireNonNull(getCommand("sethome"))).setExecutor(new SetHome());
        ((PluginCommand) Objects.requireNonNull(getCommand("home"))).setExecutor(new Home());
        ((PluginCommand) Objects.requireNonNull(getCommand("rtp"))).setExecutor(new Rtp());
        ((PluginCommand) Objects.requireNonNull(getCommand("irtp"))).setExecutor(new Irtp()); // irtp for instant rtp
        ((PluginCommand) Objects.requireNonNull(getCommand("help"))).setExecutor(new Help());
        // Every listener is registered against this plugin, so Bukkit unregisters them when it is
        // disabled.
        getServer().getPluginManager().registerEvents(new onPlayerCommandPreprocess(), this);
        getServer().getPluginManager().registerEvents(new onPlayerJoin(), this);
        getServer().getPluginManager().registerEvents(new onPlayerPortal(), this);
        getServer().getPluginManager().registerEvents(new onPlayerQuit(), this);
        getServer().getPluginManager().registerEvents(new onPlayerRespawn(), this);
        getServer().getPluginManager().registerEvents(new onPlayerTeleport(), this);
        getLogger().info("Survival Plugin Started");
    }

    @Override
    public void onDisable() {
        getLogger().info("Survival Plugin Disabled");
    }

}
