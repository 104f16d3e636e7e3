package me.quarovik.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * A new connection to MariaDB on each call; the system properties db.url, db.user and db.password
 * point it at another server.
 */
public class DatabaseConnection {
    /**
     * The caller owns the returned connection and must close it; every caller here uses
     * try-with-resources. The defaults target a local MariaDB database named minecraft, created if
     * absent.
     */
    public static Connection getConnection() throws SQLException {
        return DriverManager.getConnection(
                System.getProperty("db.url", "jdbc:mariadb://localhost:3306/minecraft?createDatabaseIfNotExist=true"),
                System.getProperty("db.user", "root"),
                System.getProperty("db.password", ""));
    }
}
