package me.quarovik.database;

public interface statements {
     /**
      * LIMIT 1 relies on dbInit keeping only the id 1 row.
      */
     String selectSpawn = "SELECT x, y, z FROM `spawn` LIMIT 1";
     String selectHome = "SELECT x, y, z FROM `homes` WHERE username = ?";
     String setSpawn = "UPDATE `spawn` SET x = ?, y = ?, z = ? WHERE id = 1";
     String sendHome = "SELECT x, y, z, pitch, yaw FROM `homes` WHERE username = ?";
     /**
      * INSERT IGNORE depends on the UNIQUE username column to skip duplicates.
      */
     String insertHome = "INSERT IGNORE INTO `homes` (username) VALUES (?)";
     String updateHome = "UPDATE `homes` SET x = ?, y = ?, z = ?, pitch = ?, yaw = ? WHERE username = ?";

}
