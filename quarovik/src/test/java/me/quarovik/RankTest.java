/*
 * Checks how ranks are stored and shown. A joining player with no row gets the configured
 * joinRank, and /rank, from a player or from the console, stores only ranks the config lists. Chat
 * shows the rank in its colour, and a restart resets any rank the config no longer lists to the
 * joinRank.
 */
package me.quarovik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.md_5.bungee.api.ChatColor;

import org.junit.jupiter.api.Test;

class RankTest extends ServerTest {
    static final String RANK_OF = "SELECT `rank` FROM `rank` WHERE username = ?";

    @Test
    void newPlayerGetsTheJoinRankAndLandsAtTheHub() throws Exception {
        run("join carol");
        assertEquals("member", query(RANK_OF, "carol"));
        assertTrue(run("tick").contains("[carol] -> hub -52.0 62.0 72.0"));
    }

    @Test
    void returningPlayerIsGreetedAndRankedWhenRowless() throws Exception {
        run("join bob", "join dave", "quit dave");
        // Dave has joined before but now has no row, so his next join must greet him and add the
        // joinRank again; bob keeps the online count at 2.
        query("DELETE FROM `rank` WHERE username = ?", "dave");
        assertTrue(run("join dave").contains("[dave] Welcome back, dave! There are currently 2 players online."));
        assertEquals("member", query(RANK_OF, "dave"));
    }

    @Test
    void rankCommandStoresConfiguredRanksOnly() throws Exception {
        rejoin("alice", "bob");
        assertTrue(run("chat alice /rank bob admin").contains("[alice] \u00a7aRank admin was added to bob"));
        assertEquals("admin", query(RANK_OF, "bob"));
        assertTrue(run("console rank alice admin").contains("[console] \u00a7aRank admin was added to alice"));
        assertTrue(run("chat alice /rank bob king").contains("Rank king does not exist!"));
        assertTrue(run("chat alice /rank bob").contains("Incomplete Command. /rank {username} {rank}"));
        // A name that never joined cannot be ranked, and the check after it shows bob's rank left
        // as it was.
        assertTrue(run("chat alice /rank nobody admin").contains("An error occurred in RK_Set, rank was NOT added."));
        assertEquals("admin", query(RANK_OF, "bob"));
    }

    @Test
    void chatShowsTheRankInItsColour() throws Exception {
        rejoin("alice", "bob");
        // The percent sign shows that the text reaches String.format as an argument and not inside
        // the format.
        assertTrue(run("chat alice 50% off").contains(ChatColor.of("#55FF55") + "member " + ChatColor.AQUA + "alice >> " + ChatColor.GOLD + "50% off\n"));
        // A rank missing from the config leaves the server's default <name> text format.
        query("UPDATE `rank` SET `rank` = 'ghost' WHERE username = ?", "bob");
        assertEquals("<bob> hi\n", run("chat bob hi"));
    }

    @Test
    void enableResetsRanksRemovedFromTheConfig() throws Exception {
        rejoin("alice", "bob");
        run("chat alice /rank alice admin");
        // Admin becomes mod and mod becomes the joinRank, so alice's admin, no longer listed,
        // falls back to mod, while bob's member is still listed and stays.
        edit("- name: admin", "- name: mod");
        edit("joinRank: member", "joinRank: mod");
        restart();
        assertEquals("mod", query(RANK_OF, "alice"));
        assertEquals("member", query(RANK_OF, "bob"));
    }
}
