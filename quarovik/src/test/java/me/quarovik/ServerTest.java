package me.quarovik;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import me.quarovik.database.DatabaseConnection;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the plugin in the stand-in server as its console does, on a new config file and empty
 * tables, and plays console lines against it.
 */
abstract class ServerTest {
    static final Path CONFIG = Path.of("survival-utils.yml");
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void start() throws Exception {
        // With the config deleted, enable writes the default file, which edit() then changes.
        Files.deleteIfExists(CONFIG);
        // The tables are dropped so that enable recreates them empty for every test.
        query("DROP TABLE IF EXISTS homes, spawn, `rank`");
        restart();
    }

    void restart() throws Exception {
        // The new Server replaces the static one and starts with no players and no joined names.
        // It shares out, so output from every run lands in one stream.
        server = new Server(new PrintStream(out, true));
        server.enable(getClass().getClassLoader());
    }

    void edit(String from, String to) throws Exception {
        Files.writeString(CONFIG, Files.readString(CONFIG).replace(from, to));
    }

    // Plays the lines and returns what they printed
    String run(String... lines) {
        // Only output from these lines is returned; anything printed earlier is discarded.
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        return out.toString();
    }

    // Players who joined before, so they stay where they join
    void rejoin(String... names) {
        for (String name : names) {
            run("join " + name, "tick", "quit " + name, "join " + name);
        }
    }

    // Runs the SQL; a query returns its first value, or null
    static String query(String sql, String... params) throws SQLException {
        try (Connection c = DatabaseConnection.getConnection(); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setString(i + 1, params[i]);
            }
            // execute gives false for updates and DDL, so those return null.
            if (!ps.execute()) {
                return null;
            }
            try (ResultSet rs = ps.getResultSet()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }
}
