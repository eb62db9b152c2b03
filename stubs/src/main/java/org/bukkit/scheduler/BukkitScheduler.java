// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;

/** Tasks run only when tick moves the clock on; a delay of 0 means the next tick. */
public class BukkitScheduler {
	private static class Task {
		final Runnable runnable;
		final long period;
		long next;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	private final Map<Integer, Task> tasks = new TreeMap<Integer, Task>();
	private int lastId;
	private long now;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastId, new Task(task, now + Math.max(1, delay), period));
		return lastId;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, -1);
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	/** An exception in a task is printed and the clock goes on. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			now++;
			for (Map.Entry<Integer, Task> e : new ArrayList<Map.Entry<Integer, Task>>(tasks.entrySet())) {
				Task task = e.getValue();
				if (task.next > now || tasks.get(e.getKey()) != task) {
					continue;
				}
				if (task.period < 0) {
					tasks.remove(e.getKey());
				}
				task.next += task.period;
				try {
					task.runnable.run();
				} catch (RuntimeException x) {
					x.printStackTrace();
				}
			}
		}
	}
}
