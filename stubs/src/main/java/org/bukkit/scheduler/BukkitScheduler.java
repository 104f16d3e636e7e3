// Stand-in for the Bukkit server: runs the tasks that are due at each tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private long now;
    private final List<BukkitRunnable> tasks = new ArrayList<>();

    void schedule(BukkitRunnable task, long delay) {
        // A delay of 0 runs at the next tick
        task.next = now + Math.max(delay, 1);
        tasks.add(task);
    }

    /**
     * Returns nothing here; Bukkit returns the scheduled BukkitTask.
     */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        new BukkitRunnable() {
            @Override
            public void run() {
                task.run();
            }
        }.runTaskLater(plugin, delay);
    }

    public void tick() {
        now++;
        // Tasks scheduled during this tick wait for a later one
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (task.cancelled || task.next > now) {
                continue;
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (task.period > 0) {
                task.next += task.period;
            } else {
                task.cancelled = true;
            }
        }
        tasks.removeIf(task -> task.cancelled);
    }
}
