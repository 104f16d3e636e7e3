package me.quarovik.events;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import me.quarovik.Main;
import me.quarovik.Maps;
import me.quarovik.database.DatabaseConnection;
import me.quarovik.helpers.spawnItems;
import me.quarovik.yaml.values;
import me.quarovik.yaml.yamlHandler;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class onPlayerRespawn implements Listener {
    // Sends respawning players to the survival spawn
    @EventHandler
    public void PlayerRespawn(PlayerRespawnEvent event) {
        yamlHandler yaml = new yamlHandler();
        values val = yaml.readYaml();

        try (Connection connection = DatabaseConnection.getConnection();
             Statement statement = connection.createStatement()) {
            // Reads the first spawn row; with an empty table the player is left where the server
            // respawns them.
            ResultSet resultset = statement.executeQuery("SELECT x,y,z FROM spawn");
            if (!resultset.next()) return;

            double x = resultset.getDouble(1);
            double y = resultset.getDouble(2);
            double z = resultset.getDouble(3);
            Location loc = new Location(Bukkit.getWorld(val.getWorld_survival()), x, y, z);

            // Every respawn gives the spawn items, not just the first one.
            spawnItems.claim(event.getPlayer());
            Maps.enteringEndPortal.remove(event.getPlayer().getUniqueId().toString());
            // Put the spawn item in the first slot when in the survival world
            if (event.getPlayer().getWorld().getName().equals(val.getWorld_survival())) event.getPlayer().getInventory().setItem(0, spawnItems.getItemStack());
            // Send the player to the survival spawn one tick after they respawn, from whatever world
            Bukkit.getScheduler().runTaskLater(Main.getInstance(), () -> {
                event.getPlayer().teleport(loc);
            }, 1L);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
