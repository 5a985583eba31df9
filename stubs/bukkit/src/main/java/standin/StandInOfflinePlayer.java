// Stand-in for a Bukkit server (no registry serves one): only what ZenroTia, bStats and the tests need.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class StandInOfflinePlayer implements OfflinePlayer {
	private final String name;
	private final UUID id;

	StandInOfflinePlayer(String name, UUID id) {
		this.name = name;
		this.id = id;
	}

	/** The UUID an offline-mode server gives this name. */
	public static UUID offlineUuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return id;
	}

	@Override
	public boolean isOnline() {
		return Bukkit.getServer() instanceof StandInServer && ((StandInServer) Bukkit.getServer()).isOnline(id);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{name=" + name + "}";
	}
}
