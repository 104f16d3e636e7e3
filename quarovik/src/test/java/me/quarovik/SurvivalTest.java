/*
 * Drives the survival commands through console lines and checks what each player is told, where
 * they are sent and what reaches the database. Timed teleports announce a wait and freeze the
 * player, so moves are cancelled, and they fire after 200 ticks, while /irtp lands at once. Other
 * tests cover the world and falling guards, one command at a time, the first-join kit, respawn
 * after the end portal and cleanup on quit.
 */
package me.quarovik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class SurvivalTest extends ServerTest {
    @Test
    void sethomeStoresTheSpotInTheSurvivalWorldOnly() throws Exception {
        run("join alice", "move alice 3 65 4");
        assertTrue(run("chat alice /sethome").contains("[alice] Home set to: 3.0, 65.0, 4.0"));
        assertEquals("3", query("SELECT x FROM homes WHERE username = ?", "alice"));
        // The new player is sent on to the hub
        assertTrue(run("tick", "chat alice /sethome").contains("You can only set a home in the overworld."));
    }

    @Test
    void homeWaitsFrozenThenTeleportsUnlessSneaking() {
        rejoin("alice");
        // The home is 2 65 2, and the player then stands elsewhere so that the later teleport
        // shows as a change.
        run("move alice 2 65 2", "chat alice /sethome", "move alice 4 65 4");
        // While waiting, the player is frozen, so the move is cancelled, and 199 ticks are one
        // short of the 200 the wait takes.
        String waiting = run("chat alice /home", "move alice 5 65 5", "tick 199");
        assertTrue(waiting.contains("in 10 seconds") && waiting.contains("[alice] move cancelled"));
        assertFalse(waiting.contains("->"));
        // The 200th tick sends the player home, and afterwards moves go through again, so nothing
        // is cancelled.
        String sent = run("tick", "move alice 6 65 6");
        assertTrue(sent.contains("[alice] -> world 2.0 65.0 2.0") && sent.contains("Sent to"));
        assertFalse(sent.contains("cancelled"));

        // Sneaking is switched on before the 200 ticks run out, so the command is dropped with no
        // teleport.
        String sneaking = run("chat alice /home", "sneak alice", "tick 200");
        assertTrue(sneaking.contains("Command execution canceled because you are sneaking!"));
        assertFalse(sneaking.contains("->"));
    }

    @Test
    void homeWithoutAHomeUnfreezes() {
        rejoin("alice");
        // With no home the command ends at once: the move is not cancelled and /spawn starts
        // without the overlap refusal.
        String out = run("chat alice /home", "move alice 2 65 2", "tick 200", "chat alice /spawn");
        assertTrue(out.contains("You do not have a home yet!"));
        assertFalse(out.contains("teleported to") || out.contains("cancelled") || out.contains("already have a command"));
        assertTrue(out.contains("Teleportation to spawn will commence"));
    }

    @Test
    void spawnTeleportsToTheConfiguredSpawn() throws Exception {
        edit("spawn_x: 0", "spawn_x: 7");
        restart();
        rejoin("alice");
        String out = run("chat alice /spawn", "tick 200", "move alice 1 65 1");
        assertTrue(out.contains("[alice] -> world 7.0 0.0 0.0") && out.contains("Sent to spawn"));
        assertFalse(out.contains("cancelled"));
    }

    @Test
    void rtpAndIrtpLandOnATopBlockThatIsNotLiquid() {
        rejoin("alice");
        String out = run("chat alice /rtp", "tick 200", "move alice 0 65 0");
        for (int i = 0; i < 10; i++) {
            out += run("chat alice /irtp");
        }
        // From another world, too, the spot is in world
        out += run("portal alice world_nether", "chat alice /irtp");
        assertFalse(out.contains("cancelled"));
        // The space required after world keeps the portal teleport to world_nether out of the
        // count, leaving 12: one /rtp, ten /irtp and the /irtp from the nether.
        Matcher teleport = Pattern.compile("-> world (\\S+) (\\S+) (\\S+)").matcher(out);
        int teleports = 0;
        for (; teleport.find(); teleports++) {
            int x = (int) Double.parseDouble(teleport.group(1)), z = (int) Double.parseDouble(teleport.group(3));
            assertTrue(Math.abs(x) < 20000 && Math.abs(z) < 20000);
            // Height 64 is the top block, so every spot is on the surface, and the block there
            // must not be water.
            assertEquals(64, Double.parseDouble(teleport.group(2)));
            assertFalse(Bukkit.getWorld("world").getBlockAt(x, 64, z).isLiquid());
        }
        assertEquals(12, teleports);
    }

    @Test
    void helpListsTheCommands() {
        assertTrue(run("join alice", "chat alice /help").contains("- /sethome (set a home)"));
    }

    @Test
    void commandGuardsRefuseWrongWorldsFallingAndOverlaps() {
        rejoin("alice");
        // /home is refused in hub, /rtp in world_nether, and /spawn at y 70, above the ground at
        // 64, counts as falling.
        assertTrue(run("portal alice hub", "chat alice /home").contains("Cannot use this command in hub"));
        assertTrue(run("portal alice world_nether", "chat alice /rtp").contains("Cannot use this command in world_nether"));
        assertTrue(run("portal alice world", "move alice 0 70 0", "chat alice /spawn").contains("Cannot teleport while falling!"));
        // A /rtp while /spawn is pending is refused, and its own start message never prints.
        String overlap = run("move alice 0 65 0", "chat alice /spawn", "chat alice /rtp");
        assertTrue(overlap.contains("You already have a command in progress!"));
        assertFalse(overlap.contains("Teleportation will commence"));
    }

    @Test
    void firstJoinWelcomesGivesTheClaimToolAndSendsToSpawn() {
        String out = run("join alice");
        assertTrue(out.contains("[alice] Welcome to Examplecraft Survival!"));
        assertTrue(out.contains("[alice] slot 0: GOLDEN_SHOVEL Claim Tool"));
        assertTrue(out.contains("[alice] -> world 0.0 0.0 0.0"));
        assertFalse(run("quit alice", "join alice").contains("Welcome to"));
    }

    @Test
    void respawnGivesTheClaimToolAndSpawnOneTickLater() throws Exception {
        rejoin("alice");
        run("portal alice world_the_end");
        // Entering the end portal records alice's UUID string, which stays until the respawn's
        // delayed step runs.
        assertTrue(Maps.enteringEndPortal.contains(Bukkit.getServer().getOnlinePlayers().iterator().next().getUniqueId().toString()));
        String respawn = run("respawn alice");
        assertTrue(respawn.contains("[alice] slot 0: GOLDEN_SHOVEL Claim Tool"));
        // The tool comes at once, but the teleport to spawn waits for the next tick.
        assertFalse(respawn.contains("->"));
        assertTrue(run("tick").contains("[alice] -> world 0.0 0.0 0.0"));
        assertTrue(Maps.enteringEndPortal.isEmpty());
        // With no spawn row, the delayed respawn step must neither throw nor teleport.
        query("DELETE FROM spawn");
        String noSpawn = run("respawn alice", "tick");
        assertFalse(noSpawn.contains("Exception") || noSpawn.contains("->"));
    }

    @Test
    void quitUnfreezesAndAttacksWhileTeleportingAreCancelled() {
        rejoin("alice", "bob");
        // The console server keeps players in join order and bob joined last, so this is alice.
        Player alice = Bukkit.getServer().getOnlinePlayers().iterator().next();
        String attack = run("chat alice /spawn", "attack alice bob");
        assertTrue(attack.contains("You cannot attack while teleporting!") && attack.contains("[alice] attack cancelled"));
        // Only the player waiting on a teleport is barred from attacking, so bob may still attack
        // alice.
        assertFalse(run("attack bob alice").contains("cancelled"));
        run("quit alice");
        // Quitting takes alice out of both shared sets, and her pending /spawn never fires.
        assertFalse(Maps.frozenPlayers.contains(alice) || Maps.activeCommands.contains(alice));
        assertFalse(run("tick 200").contains("->"));
    }
}
