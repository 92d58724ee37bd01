// Stand-in for the Minecraft server (Bukkit API): runs tasks on the tick thread, after their delay and then
// every period; safe to call from other threads.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private static class Task {
		Runnable run;
		long next, period;
	}

	private final Map<Integer, Task> tasks = new TreeMap<Integer, Task>();
	private int lastID;
	private long now;

	public synchronized int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable run, long delay, long period) {
		Task task = new Task();
		task.run = run;
		task.next = now + Math.max(delay, 1);
		task.period = period;
		tasks.put(++lastID, task);
		return lastID;
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable run, long delay) {
		return scheduleSyncRepeatingTask(plugin, run, delay, 0);
	}

	public synchronized void cancelTask(int id) {
		tasks.remove(id);
	}

	// Runs the tasks due at the next tick, in the order they were made
	public synchronized void tick() {
		now++;
		for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
			Task task = tasks.get(id);
			if (task != null && task.next <= now) {
				task.run.run();
				if (task.period > 0) {
					task.next += task.period;
				} else {
					tasks.remove(id);
				}
			}
		}
	}
}
