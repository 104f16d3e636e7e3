/*
 * Stores spawn, home and rank data through JDBC and turns it into teleports and player messages.
 * Each method opens its own connection from DatabaseConnection in try-with-resources, runs SQL
 * text from statements, and closes everything before returning. World names, the join rank and
 * spawn coordinates come from a fresh YAML read on each call that needs them. dbInit must run
 * before the other methods, since it creates the homes, spawn and rank tables and the spawn row
 * with id 1. Failures surface as a RuntimeException wrapping the SQLException, except in setRank,
 * which returns false.
 */
package me.quarovik.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Set;

import me.quarovik.helpers.freezePlayerRunnable;
import me.quarovik.yaml.values;
import me.quarovik.yaml.yamlHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class dbHandler {

    /**
     * Runs all four statements as one batch, with the tables created first so the spawn insert has
     * a table to write to. IF NOT EXISTS and the duplicate-key clause let repeat runs leave
     * existing data alone.
     */
    public void dbInit() {
        String CreateHome = "CREATE TABLE IF NOT EXISTS `homes` " +
                "(`username` TEXT UNIQUE, " +
                "`x` DOUBLE, " +
                "`y` DOUBLE, " +
                "`z` DOUBLE, " +
                "`yaw` FLOAT, " +
                "`pitch` FLOAT)";

        String CreateSpawn = "CREATE TABLE IF NOT EXISTS `spawn` ( " +
                "`id` TINYINT NOT NULL PRIMARY KEY, " +
                "`x` INTEGER DEFAULT 0, " +
                "`y` INTEGER DEFAULT 0, " +
                "`z` INTEGER DEFAULT 0, " +
                "`yaw` INTEGER DEFAULT 0, " +
                "`pitch` INTEGER DEFAULT 0" +
                ")";
        try (Connection connection = DatabaseConnection.getConnection();
             Statement statement = connection.createStatement()) {
            statement.addBatch(CreateHome);
            statement.addBatch(CreateSpawn);
            statement.addBatch(statements.createRank);
            // When a row with id 1 already exists, the update sets id to itself, so stored spawn
            // coordinates survive every restart.
            statement.addBatch ("INSERT INTO `spawn` (id,x,y,z,yaw,pitch) " +
                    "VALUES (1,0,0,0,0,0) " +
                    "ON DUPLICATE KEY UPDATE id=id;");
            statement.executeBatch();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
    // Send the player to spawn (survival)
    public void sendToSpawn(Player p){
        yamlHandler yaml = new yamlHandler();
        values val = yaml.readYaml();
        try (Connection connection = DatabaseConnection.getConnection();
             PreparedStatement selectStmt = connection.prepareStatement(statements.selectSpawn);
             ResultSet resultSet = selectStmt.executeQuery()) {

            // Only the first row is read, and with no row the player is not moved. Yaw and pitch
            // are not read, so the player arrives facing yaw 0 and pitch 0.
            if (resultSet.next()) {
                double x = resultSet.getDouble("x");
                double y = resultSet.getDouble("y");
                double z = resultSet.getDouble("z");
                Location location = new Location(Bukkit.getServer().getWorld(val.getWorld_survival()), x, y, z);
                p.teleport(location);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    // Set Spawn location
    public void setSpawn() {
        // The coordinates written come from the YAML values, not from any player's position. The
        // spawn table's yaw and pitch columns are left unchanged.
        yamlHandler yaml = new yamlHandler();
        values val = yaml.readYaml();
        try (Connection connection = DatabaseConnection.getConnection();
             PreparedStatement ps = connection.prepareStatement(statements.setSpawn)) {

            // Update spawn location
            ps.setDouble(1, val.getSpawn_x());
            // Indexes follow the placeholders in setSpawn: 1 is x, 2 is y, 3 is z.
            ps.setDouble(2, val.getSpawn_y());
            ps.setDouble(3, val.getSpawn_z());
            ps.executeUpdate();

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
    // Did the player set their home yet
    public void checkHomeExists(Player p) {
        try (Connection connection = DatabaseConnection.getConnection();
        PreparedStatement ps = connection.prepareStatement(statements.selectHome)) {
            ps.setString(1,p.getName());
            // Because || binds looser than &&, the test reads as "no row, or x, y and z all zero".
            // Short-circuiting keeps getDouble from running when next() is false. A row made by
            // setHome's insert but never updated has NULL coordinates, which getDouble reads as 0,
            // so it also counts as no home. For example, a home at 0.0, 64.0, 0.0 counts as set,
            // but one at 0, 0, 0 does not.
            try (ResultSet resultSet = ps.executeQuery()) {
                // No row, or a home at 0,0,0, means none has been set
                if (!resultSet.next() || resultSet.getDouble("x") == 0 && resultSet.getDouble("y") == 0 && resultSet.getDouble("z") == 0) {
                    // The freeze is cancelled only when there is no home. Otherwise this method
                    // leaves it in place, and sendHome cancels it after the teleport.
                    freezePlayerRunnable.cancel(p);
                    p.sendMessage(ChatColor.RED + "You do not have a home yet! You can set one at anytime using /sethome");
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
    // Get Home location and send the player to it.
    public void sendHome(Player p) {
        try (Connection connection = DatabaseConnection.getConnection();
             PreparedStatement ps = connection.prepareStatement(statements.sendHome)) {
            ps.setString(1, p.getName());
            try (ResultSet rs = ps.executeQuery()) {
                // With no row for this name the player is not moved; checkHomeExists has
                // already unfrozen them.
                if (rs.next()) {
                    double x = rs.getDouble("x");
                    double y = rs.getDouble("y");
                    double z = rs.getDouble("z");
                    // Pitch and yaw are read by column name, so their order in the query does not
                    // matter. The Location constructor takes yaw before pitch.
                    float pitch = rs.getFloat("pitch");
                    float yaw = rs.getFloat("yaw");

                    // YAML stuff
                    yamlHandler yaml = new yamlHandler();
                    values val = yaml.readYaml();

                    // Get World
                    World main = Bukkit.getServer().getWorld(val.getWorld_survival());

                    // Create Location Object and Teleport
                    Location location = new Location(main,x,y,z,yaw,pitch);
                    p.teleport(location);
                    p.sendMessage(ChatColor.GREEN + "Sent to " + ChatColor.AQUA + "home");
                    // The freeze is cancelled after the teleport and message, so movement stays
                    // blocked until the player has arrived.
                    freezePlayerRunnable.cancel(p);
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
    // Set Home
    public void setHome(Player p) {
        try (Connection connection = DatabaseConnection.getConnection()) {
            String name = p.getName();
            double x = p.getLocation().getX();
            double y = p.getLocation().getY();
            double z = p.getLocation().getZ();
            float pitch = p.getLocation().getPitch();
            float yaw = p.getLocation().getYaw();

            // Works in two steps. INSERT IGNORE makes sure a row exists for the name and leaves an
            // existing row untouched, then UPDATE writes the coordinates. First-time and repeat
            // calls therefore both end with one row holding the current location.
            try (PreparedStatement ps = connection.prepareStatement(statements.insertHome)) {
                ps.setString(1,name);
                ps.executeUpdate();
                try (PreparedStatement ps2 = connection.prepareStatement(statements.updateHome)) {
                    ps2.setDouble(1,x);
                    ps2.setDouble(2,y);
                    ps2.setDouble(3,z);
                    // Index 4 is pitch and index 5 is yaw, matching the column order in
                    // updateHome.
                    ps2.setFloat(4,pitch);
                    ps2.setFloat(5,yaw);
                    ps2.setString(6,name);
                    ps2.executeUpdate();
                    p.sendMessage("Home set to: " + x + ", " + y + ", " + z);
                }
            }

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
    // Is the player in the rank table
    public boolean isInDB(String name) {
        try (Connection connection = DatabaseConnection.getConnection();
             PreparedStatement ps = connection.prepareStatement(statements.isInDB)) {
            ps.setString(1, name);
            try (ResultSet rs = ps.executeQuery()) {
                // Returns true when at least one row matches the name.
                return rs.next();
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
    // Give the player a row in the rank table
    public void addPlayer(String name, String rank) {
        try (Connection connection = DatabaseConnection.getConnection();
             PreparedStatement ps = connection.prepareStatement(statements.addPlayer)) {
            ps.setString(1, name);
            ps.setString(2, rank);
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
    // Change the rank of a player who has a row; false when there is none or the SQL fails
    public boolean setRank(String name, String rank) {
        try (Connection connection = DatabaseConnection.getConnection();
             PreparedStatement ps = connection.prepareStatement(statements.setRank)) {
            ps.setString(1, rank);
            ps.setString(2, name);
            // A name with no row updates zero rows and returns false. An SQL error also returns
            // false instead of throwing.
            return ps.executeUpdate() > 0;
        } catch (SQLException e) {
            return false;
        }
    }
    // Give the join rank to a player who has no row yet
    public void autoRankPlayer(String name) {
        yamlHandler yaml = new yamlHandler();
        values val = yaml.readYaml();
        // addPlayer ignores a duplicate name, so a player who already has a row keeps their
        // current rank.
        addPlayer(name, val.getJoinRank());
    }
    // Set every stored rank that is not in ranks back to the join rank
    public void resetRemovedRanks(Set<String> ranks) {
        yamlHandler yaml = new yamlHandler();
        values val = yaml.readYaml();
        try (Connection connection = DatabaseConnection.getConnection();
             PreparedStatement ps = connection.prepareStatement(statements.selectRanks);
             ResultSet rs = ps.executeQuery()) {
            // Each reset goes through setRank, which opens a second connection while this result
            // set is still open; its false return is not checked. For example, with ranks {member,
            // vip}, a row ranked admin is set to the join rank and a row ranked member is left
            // alone.
            while (rs.next()) {
                if (!ranks.contains(rs.getString("rank"))) {
                    setRank(rs.getString("username"), val.getJoinRank());
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
