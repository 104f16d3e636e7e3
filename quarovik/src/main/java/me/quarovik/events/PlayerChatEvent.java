/*
 * Rewrites the chat format to show the sender's rank name in that rank's hex colour, then their
 * name in aqua and the message in gold. The rank comes from the rank table by username and is
 * matched by name against the ranks in the YAML config. If no row or matching rank is found, the
 * format is left unchanged. SQL errors are printed, and the chat goes through with its default
 * format.
 */
package me.quarovik.events;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Objects;

import me.quarovik.database.DatabaseConnection;
import me.quarovik.yaml.rank;
import me.quarovik.yaml.values;
import me.quarovik.yaml.yamlHandler;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChatEvent implements Listener {
    @EventHandler
    public boolean AsyncPlayerChatEvent(AsyncPlayerChatEvent event) {
        String playerName = event.getPlayer().getName();
        // Try-with-resources closes the connection and statement, and closing the statement also
        // closes its ResultSet.
        try(Connection c = DatabaseConnection.getConnection()) {
            try(PreparedStatement ps = c.prepareStatement("SELECT rank FROM rank WHERE username = ?")) {
                ps.setString(1, playerName);

                ResultSet resultSet = ps.executeQuery();

                if (resultSet.next()) {
                    String playerRank = resultSet.getString("rank");
                    yamlHandler yaml = new yamlHandler();
                    values val = yaml.readYaml();
                    // A missing ranks list is treated as empty, so the loop finds no match.
                    List<rank> ranks = val.getRanks() != null ? val.getRanks() : List.of();

                    for(rank r:ranks) {
                        if(Objects.equals(r.getName(), playerRank)) {
                            String formattedMessage = ChatColor.of(r.getHex()) + r.getName() + " " + ChatColor.AQUA + playerName +
                                    " >> " + ChatColor.GOLD +  event.getMessage();
                            // setFormat treats the text as a format string, so '%' must be escaped
                            event.setFormat(formattedMessage.replace("%", "%%"));
                            // Only the first config rank with this name is applied.
                            break;
                        }
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return true;
    }
}
