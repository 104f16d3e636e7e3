// Stand-in for the Bukkit server: the chat colours the plugin uses.
package org.bukkit;

public enum ChatColor {
    /**
     * Only four colours exist here, unlike Bukkit's full set.
     */
    GREEN('a'), AQUA('b'), RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
