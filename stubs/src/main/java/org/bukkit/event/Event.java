// Stand-in for the Minecraft server (Bukkit API): an event; what a listener cancels does not happen.
package org.bukkit.event;

/**
 * Every event can be cancelled here; in Bukkit, only Cancellable events.
 */
public class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
