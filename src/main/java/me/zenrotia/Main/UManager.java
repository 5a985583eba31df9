package me.zenrotia.Main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks Spigot's legacy update endpoint for the newest version of a resource. The address is read
 * from the system property zenrotia.update-url, so a server or test can point it at this machine.
 */
public class UManager {
	
	private JavaPlugin plugin;
	private String id;
	private String spigotVersion = null;
	
	public UManager(JavaPlugin plugin, String id) {
		this.plugin = plugin;
		this.id = id;
	}
	
	// One GET of the address followed by the id; the body's first line is the version, and any failure leaves no version
	public void checkForNewestVersion() {
		spigotVersion = null;
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("zenrotia.update-url", "https://api.spigotmc.org/legacy/update.php?resource=") + id).openConnection();
			con.setConnectTimeout(3000);
			con.setReadTimeout(3000);
			try(BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8))){
				String line = in.readLine();
				if(line != null && !line.trim().isEmpty()) spigotVersion = line.trim();
			}
		}catch (Exception e) {
			// no version
		}
	}
	
	public String getSpigotVersion() {
		return spigotVersion;
	}
	
	public String getPluginVersion() {
		return plugin.getDescription().getVersion();
	}
	
	public boolean isNewestVersion() {
		return spigotVersion == null || spigotVersion.equals(getPluginVersion());
	}
}
