// Stand-in for a Bukkit server (no registry serves one): only what ZenroTia, bStats and the tests need.
package standin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/** Game time only passes in advance(); tasks may be added from any thread. */
final class StandInScheduler implements BukkitScheduler {
	private final StandInServer server;
	private final List<Task> tasks = new ArrayList<Task>();
	private long tick;
	private int nextId = 1;

	StandInScheduler(StandInServer server) {
		this.server = server;
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return add(plugin, task, delay).getTaskId();
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
		return add(plugin, task, 0).getTaskId();
	}

	@Override
	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return add(plugin, task, 0);
	}

	private synchronized Task add(Plugin plugin, Runnable task, long delay) {
		if (plugin == null || task == null) {
			throw new IllegalArgumentException("Plugin and task cannot be null");
		}
		Task t = new Task(nextId++, plugin, task, tick + Math.max(1, delay));
		tasks.add(t);
		return t;
	}

	/** Moves game time on one tick at a time, running each task whose delay has passed. */
	void advance(long ticks) {
		for (long i = 0; i < ticks; i++) {
			List<Task> due = new ArrayList<Task>();
			synchronized (this) {
				tick++;
				for (Iterator<Task> it = tasks.iterator(); it.hasNext();) {
					Task t = it.next();
					if (t.due <= tick) {
						it.remove();
						due.add(t);
					}
				}
			}
			for (Task t : due) {
				if (t.cancelled || !t.owner.isEnabled()) {
					continue;
				}
				try {
					t.task.run();
				} catch (Throwable e) {
					server.print("Task #" + t.id + " for " + t.owner.getDescription().getFullName() + " generated an exception: " + e);
					e.printStackTrace();
				}
			}
		}
	}

	private static final class Task implements BukkitTask {
		final int id;
		final Plugin owner;
		final Runnable task;
		final long due;
		volatile boolean cancelled;

		Task(int id, Plugin owner, Runnable task, long due) {
			this.id = id;
			this.owner = owner;
			this.task = task;
			this.due = due;
		}

		@Override
		public int getTaskId() {
			return id;
		}

		@Override
		public void cancel() {
			cancelled = true;
		}
	}
}
