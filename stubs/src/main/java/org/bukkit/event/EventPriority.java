// Stand-in for the Bukkit server: handlers run in this order.
package org.bukkit.event;

public enum EventPriority {
    /**
     * Only two of Bukkit's six priorities, which run from LOWEST to MONITOR.
     */
    NORMAL, HIGH
}
