/*
 * Answers a player's help command with a fixed text listing the commands players can use, sent as
 * one message.
 */
package me.quarovik.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Help implements Listener, CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player p) {
            p.sendMessage("\nCommands:\n- /spawn (go to spawn)\n- /rtp (random teleport)\n- /sethome (set a home)\n- /home (teleport home)\n- /claimlist (see list of claims)\n- /abandonallclaims (unclaim everything)\n- /abandonclaim (abandon a specific claim you're standing in)\n- /trust [name] (grant a player access to your claim)\n- /untrust [name] (revoke a player access to your claim)\n- /trade (trade with a player)\n\n\n");
        }
        // Returning true marks the command as handled, so Bukkit prints no usage text; a
        // non-player sender gets no reply but the same result.
        return true;
    }
}
