// Stand-in for a Bukkit server (no registry serves one): only what ZenroTia, bStats and the tests need.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/** An online player; what it sees and hears is printed as "[NAME] ..." lines. */
public final class StandInPlayer extends StandInOfflinePlayer implements Player {
	private final StandInServer server;
	private final List<String> messages = new ArrayList<String>();
	private Location location;

	StandInPlayer(StandInServer server, String name, Location location) {
		super(name, offlineUuid(name));
		this.server = server;
		this.location = location;
	}

	/** Chat lines received, colour codes stripped (a message with line breaks gives one entry a line). */
	public List<String> getMessages() {
		return messages;
	}

	@Override
	public boolean isOnline() {
		return server.player(getName()) == this;
	}

	@Override
	public void sendMessage(String message) {
		if (message == null) {
			return;
		}
		for (String line : ChatColor.stripColor(message).split("\n")) {
			messages.add(line);
			server.print("[" + getName() + "] " + line);
		}
	}

	@Override
	public boolean hasPermission(String node) {
		return isOp() || server.hasNode(getName(), node);
	}

	@Override
	public boolean isOp() {
		return server.isOp(getName());
	}

	@Override
	public void setOp(boolean op) {
		server.setOp(getName(), op);
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public boolean teleport(Location to) {
		if (to == null || to.getWorld() == null) {
			throw new IllegalArgumentException("The location needs a world");
		}
		location = to.clone();
		server.print("[" + getName() + "] * moved to " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
		return true;
	}

	@Override
	public void spawnParticle(Particle particle, Location where, int count, double offsetX, double offsetY, double offsetZ,
			double extra) {
		server.print("[" + getName() + "] * sees " + count + " " + particle + " particles");
	}

	@Override
	public void playSound(Location where, Sound sound, float volume, float pitch) {
		server.print("[" + getName() + "] * hears " + sound);
	}

	@Override
	public boolean performCommand(String command) {
		return server.dispatchCommand(this, command);
	}
}
