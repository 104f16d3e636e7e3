// Stand-in for the Bukkit server: an event; the server skips its action when a handler cancels it.
package org.bukkit.event;

public abstract class Event {
    /**
     * Every event is cancellable here; in Bukkit only events implementing Cancellable are.
     */
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
