/*
 * Boots the plugin: it creates and reads the YAML config, prepares the database and spawn, and
 * resets stored ranks that the config no longer lists. Then it wires each command name to its
 * executor and registers the event listeners. The static instance is set first because executors
 * and scheduled tasks reach the plugin through getInstance().
 */
package me.quarovik;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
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
import me.quarovik.events.OnPlayerJoin;
import me.quarovik.events.PlayerChatEvent;
import me.quarovik.rank.SetRank;
import me.quarovik.yaml.rank;
import me.quarovik.yaml.values;
import me.quarovik.yaml.yamlHandler;

import org.bukkit.command.CommandExecutor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements CommandExecutor, Listener, Maps {
    /**
     * Set once in onEnable and returned by getInstance(); it is null until the plugin has been
     * enabled.
     */
    private static Main instance;

    public static Main getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        final yamlHandler yaml = new yamlHandler();
        try {
            yaml.createYaml();
        } catch (IOException e) {
            // Rethrowing stops onEnable here, so nothing below runs after the config could not be
            // created.
            throw new RuntimeException(e);
        }
        values val = yaml.readYaml();
        // A config with no ranks yields an empty list, so the name set below ends up empty instead
        // of the loop failing on null.
        List<rank> ranks = val.getRanks() != null ? val.getRanks() : List.of();
        dbHandler d = new dbHandler();
        d.dbInit();
        d.setSpawn();
        // Stored ranks that are no longer in the config fall back to the join rank
        HashSet<String> rankset = new HashSet<>();
        for(rank r:ranks) rankset.add(r.getName());
        d.resetRemovedRanks(rankset);

        // Registers the plugin object itself as a listener; the listeners further down are
        // separate objects registered against the same plugin.
        getServer().getPluginManager().registerEvents(this, this);
        // getCommand returns null for a name not declared in the plugin description, so
        // requireNonNull turns a missing declaration into an exception that stops enabling.
        Objects.requireNonNull(getCommand("spawn")).setExecutor(new Spawn());
        Objects.requireNonNull(getCommand("sethome")).setExecutor(new SetHome());
        Objects.requireNonNull(getCommand("home")).setExecutor(new Home());
        Objects.requireNonNull(getCommand("rtp")).setExecutor(new Rtp());
        Objects.requireNonNull(getCommand("irtp")).setExecutor(new Irtp()); // irtp for instant rtp
        Objects.requireNonNull(getCommand("help")).setExecutor(new Help());
        Objects.requireNonNull(getCommand("rank")).setExecutor(new SetRank());
        getServer().getPluginManager().registerEvents(new onPlayerCommandPreprocess(), this);
        getServer().getPluginManager().registerEvents(new onPlayerJoin(), this);
        getServer().getPluginManager().registerEvents(new onPlayerPortal(), this);
        getServer().getPluginManager().registerEvents(new onPlayerQuit(), this);
        getServer().getPluginManager().registerEvents(new onPlayerRespawn(), this);
        getServer().getPluginManager().registerEvents(new onPlayerTeleport(), this);
        getServer().getPluginManager().registerEvents(new OnPlayerJoin(), this);
        // Sends a new player to the hub
        getServer().getPluginManager().registerEvents(new me.quarovik.OnPlayerJoin(), this);
        getServer().getPluginManager().registerEvents(new PlayerChatEvent(), this);
        getLogger().info("Survival Plugin Started");
    }

    @Override
    public void onDisable() {
        getLogger().info("Survival Plugin Disabled");
    }

}
