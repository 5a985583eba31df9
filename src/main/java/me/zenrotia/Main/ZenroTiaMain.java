package me.zenrotia.Main;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ZenroTiaMain extends JavaPlugin implements Listener, TabCompleter
{
	public static File DWarps = new File("plugins/ZenroTia", "Warps.data");
	public static File DHomes = new File("plugins/ZenroTia", "Homes.data");
	public static FileConfiguration Warps = YamlConfiguration.loadConfiguration(DWarps);
	public static FileConfiguration Homes = YamlConfiguration.loadConfiguration(DHomes);
	public static FileConfiguration Messages  = null;
	
	HashMap<Player, Location> homeback = new HashMap<Player, Location>();
	
	@Override
	public void onEnable(){
		saveDefaultConfig();
		this.getServer().getPluginManager().registerEvents(this, this);
		copyFiles();
		// The language file is read only after copyFiles has run, so the bundled languages already
		// exist on disk. The file name comes from Lang.lang, e.g. "en_en" gives
		// "plugins/ZenroTia/lang/en_en.yml".
		Messages = YamlConfiguration.loadConfiguration(new File("plugins/ZenroTia/lang", getConfig().getString("Lang.lang")+".yml"));
		// Prefix must be set before any message is formatted, because String.replace throws on a
		// null replacement.
		Prefix = Messages.getString("Plugin.plugin-prefix");
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Plugin.plugin-start").replace("[P]", Prefix)));
		umanager = new UManager(this, "56824");
		setupBStats();
		// This must run after umanager is created above, since updateCheck uses it at once.
		updateCheck();
	}
	
	@Override
	public void onDisable(){
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Plugin.plugin-stop").replace("[P]", Prefix)));
	}
	
	// Writes the bundled language files that are not yet present on disk
	private void copyFiles(){  
		List<String> L = Arrays.asList("de_de", "en_en", "es_es", "fr_fr", "nb_nb", "zh_cn", "cs_cz");
		for(String l : L){
			// Passing false keeps language files that are already present, so edits made on disk
			// are never overwritten.
			if(!new File("plugins/ZenroTia/lang/"+l+".yml").exists()) saveResource("lang/"+l+".yml", false);
		}
	}
	
	private void setupBStats(){
		BStatsManagement bs = new BStatsManagement(this);
		bs.addCustomChart(new BStatsManagement.SimplePie("plugin_language", new Callable<String>() {
			
			@Override
			public String call() throws Exception {  
				// The chart reports the current Lang.lang value each time it is sampled.
				return getConfig().getString("Lang.lang");
			}
		}));
	}
	
	private UManager umanager;
	String Prefix = null;
	public void updateCheck(){
		umanager.checkForNewestVersion();
		if(!umanager.isNewestVersion()){
			String me = Messages.getString("Plugin.plugin-update")
			.replace("[P]", Prefix)
			.replace("%Name%", "ZenroTia")
			.replace("%NewVersion%", umanager.getSpigotVersion())
			.replace("%Version%", umanager.getPluginVersion())
			.replace("%Path%", this.getDescription().getWebsite());
		for(Player p : Bukkit.getOnlinePlayers())
			if(p.hasPermission("ZenroTia.Update") || p.hasPermission("ZenroTia.*")) p.sendMessage(me);
		Bukkit.getConsoleSender().sendMessage(me);
		}
	}
	
	@EventHandler
	public void PJE(PlayerJoinEvent e){
		// This only reads the result of the check made in onEnable; no new check is made on each
		// join.
		if(!umanager.isNewestVersion()){
			String me = Messages.getString("Plugin.plugin-update")
					.replace("[P]", Prefix)
					.replace("%Name%", "ZenroTia")
					.replace("%NewVersion%", umanager.getSpigotVersion())
					.replace("%Version%", umanager.getPluginVersion())
					.replace("%Path%", this.getDescription().getWebsite());
			if(e.getPlayer().hasPermission("ZenroTia.Update") || e.getPlayer().hasPermission("ZenroTia.*"))e.getPlayer().sendMessage(me);
		}
	}
	
	ArrayList<String> WarpTP = new ArrayList<String>();
	ArrayList<String> HomeTP = new ArrayList<String>();
	ArrayList<String> WarpList = new ArrayList<String>();

}
