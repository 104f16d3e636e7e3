/*
 * Adds the player's UUID string to Maps.enteringEndPortal when a portal leads to the configured
 * end world, and the respawn listener removes it again. Portal trips to other worlds are not
 * recorded.
 */
package me.quarovik.events;

import me.quarovik.Maps;
import me.quarovik.yaml.values;
import me.quarovik.yaml.yamlHandler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPortalEvent;

public class onPlayerPortal implements Listener {
    @EventHandler
    public void PlayerPortal(PlayerPortalEvent event) {
        // YAML stuff
        yamlHandler yaml = new yamlHandler();
        values val = yaml.readYaml();
        if (event.getTo().getWorld().getName().equals(val.getWorld_end())) {
            Maps.enteringEndPortal.add(event.getPlayer().getUniqueId().toString());
        }
    }
}
