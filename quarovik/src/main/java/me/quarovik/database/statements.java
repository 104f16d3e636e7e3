/*
 * Holds the SQL text that dbHandler prepares. The question marks are filled by position, so
 * changing the column order in a string means changing the matching setX indexes there. Interface
 * fields are implicitly public static final constants.
 */
package me.quarovik.database;

public interface statements {
     String selectSpawn = "SELECT x, y, z FROM `spawn` LIMIT 1";
     String selectHome = "SELECT x, y, z FROM `homes` WHERE username = ?";
     String setSpawn = "UPDATE `spawn` SET x = ?, y = ?, z = ? WHERE id = 1";
     String sendHome = "SELECT x, y, z, pitch, yaw FROM `homes` WHERE username = ?";
     /**
      * Creates a row with only the username, and its coordinates stay NULL until updateHome runs.
      */
     String insertHome = "INSERT IGNORE INTO `homes` (username) VALUES (?)";
     String updateHome = "UPDATE `homes` SET x = ?, y = ?, z = ?, pitch = ?, yaw = ? WHERE username = ?";
     String createRank = "CREATE TABLE IF NOT EXISTS `rank` (`username` TEXT UNIQUE, `rank` TEXT)";
     String isInDB = "SELECT username FROM `rank` WHERE username = ?";
     /**
      * INSERT IGNORE keeps the rank of a player who already has a row.
      */
     String addPlayer = "INSERT IGNORE INTO `rank` (username, `rank`) VALUES (?, ?)";
     String setRank = "UPDATE `rank` SET `rank` = ? WHERE username = ?";
     String selectRanks = "SELECT username, `rank` FROM `rank`";

}
