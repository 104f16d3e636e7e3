// Stand-in for the Bukkit server: a thing in a world.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public abstract class Entity implements CommandSender {
}
