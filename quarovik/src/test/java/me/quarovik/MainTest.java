/*
 * Checks that enabling writes the config with joinRank member, that after a restart the spawn row
 * follows the edited spawn_x, and that the rank table starts with no rows.
 */
package me.quarovik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class MainTest extends ServerTest {
    @Test
    void enableWritesConfigSpawnAndRankTable() throws Exception {
        assertTrue(Files.readString(CONFIG).contains("joinRank: member"));
        edit("spawn_x: 0", "spawn_x: 12");
        restart();
        assertEquals("12", query("SELECT x FROM spawn WHERE id = 1"));
        assertNull(query("SELECT username FROM `rank`"));
    }
}
