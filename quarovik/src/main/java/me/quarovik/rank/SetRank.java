/*
 * Handles the rank command. It takes a username and a rank name and checks the rank against the
 * names in the YAML config. If the rank is listed, it stores it through dbHandler.setRank and
 * reports success or failure to the sender.
 */
package me.quarovik.rank;

import java.util.HashSet;
import java.util.List;

import me.quarovik.database.dbHandler;
import me.quarovik.yaml.rank;
import me.quarovik.yaml.values;
import me.quarovik.yaml.yamlHandler;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class SetRank implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        dbHandler d = new dbHandler();

        // Arguments after the second are ignored. Fewer than two, or an empty one, only prints the
        // usage hint.
        if (args.length < 2 || args[0].isEmpty() || args[1].isEmpty()) {
            sender.sendMessage(ChatColor.RED+"Incomplete Command. /rank {username} {rank}");
        } else {
            yamlHandler yaml = new yamlHandler();
            values cfg = yaml.readYaml();
            List<rank> ranks = cfg.getRanks() != null ? cfg.getRanks() : List.of();
            // Rank names are collected into a set for lookup, and the check is case-sensitive.
            HashSet<String> strRanks = new HashSet<>();
            for(rank r:ranks) strRanks.add(r.getName());

            if (strRanks.contains(args[1])) {
                if (d.setRank(args[0], args[1])) {
                    sender.sendMessage(ChatColor.GREEN+"Rank "+args[1]+" was added to "+args[0]);
                } else {
                    sender.sendMessage(ChatColor.RED+"An error occurred in RK_Set, rank was NOT added.");
                }
            } else {
                sender.sendMessage(ChatColor.RED+"Rank "+args[1]+" does not exist!");
            }

        }

        // Always returns true, so Bukkit never prints the command's registered usage message.
        return true;
    }
}
