// Stand-in for the Bukkit scheduler: repeating tasks run on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long now;

    private static final class Task {
        final Runnable task;
        final long period;
        long next;

        Task(Runnable task, long period, long next) {
            this.task = task;
            this.period = period;
            this.next = next;
        }
    }

    /** Runs the task after delay ticks, then every period ticks. */
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        // Returns no BukkitTask, so a task cannot be cancelled, unlike in Bukkit.
        tasks.add(new Task(task, period, now + delay));
    }

    /** Lets ticks pass, running each task that falls due. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++, now++) {
            for (Task task : tasks) {
                if (task.next <= now) {
                    task.next = now + task.period;
                    task.task.run();
                }
            }
        }
    }
}
