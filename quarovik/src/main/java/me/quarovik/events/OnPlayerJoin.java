/*
 * On each join, checks the player against the database through dbHandler. Returning players and
 * names already stored are passed to autoRankPlayer and greeted with the online count. New names
 * are added with the join rank from the YAML config.
 */
package me.quarovik.events;

import me.quarovik.database.dbHandler;
import me.quarovik.yaml.values;
import me.quarovik.yaml.yamlHandler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnPlayerJoin implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player p = event.getPlayer();
        dbHandler d = new dbHandler();
        values v = new yamlHandler().readYaml();

        // A name already in the database counts as returning even on a first server visit, so it
        // is never added twice here.
        if (event.getPlayer().hasPlayedBefore() || d.isInDB(p.getName())) {
            d.autoRankPlayer(p.getName());
            event.getPlayer().sendMessage("Welcome back, "+event.getPlayer().getName()+"! There are currently "+Bukkit.getServer().getOnlinePlayers().size()+" players online.");
        } else {
            d.addPlayer(p.getName(), v.getJoinRank());
        }
    }
}
