// Stand-in for the Bukkit server: a console server that loads one plugin through its plugin.yml
// and plays the lines of standard input (join, quit, chat, console, sneak, move, portal, respawn,
// attack, tick, stop) against it; see the README.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    // Names that joined before in this run
    private final Set<String> joined = new HashSet<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager;
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PrintStream out;
    private JavaPlugin plugin;

    public Server(PrintStream out) {
        this.out = out;
        pluginManager = new PluginManager(out);
        for (String name : List.of("world", "world_nether", "world_the_end", "hub")) {
            worlds.put(name, new World(name));
        }
        // Each new Server replaces the one Bukkit returns, so a restart swaps servers, whereas
        // Bukkit's own setServer refuses a second server.
        Bukkit.server = this;
    }

    // java -jar <this jar> <plugin jar>
    public static void main(String[] args) throws Exception {
        Server server = new Server(System.out);
        server.enable(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                System.out.println("Cannot run '" + line + "': " + e);
            }
        }
        server.disable();
    }

    // Reads plugin.yml through the loader, then creates and enables its main class
    @SuppressWarnings("unchecked")
    public void enable(ClassLoader loader) throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        for (String name : ((Map<String, Object>) description.getOrDefault("commands", Map.of())).keySet()) {
            commands.put(name, new PluginCommand(name));
        }
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
    }

    // Plays one console line
    public void run(String line) {
        String[] words = line.trim().split(" ");
        Player p = players.get(words.length > 1 ? words[1] : "");
        switch (words[0]) {
            case "join" -> {
                // Played-before is true only if the name joined since this Server was made, and
                // each join starts at 0.5 65 0.5 in world, where Bukkit uses saved player data.
                p = new Player(words[1], !joined.add(words[1]), new Location(worlds.get("world"), 0.5, 65, 0.5), out);
                players.put(words[1], p);
                pluginManager.callEvent(new PlayerJoinEvent(p));
            }
            case "quit" -> {
                pluginManager.callEvent(new PlayerQuitEvent(p));
                players.remove(words[1]);
            }
            case "chat" -> chat(p, line.trim().split(" ", 3)[2]);
            // A command from the server console, which is no player
            case "console" -> commands.get(words[1]).execute(message -> out.println("[console] " + message), words[1], Arrays.copyOfRange(words, 2, words.length));
            case "sneak" -> p.sneaking = !p.sneaking;
            case "move" -> {
                Location to = new Location(p.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                // The event has no from or to, unlike Bukkit's PlayerMoveEvent, so handlers can
                // only cancel the move, and then the player stays put.
                if (pluginManager.callEvent(new PlayerMoveEvent(p)).isCancelled()) {
                    out.println("[" + p.getName() + "] move cancelled");
                } else {
                    p.location = to;
                }
            }
            case "portal" -> {
                // The player keeps the same coordinates in the new world, whereas Bukkit scales
                // them by eight for the nether.
                Location to = new Location(worlds.get(words[2]), p.location.getX(), p.location.getY(), p.location.getZ());
                if (!pluginManager.callEvent(new PlayerPortalEvent(p, to)).isCancelled()) {
                    p.teleport(to);
                }
            }
            case "respawn" -> pluginManager.callEvent(new PlayerRespawnEvent(p));
            case "attack" -> {
                if (pluginManager.callEvent(new EntityDamageByEntityEvent(p, players.get(words[2]))).isCancelled()) {
                    out.println("[" + p.getName() + "] attack cancelled");
                }
            }
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    scheduler.tick();
                }
            }
            default -> throw new IllegalArgumentException("unknown line");
        }
    }

    // A command runs unless PlayerCommandPreprocessEvent is cancelled; other text is chat
    private void chat(Player p, String text) {
        if (!text.startsWith("/")) {
            // Fired on the caller's thread, whereas Bukkit usually fires this event off the main
            // thread.
            AsyncPlayerChatEvent event = pluginManager.callEvent(new AsyncPlayerChatEvent(p, text));
            if (!event.isCancelled()) {
                out.println(String.format(event.getFormat(), p.getName(), text));
            }
        } else if (!pluginManager.callEvent(new PlayerCommandPreprocessEvent(p, text)).isCancelled()) {
            String[] words = text.substring(1).split(" ");
            PluginCommand command = commands.get(words[0]);
            if (command == null) {
                p.sendMessage("Unknown command.");
            } else {
                command.execute(p, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public Map<String, PluginCommand> getCommands() {
        return commands;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}
