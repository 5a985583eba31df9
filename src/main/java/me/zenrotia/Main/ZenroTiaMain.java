/*
 * Runs a Bukkit plugin that gives players named warps and personal homes, kept in two YAML files
 * and driven by chat commands. onEnable writes the default config and language files, loads the
 * chosen language into Messages and Prefix, and then runs the update check. After that, every
 * reply reads a key from Messages and puts Prefix in place of [P]. onCommand routes by command
 * name, argument count and first word: listings and edits are handled inline, and teleport
 * requests go to Warp or Home. Those two methods apply permission, cooldown, lock, password and
 * safety rules before calling TeleportWarp or TeleportHome. The static helpers read and write the
 * Warps and Homes stores and save the file after each change, while WarpTP and HomeTP hold player
 * names on cooldown until a scheduled task removes them.
 */
package me.zenrotia.Main;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin main class. It keeps the warp and home stores as static YAML configurations and supplies
 * tab completion for the zenrotia, deletegwarp, updategwarp, agwarp and ghome commands.
 */
/**
 * Plugin entry point. It handles the zenrotia, setgwarp, deletegwarp, updategwarp, agwarp, ghome and
 * gwarpreload commands, and every reply is a configurable message with & color codes.
 */
public class ZenroTiaMain extends JavaPlugin implements Listener, TabCompleter
{
	/**
	 * saveWarps writes back to this same File object, so the file read at class load and the file
	 * written after each change are the same. The path is relative to the process working
	 * directory, not built from the plugin's data folder.
	 */
	public static File DWarps = new File("plugins/ZenroTia", "Warps.data");
	/**
	 * saveHomes writes to this File in the same way, so a change made through setHome or
	 * deleteHome reaches the file that the next class load reads.
	 */
	public static File DHomes = new File("plugins/ZenroTia", "Homes.data");
	/**
	 * Both files load when the class initializes, from plugins/ZenroTia relative to the server's
	 * working directory, so they are read before any plugin lifecycle method runs.
	 */
	/**
	 * Warps and Homes are class-wide YAML documents. Warp data is read from the "Warps" section of
	 * the first and home data from the "Homes" section of the second.
	 */
	//GETTING FILES
	public static FileConfiguration Warps = YamlConfiguration.loadConfiguration(DWarps);
	public static FileConfiguration Homes = YamlConfiguration.loadConfiguration(DHomes);
	/**
	 * Stays null until onEnable loads the language file, so no command or listener may run before
	 * that. Each reply calls replace on the result of getString, so every key a branch reads must
	 * exist in the chosen language file. gwarpreload swaps in a freshly loaded file.
	 */
	public static FileConfiguration Messages  = null;
	
	/**
	 * Maps an online Player to the spot they stood on just before their last home teleport. /ghome
	 * back reads it once and removes it. A newer home teleport overwrites the entry, so only the
	 * most recent departure point can be returned to.
	 */
	HashMap<Player, Location> homeback = new HashMap<Player, Location>();
	
	@Override
	public void onEnable(){
		// Writes the bundled config.yml only when none exists yet, so the getConfig reads of
		// Lang.lang and the Options keys further down find values on a fresh install without
		// overwriting an edited file.
		saveDefaultConfig();
		// Registers this object as its own listener; this is how PJE receives player join events.
		this.getServer().getPluginManager().registerEvents(this, this);
		copyFiles();
		// The language file is read only after copyFiles has run, so the bundled languages already
		// exist on disk. The file name comes from Lang.lang, e.g. "en_en" gives
		// "plugins/ZenroTia/lang/en_en.yml".
		Messages = YamlConfiguration.loadConfiguration(new File("plugins/ZenroTia/lang", getConfig().getString("Lang.lang")+".yml"));
		// Prefix has to be set right after Messages is loaded. Every later message substitutes it
		// for [P], and the start message on the next line already needs it, because replace with a
		// null replacement would throw.
		Prefix = Messages.getString("Plugin.plugin-prefix");
		// translateAlternateColorCodes turns the & codes from the language file into section-sign
		// colour codes before the text reaches the console.
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Plugin.plugin-start").replace("[P]", Prefix)));
		// umanager must exist before updateCheck runs two lines later and before any player joins,
		// because both updateCheck and PJE call methods on it.
		umanager = new UManager(this, "56824");
		// Registers the language chart once. Its value is read from the config each time the
		// callable runs, not fixed here.
		setupBStats();
		// Runs the version check once at enable. PJE later asks isNewestVersion again without
		// calling checkForNewestVersion, so joins reuse whatever this check found.
		updateCheck();
	}
	
	@Override
	public void onDisable(){
		// Uses the Messages and Prefix left by onEnable or by the last reload, so the stop message
		// comes from the language that is currently active.
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Plugin.plugin-stop").replace("[P]", Prefix)));
	}
	
	// Writes the bundled language files that are not yet present on disk
	private void copyFiles(){  
		List<String> L = Arrays.asList("de_de", "en_en", "es_es", "fr_fr", "nb_nb", "zh_cn", "cs_cz");
		for(String l : L){
			// Because of the existence check and replace=false, a language file edited on disk is
			// kept across restarts and reloads. Deleting one restores the bundled copy on the next
			// enable or gwarpreload.
			if(!new File("plugins/ZenroTia/lang/"+l+".yml").exists()) saveResource("lang/"+l+".yml", false);
		}
	}
	
	private void setupBStats(){
		BStatsManagement bs = new BStatsManagement(this);
		// The chart is named plugin_language, and each time it is sampled it reports a single
		// value: the configured Lang.lang string, for example en_en.
		bs.addCustomChart(new BStatsManagement.SimplePie("plugin_language", new Callable<String>() {
			
			@Override
			public String call() throws Exception {  
				// Reads the live config on every call, so after gwarpreload the chart reports the
				// new language without being registered again.
				return getConfig().getString("Lang.lang");
			}
		}));
	}
	
	/**
	 * Assigned in onEnable. updateCheck and PJE both dereference it, so neither may run before
	 * onEnable has reached that assignment.
	 */
	private UManager umanager;
	/**
	 * Prefix replaces "[P]" in every reply, and String.replace throws on a null replacement, so
	 * Prefix must be set before any command runs. WarpList is scratch space shared by the top,
	 * effect and sound listings, and each of them clears it after use.
	 */
	//PLUGIN-PREFIX
	String Prefix = null;
	public void updateCheck(){
		// checkForNewestVersion runs before isNewestVersion is asked, so the answer reflects this
		// check. reload calls the whole method again, which refreshes the result and repeats the
		// notices.
		umanager.checkForNewestVersion();
		if(!umanager.isNewestVersion()){
			// Builds the notice once for all recipients. [P] gets Prefix, %Name% the fixed plugin
			// name, %NewVersion% and %Version% the two version strings that umanager reports, and
			// %Path% the website from the plugin description.
			String me = Messages.getString("Plugin.plugin-update")
			.replace("[P]", Prefix)
			.replace("%Name%", "ZenroTia")
			.replace("%NewVersion%", umanager.getSpigotVersion())
			.replace("%Version%", umanager.getPluginVersion())
			.replace("%Path%", this.getDescription().getWebsite());
		// Only online players holding ZenroTia.Update or ZenroTia.* see the notice. Players who
		// join later get it from PJE instead.
		for(Player p : Bukkit.getOnlinePlayers())
			if(p.hasPermission("ZenroTia.Update") || p.hasPermission("ZenroTia.*")) p.sendMessage(ChatColor.translateAlternateColorCodes('&', me));
		// The console gets the same notice whatever permissions are set, and it is sent once per
		// check.
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', me));
		}
	}
	
	@EventHandler
	public void PJE(PlayerJoinEvent e){
		// Consults isNewestVersion without a new check, so the join notice follows the result of
		// the last updateCheck, whether that ran at enable or at a reload.
		if(!umanager.isNewestVersion()){
			String me = Messages.getString("Plugin.plugin-update")
					.replace("[P]", Prefix)
					.replace("%Name%", "ZenroTia")
					.replace("%NewVersion%", umanager.getSpigotVersion())
					.replace("%Version%", umanager.getPluginVersion())
					.replace("%Path%", this.getDescription().getWebsite());
			// Only the joining player is messaged, and only when they hold ZenroTia.Update or
			// ZenroTia.*; nothing is sent to the console on joins.
			if(e.getPlayer().hasPermission("ZenroTia.Update") || e.getPlayer().hasPermission("ZenroTia.*"))e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', me));
		}
	}
	
	//ANTI SPAM
	ArrayList<String> WarpTP = new ArrayList<String>();
	/**
	 * WarpTP and HomeTP hold player names during the warp and home cooldowns. Warp and Home add a
	 * name after a successful teleport, and a delayed task removes it. Both lists are keyed by
	 * name, so the cooldown follows the name string rather than the Player object.
	 */
	ArrayList<String> HomeTP = new ArrayList<String>();
	ArrayList<String> WarpList = new ArrayList<String>();


    /**
     * Collects candidates in Tab. When the word being typed is non-empty, it copies the
     * case-insensitive prefix matches into Tab1 and empties Tab. At the end it returns Tab if that
     * still has entries, otherwise Tab1, sorted without regard to case. Example: /zenrotia de with
     * the delete node gives a Tab of every permitted subcommand, filtered down to Tab1 [delete].
     * Only the zenrotia, agwarp and ghome branches filter; deletegwarp and updategwarp return
     * every owned warp name unfiltered.
     */
    public List<String> onTabComplete(CommandSender s, Command c, String label, String[] a) {
        List<String> Tab = new ArrayList<>();
        List<String> Tab1 = new ArrayList<>();
        // Any NullPointerException in the branches ends completion with null. One cause is a Warps
        // or Homes store with no top-level section yet, which makes getConfigurationSection return
        // null. Another is a warp entry with no owner field, which makes UUID.fromString receive
        // null inside getWarpOwner.
        try {
            if(c.getName().equalsIgnoreCase("zenrotia")) {
                // Completion for zenrotia is offered only while Options.use-warp is true and only
                // to players. A console sender adds nothing, so the empty Tab1 is returned.
                if(getConfig().getBoolean("Options.use-warp")) {
                    if(s instanceof Player) {
                        Player p = (Player) s;
                        // a.length counts the word still being typed, so 1 means the subcommand
                        // itself is being entered, 2 its first argument and 3 its second.
                        if(a.length == 1) {
                            // Each subcommand is offered for its own node or for either wildcard,
                            // ZenroTia.* or ZenroTia.Warp.*. The help entry uses the base ZenroTia.Warp
                            // node.
                            if(p.hasPermission("ZenroTia.Warp") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Warp.*")) {
                                // The help entry is offered for the base ZenroTia.Warp node, which
                                // is also the node Warp checks before any teleport.
                                Tab.add("help");
                            }
                            if(p.hasPermission("ZenroTia.WarpTop") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Warp.*")) {
                                Tab.add("top");
                            }
                            if(p.hasPermission("ZenroTia.WarpList") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Warp.*")) {
                                Tab.add("list");
                            }
                            if(p.hasPermission("ZenroTia.WarpSet") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Warp.*")) {
                                Tab.add("set");
                            }
                            if(p.hasPermission("ZenroTia.WarpDelete") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Warp.*")) {
                                Tab.add("delete");
                            }
                            if(p.hasPermission("ZenroTia.WarpUpdate") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Warp.*")) {
                                Tab.add("update");
                            }
                            if(p.hasPermission("ZenroTia.WarpWelcome") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Warp.*")) {
                                Tab.add("welcome");
                            }
                            if(p.hasPermission("ZenroTia.WarpWarps") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Warp.*")) {
                                Tab.add("warps");
                            }
                            if(p.hasPermission("ZenroTia.WarpLock") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Warp.*")) {
                                Tab.add("lock");
                            }
                            if(p.hasPermission("ZenroTia.WarpOwner") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Warp.*")) {
                                Tab.add("owner");
                            }
                            if(p.hasPermission("ZenroTia.WarpPassword") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Warp.*")) {
                                Tab.add("password");
                            }
                            if(p.hasPermission("ZenroTia.WarpEffect") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Warp.*")) {
                                Tab.add("effect");
                            }
                            if(p.hasPermission("ZenroTia.WarpSound") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Warp.*")) {
                                Tab.add("sound");
                            }
                            // An empty a[0], as right after the space, skips filtering, and the
                            // whole permitted list is returned.
                            if(!a[0].isEmpty()) {
                                for (String rt : Tab) {
                                    if (rt.toLowerCase().startsWith(a[0].toLowerCase())) {
                                        Tab1.add(rt);
                                    }
                                }
                                // Emptying Tab makes the final size check return the filtered
                                // Tab1, even when Tab1 is empty because nothing matched.
                                Tab.clear();
                            }
                            } else if(a.length == 2){
                            // Second word of the owner-only subcommands: only warps whose resolved
                            // owner name equals the player's name are offered. They are shown by
                            // their stored display name rather than the lower-case store key, e.g.
                            // SpawnHub rather than spawnhub.
                            if(a[0].equalsIgnoreCase("delete") && (p.hasPermission("ZenroTia.WarpDelete")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Warp.*"))) {
                                for (String l : Warps.getConfigurationSection("Warps").getKeys(false)) {
                                    if (isWarpOwner(p.getName(), l)) {
                                        Tab.add(getWarpName(l));
                                    }
                                }
                            }
                            if(a[0].equalsIgnoreCase("update") && (p.hasPermission("ZenroTia.WarpUpdate")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Warp.*"))) {
                                for (String l : Warps.getConfigurationSection("Warps").getKeys(false)) {
                                    if (isWarpOwner(p.getName(), l)) {
                                        Tab.add(getWarpName(l));
                                    }
                                }
                            }
                            if(a[0].equalsIgnoreCase("welcome") && (p.hasPermission("ZenroTia.WarpWelcome")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Warp.*"))) {
                                for (String l : Warps.getConfigurationSection("Warps").getKeys(false)) {
                                    if (isWarpOwner(p.getName(), l)) {
                                        Tab.add(getWarpName(l));
                                    }
                                }
                            }
                            if(a[0].equalsIgnoreCase("lock") && (p.hasPermission("ZenroTia.WarpLock")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Warp.*"))) {
                                for (String l : Warps.getConfigurationSection("Warps").getKeys(false)) {
                                    if (isWarpOwner(p.getName(), l)) {
                                        Tab.add(getWarpName(l));
                                    }
                                }
                            }
                            if(a[0].equalsIgnoreCase("password") && (p.hasPermission("ZenroTia.WarpPassword")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Warp.*"))) {
                                for (String l : Warps.getConfigurationSection("Warps").getKeys(false)) {
                                    if (isWarpOwner(p.getName(), l)) {
                                        Tab.add(getWarpName(l));
                                    }
                                }
                            }
                            if(a[0].equalsIgnoreCase("effect") && (p.hasPermission("ZenroTia.WarpEffect")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Warp.*"))) {
                                for (String l : Warps.getConfigurationSection("Warps").getKeys(false)) {
                                    if (isWarpOwner(p.getName(), l)) {
                                        Tab.add(getWarpName(l));
                                    }
                                }
                            }
                            if(a[0].equalsIgnoreCase("sound") && (p.hasPermission("ZenroTia.WarpSound")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Warp.*"))) {
                                for (String l : Warps.getConfigurationSection("Warps").getKeys(false)) {
                                    if (isWarpOwner(p.getName(), l)) {
                                        Tab.add(getWarpName(l));
                                    }
                                }
                            }
                            // Filters the owned warp names against the second word. A player who
                            // owns no warp starting with that text gets an empty list.
                            if(!a[1].isEmpty()) {
                                for (String rt : Tab) {
                                    if (rt.toLowerCase().startsWith(a[1].toLowerCase())) {
                                        Tab1.add(rt);
                                    }
                                }
                                Tab.clear();
                            }
                        } else if(a.length == 3) {
                            // Third word: welcome and password offer only clear, because any other
                            // value is free text. effect and sound offer every enum value in lower
                            // case plus clear.
                            if(a[0].equalsIgnoreCase("welcome") && (p.hasPermission("ZenroTia.WarpWelcome")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Warp.*"))) {
                                Tab.add("clear");
                            }
                            if(a[0].equalsIgnoreCase("password") && (p.hasPermission("ZenroTia.WarpPassword")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Warp.*"))) {
                                Tab.add("clear");
                            }
                            if(a[0].equalsIgnoreCase("effect") && (p.hasPermission("ZenroTia.WarpEffect")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Warp.*"))) {
                                // If reading Particle.values fails, the names added so far stay in
                                // Tab and clear is still offered.
                                try {
                                    for(Particle ca: Particle.values()) {
                                        Tab.add(ca.toString().toLowerCase());
                                    }
                                } catch(Exception ignored) { }
                                Tab.add("clear");
                            }
                            if(a[0].equalsIgnoreCase("sound") && (p.hasPermission("ZenroTia.WarpSound")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Warp.*"))) {
                                // Sound names are offered in lower case. The set branches in
                                // onCommand upper-case the value before storing it, so the case of
                                // the suggestion does not matter.
                                for(Sound ca: Sound.values()) {
                                    Tab.add(ca.toString().toLowerCase());
                                }
                                Tab.add("clear");
                            }
                            if(!a[2].isEmpty()) {
                                for (String rt : Tab) {
                                    if (rt.toLowerCase().startsWith(a[2].toLowerCase())) {
                                        Tab1.add(rt);
                                    }
                                }
                                Tab.clear();
                            }
                        }
                    }
                }
            } else if(c.getName().equalsIgnoreCase("deletegwarp")) {
                // The shortcut commands need both use-warp and use-warp-shortcards. For the single
                // argument they offer the player's own warp names, with no prefix filtering, so
                // the full sorted list comes back whatever has been typed.
                if(getConfig().getBoolean("Options.use-warp") && getConfig().getBoolean("Options.use-warp-shortcards")) {
                    if(s instanceof Player) {
                        Player p = (Player) s;
                        if(a.length == 1) {
                            if(p.hasPermission("ZenroTia.WarpDelete") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Warp.*")) {
                                for (String l : Warps.getConfigurationSection("Warps").getKeys(false)) {
                                    if (isWarpOwner(p.getName(), l)) {
                                        Tab.add(getWarpName(l));
                                    }
                                }
                            }
                        }
                    }
                }
            } else if(c.getName().equalsIgnoreCase("updategwarp")) {
                // Same owned-warp list as deletegwarp, gated by the same two options, checked in
                // the other order.
                if(getConfig().getBoolean("Options.use-warp-shortcards") && getConfig().getBoolean("Options.use-warp")) {
                    if(s instanceof Player) {
                        Player p = (Player) s;
                        if(a.length == 1) {
                            if(p.hasPermission("ZenroTia.WarpUpdate") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Warp.*")) {
                                for (String l : Warps.getConfigurationSection("Warps").getKeys(false)) {
                                    if (isWarpOwner(p.getName(), l)) {
                                        Tab.add(getWarpName(l));
                                    }
                                }
                            }
                        }
                    }
                }
            } else if(c.getName().equalsIgnoreCase("agwarp")) {
                // agwarp completion follows use-awarp and the AWarp permission nodes, with
                // ZenroTia.AWarp.* as the group wildcard in place of ZenroTia.Warp.*.
                if(getConfig().getBoolean("Options.use-awarp")) {
                    if(s instanceof Player) {
                        Player p = (Player) s;
                        if(a.length == 1) {
                            // Both help and version depend on the base ZenroTia.AWarp node or a
                            // wildcard.
                            if(p.hasPermission("ZenroTia.AWarp") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.AWarp.*")) {
                                Tab.add("help");
                            }
                            if(p.hasPermission("ZenroTia.AWarp") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.AWarp.*")) {
                                Tab.add("version");
                            }
                            // From here on, each admin subcommand is offered for its own AWarp
                            // node or either wildcard, mirroring the checks in the agwarp branch
                            // of onCommand.
                            if(p.hasPermission("ZenroTia.AWarpWarp") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.AWarp.*")) {
                                Tab.add("warp");
                            }
                            if(p.hasPermission("ZenroTia.AWarpSet") || p.hasPermission("ZenroTia.*")
                            || p.hasPermission("ZenroTia.AWarp.*")) {
                                Tab.add("set");
                            }
                            if(p.hasPermission("ZenroTia.AWarpDelete") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.AWarp.*")) {
                                Tab.add("delete");
                            }
                            if(p.hasPermission("ZenroTia.AWarpUpdate") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.AWarp.*")) {
                                Tab.add("update");
                            }
                            if(p.hasPermission("ZenroTia.AWarpWelcome") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.AWarp.*")) {
                                Tab.add("welcome");
                            }
                            if(p.hasPermission("ZenroTia.AWarpLock") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.AWarp.*")) {
                                Tab.add("lock");
                            }
                            if(p.hasPermission("ZenroTia.AWarpSetOwner") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.AWarp.*")) {
                                Tab.add("setowner");
                            }
                            if(p.hasPermission("ZenroTia.AWarpReset") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.AWarp.*")) {
                                Tab.add("reset");
                            }
                            if(p.hasPermission("ZenroTia.AWarpPassword") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.AWarp.*")) {
                                Tab.add("password");
                            }
                            if(p.hasPermission("ZenroTia.AWarpEffect") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.AWarp.*")) {
                                Tab.add("effect");
                            }
                            if(p.hasPermission("ZenroTia.AWarpSound") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.AWarp.*")) {
                                Tab.add("sound");
                            }
                            if(p.hasPermission("ZenroTia.AWarpCount") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.AWarp.*")) {
                                Tab.add("count");
                            }

                            if(!a[0].isEmpty()) {
                                for (String rt : Tab) {
                                    if (rt.toLowerCase().startsWith(a[0].toLowerCase())) {
                                        Tab1.add(rt);
                                    }
                                }
                                Tab.clear();
                            }
                        } else if(a.length == 2){
                            // agwarp warp takes the player to move first, so the second word
                            // offers the names of online players.
                            if(a[0].equalsIgnoreCase("warp") && (p.hasPermission("ZenroTia.AWarpWarp")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.AWarp.*"))) {
                                for(Player ca: Bukkit.getOnlinePlayers()) {
                                    Tab.add(ca.getName());
                                }
                            }
                            if(a[0].equalsIgnoreCase("delete") && (p.hasPermission("ZenroTia.AWarpDelete")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.AWarp.*"))) {
                                // Admin subcommands list every warp regardless of owner. The
                                // contains check keeps a display name from being added twice to
                                // the same Tab.
                                for (String l : Warps.getConfigurationSection("Warps").getKeys(false)) {
                                    if (!Tab.contains(getWarpName(l))) {
                                        Tab.add(getWarpName(l));
                                    }
                                }
                            }
                            if(a[0].equalsIgnoreCase("update") && (p.hasPermission("ZenroTia.AWarpUpdate")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.AWarp.*"))) {
                                for (String l : Warps.getConfigurationSection("Warps").getKeys(false)) {
                                    if (!Tab.contains(getWarpName(l))) {
                                        Tab.add(getWarpName(l));
                                    }
                                }
                            }
                            if(a[0].equalsIgnoreCase("welcome") && (p.hasPermission("ZenroTia.AWarpWelcome")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.AWarp.*"))) {
                                for (String l : Warps.getConfigurationSection("Warps").getKeys(false)) {
                                    if (!Tab.contains(getWarpName(l))) {
                                        Tab.add(getWarpName(l));
                                    }
                                }
                            }
                            if(a[0].equalsIgnoreCase("lock") && (p.hasPermission("ZenroTia.AWarpLock")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.AWarp.*"))) {
                                for (String l : Warps.getConfigurationSection("Warps").getKeys(false)) {
                                    if (!Tab.contains(getWarpName(l))) {
                                        Tab.add(getWarpName(l));
                                    }
                                }
                            }
                            if(a[0].equalsIgnoreCase("setowner") && (p.hasPermission("ZenroTia.AWarpSetOwner")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.AWarp.*"))) {
                                for (String l : Warps.getConfigurationSection("Warps").getKeys(false)) {
                                    if (!Tab.contains(getWarpName(l))) {
                                        Tab.add(getWarpName(l));
                                    }
                                }
                            }
                            if(a[0].equalsIgnoreCase("reset") && (p.hasPermission("ZenroTia.AWarpReset")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.AWarp.*"))) {
                                for (String l : Warps.getConfigurationSection("Warps").getKeys(false)) {
                                    if (!Tab.contains(getWarpName(l))) {
                                        Tab.add(getWarpName(l));
                                    }
                                }
                                // reset also accepts the word all, which the reset branch in
                                // onCommand treats as resetting every warp.
                                Tab.add("all");
                            }
                            if(a[0].equalsIgnoreCase("password") && (p.hasPermission("ZenroTia.AWarpPassword")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.AWarp.*"))) {
                                for (String l : Warps.getConfigurationSection("Warps").getKeys(false)) {
                                    if (!Tab.contains(getWarpName(l))) {
                                        Tab.add(getWarpName(l));
                                    }
                                }
                            }
                            if(a[0].equalsIgnoreCase("effect") && (p.hasPermission("ZenroTia.AWarpEffect")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.AWarp.*"))) {
                                for (String l : Warps.getConfigurationSection("Warps").getKeys(false)) {
                                    if (!Tab.contains(getWarpName(l))) {
                                        Tab.add(getWarpName(l));
                                    }
                                }
                            }
                            if(a[0].equalsIgnoreCase("sound") && (p.hasPermission("ZenroTia.AWarpSound")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.AWarp.*"))) {
                                for (String l : Warps.getConfigurationSection("Warps").getKeys(false)) {
                                    if (!Tab.contains(getWarpName(l))) {
                                        Tab.add(getWarpName(l));
                                    }
                                }
                            }
                            if(a[0].equalsIgnoreCase("count") && (p.hasPermission("ZenroTia.AWarpCount")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.AWarp.*"))) {
                                for (String l : Warps.getConfigurationSection("Warps").getKeys(false)) {
                                    if (!Tab.contains(getWarpName(l))) {
                                        Tab.add(getWarpName(l));
                                    }
                                }
                            }
                            if(!a[1].isEmpty()) {
                                for (String rt : Tab) {
                                    if (rt.toLowerCase().startsWith(a[1].toLowerCase())) {
                                        Tab1.add(rt);
                                    }
                                }
                                Tab.clear();
                            }
                        } else if(a.length == 3) {
                            if(a[0].equalsIgnoreCase("warp") && (p.hasPermission("ZenroTia.AWarpWarp")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.AWarp.*"))) {
                                // The third word of agwarp warp is the warp name, so every warp is
                                // offered here, after the player name that was completed in the
                                // second position.
                                for (String l : Warps.getConfigurationSection("Warps").getKeys(false)) {
                                    if (!Tab.contains(getWarpName(l))) {
                                        Tab.add(getWarpName(l));
                                    }
                                }
                            }
                            if(a[0].equalsIgnoreCase("welcome") && (p.hasPermission("ZenroTia.AWarpWelcome")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.AWarp.*"))) {
                                Tab.add("clear");
                            }
                            if(a[0].equalsIgnoreCase("password") && (p.hasPermission("ZenroTia.AWarpPassword")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.AWarp.*"))) {
                                Tab.add("clear");
                            }
                            if(a[0].equalsIgnoreCase("effect") && (p.hasPermission("ZenroTia.AWarpEffect")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.AWarp.*"))) {

                                try {
                                    for(Particle ca: Particle.values()) {
                                        Tab.add(ca.toString().toLowerCase());
                                    }
                                } catch(Exception ignored) { }
                                Tab.add("clear");

                            }
                            if(a[0].equalsIgnoreCase("sound") && (p.hasPermission("ZenroTia.AWarpSound")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.AWarp.*"))) {
                                for(Sound ca: Sound.values()) {
                                    Tab.add(ca.toString().toLowerCase());
                                }
                                    Tab.add("clear");
                            }
                            if(!a[2].isEmpty()) {
                                for (String rt : Tab) {
                                    if (rt.toLowerCase().startsWith(a[2].toLowerCase())) {
                                        Tab1.add(rt);
                                    }
                                }
                                Tab.clear();
                            }
                        }
                    }
                }
            } else if(c.getName().equalsIgnoreCase("ghome")) {
                // ghome completion needs Options.use-home and a player sender, like the command
                // itself.
                if(getConfig().getBoolean("Options.use-home")) {
                    if(s instanceof Player) {
                        Player p = (Player) s;
                        if(a.length == 1) {
                            // Each entry is offered for its own node or for either wildcard,
                            // ZenroTia.* or ZenroTia.Home.*.
                            if(p.hasPermission("ZenroTia.Home") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Home.*")) {
                                // Help is offered for the base ZenroTia.Home node, the same node
                                // Home checks before teleporting.
                                Tab.add("help");
                            }
                            if(p.hasPermission("ZenroTia.HomeSet") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Home.*")) {
                                Tab.add("set");
                            }
                            if(p.hasPermission("ZenroTia.HomeDelete") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Home.*")) {
                                Tab.add("delete");
                            }
                            if(p.hasPermission("ZenroTia.HomeUpdate") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Home.*")) {
                                Tab.add("update");
                            }
                            if(p.hasPermission("ZenroTia.HomeHomes") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Home.*")) {
                                Tab.add("homes");
                            }
                            if(p.hasPermission("ZenroTia.HomeBack") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Home.*")) {
                                Tab.add("back");
                            }


                            if(!a[0].isEmpty()) {
                                for (String rt : Tab) {
                                    if (rt.toLowerCase().startsWith(a[0].toLowerCase())) {
                                        Tab1.add(rt);
                                    }
                                }
                                Tab.clear();
                            }
                    } else if(a.length == 2){
                            if(a[0].equalsIgnoreCase("delete") && (p.hasPermission("ZenroTia.HomeDelete")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Home.*"))) {
                                // Homes is laid out as Homes.<homename>.<uuid>.loc, so a home name
                                // is offered only when this player's UUID has a numeric loc.x
                                // under it. Names used only by other players are skipped, and the
                                // name is shown exactly as stored, since home keys are not
                                // lower-cased.
                                for (String l : Homes.getConfigurationSection("Homes").getKeys(false)) {
                                    if (Homes.isDouble("Homes." + l + "." + p.getUniqueId().toString() + ".loc.x")) {
                                        Tab.add(l);
                                    }
                                }
                            }
                            if(a[0].equalsIgnoreCase("update") && (p.hasPermission("ZenroTia.HomeUpdate")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Home.*"))) {
                                for (String l : Homes.getConfigurationSection("Homes").getKeys(false)) {
                                    if (Homes.isDouble("Homes." + l + "." + p.getUniqueId().toString() + ".loc.x")) {
                                        Tab.add(l);
                                    }
                                }
                            }
                            if(!a[1].isEmpty()) {
                                for (String rt : Tab) {
                                    if (rt.toLowerCase().startsWith(a[1].toLowerCase())) {
                                        Tab1.add(rt);
                                    }
                                }
                                Tab.clear();
                            }
                        }
                    }
                }
            }
            // Final choice: a non-empty Tab means no filtering happened; otherwise Tab1 holds the
            // matches, possibly none. Both lists are sorted case-insensitively, so display order
            // ignores capitalization.
            if(Tab.size() == 0) {
                Tab1.sort(String::compareToIgnoreCase);
                return Tab1;
            } else {
                Tab.sort(String::compareToIgnoreCase);
                return Tab;
            }
        } catch (NullPointerException e) {
            // Returning null leaves completion to the server's default handling instead of an
            // empty list.
            return null;
        }
    }


	/**
	 * Dispatches on the command name, then on argument count and first word. Each of the seven
	 * handled names returns true, so the server does not print the command's usage text for them;
	 * any other name returns false. In the warp, shortcut, agwarp and ghome branches, a disabled
	 * use-* option means nothing is sent, yet true is still returned.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] arg) {
		if (command.getName().equalsIgnoreCase("zenrotia")) {
			if(getConfig().getBoolean("Options.use-warp")){
				if(sender instanceof Player) {
					Player player = (Player) sender;
					// No argument gives the usage error. One word is a subcommand or a warp name;
					// two words are a subcommand with a target, or a warp with its password. Three
					// or more words are the multi-argument edits.
					if(arg.length == 0) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-use-error-warp").replace("[P]", Prefix)));
					}else if(arg.length == 1) {
						if(arg[0].equalsIgnoreCase("help")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpHelpCommand.help-header").replace("[P]", Prefix)));
							player.sendMessage("");
							// Each help line appears only with its node, ZenroTia.* or ZenroTia.Warp.*.
							// The help-command line is shown to everyone.
							if(player.hasPermission("ZenroTia.Warp") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpHelpCommand.help-warp-command").replace("[P]", Prefix)));
							}
							// The help-command line has no permission condition, so a player
							// always sees at least the header, this line and the footer.
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpHelpCommand.help-help-command").replace("[P]", Prefix)));
							if(player.hasPermission("ZenroTia.WarpTop") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpHelpCommand.help-top-command").replace("[P]", Prefix)));
							}
							if(player.hasPermission("ZenroTia.WarpList") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpHelpCommand.help-list-command").replace("[P]", Prefix)));
							}
							if(player.hasPermission("ZenroTia.WarpSet") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpHelpCommand.help-set-command").replace("[P]", Prefix)));
							}
							if(player.hasPermission("ZenroTia.WarpDelete") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpHelpCommand.help-delete-command").replace("[P]", Prefix)));
							}
							if(player.hasPermission("ZenroTia.WarpUpdate") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpHelpCommand.help-update-command").replace("[P]", Prefix)));
							}
							if(player.hasPermission("ZenroTia.WarpWelcome") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpHelpCommand.help-welcome-command").replace("[P]", Prefix)));
							}
							if(player.hasPermission("ZenroTia.WarpWarps") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpHelpCommand.help-warps-command").replace("[P]", Prefix)));
							}
							if(player.hasPermission("ZenroTia.WarpLock") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpHelpCommand.help-lock-command").replace("[P]", Prefix)));
							}
							if(player.hasPermission("ZenroTia.WarpOwner") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpHelpCommand.help-owner-command").replace("[P]", Prefix)));
							}
							if(player.hasPermission("ZenroTia.WarpPassword") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpHelpCommand.help-password-command").replace("[P]", Prefix)));
							}
							if(player.hasPermission("ZenroTia.WarpEffect") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpHelpCommand.help-effect-command").replace("[P]", Prefix)));
							}
							if(player.hasPermission("ZenroTia.WarpSound") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpHelpCommand.help-sound-command").replace("[P]", Prefix)));
							}
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpHelpCommand.help-footer").replace("[P]", Prefix)));
						}else if(arg[0].equalsIgnoreCase("dev")) {
							// Sends a fixed credit line that concatenates Prefix directly instead
							// of going through a language key with [P].
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "§a Plugin-Developer:§6 Exampledev"));
						}else if(arg[0].equalsIgnoreCase("top")) {
							if(player.hasPermission("ZenroTia.WarpTop") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("TopCommand.top-header").replace("[P]", Prefix)));
								player.sendMessage("");
								// Ranks by repeated scanning. Each pass picks, among warps not yet
								// in WarpList, the one with strictly more visitors than the best
								// so far. The starting bar is warp-top-min-visitors minus one, so
								// only warps with at least the minimum qualify.
								int count = 1;
								try{
									while(count <= getConfig().getInt("Options.warp-top-amount")) {
										// Example with warp-top-amount 3, minimum 1 and visitors
										// a=5, b=2, c=0: pass 1 picks a, pass 2 picks b, and pass
										// 3 finds nothing above 0, so only two lines print. On
										// equal counts, the first key met in the section's
										// iteration order wins, because only a strictly larger
										// count replaces it.
										String warp = ""; int visitors = getConfig().getInt("Options.warp-top-min-visitors") - 1;
										for(String name : Warps.getConfigurationSection("Warps").getKeys(false)) {
											if(!WarpList.contains(name)) {
												if(getWarpVisitors(name) > visitors) {
													warp = name; visitors = getWarpVisitors(name);
												}
											}
										}
										// warp keeps the empty literal when no remaining warp
										// reaches the bar, so that pass prints nothing while count
										// still advances toward the configured amount.
										if(warp != "") {
											// Recording the printed key in WarpList keeps later
											// passes from picking the same warp again.
											WarpList.add(warp);
											// %Number% is the rank from count, %Visitors% is
											// re-read for the chosen warp, and %Ownername% is
											// resolved through the stored owner UUID.
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("TopCommand.top-list").replace("[P]", Prefix).replace("%Number%", count + "").replace("%Warpname%", getWarpName(warp)).replace("%Visitors%", getWarpVisitors(warp) + "").replace("%Ownername%", getWarpOwner(warp))));
										}
										count++;
									}
								}catch (Exception ex) {
									// Any exception during the scan, such as a store without a
									// Warps section, sends the no-warps message. Lines already
									// printed stay, and the footer follows after the catch.
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpnone-error").replace("[P]", Prefix)));									
								}
								// Clearing after the loop, also after an exception, leaves
								// WarpList empty for the next top, effect or sound listing.
								WarpList.clear();
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("TopCommand.top-footer").replace("[P]", Prefix)));
							}else {
								Warp(player, arg[0], null, false);
							}
						}else if(arg[0].equalsIgnoreCase("list")) {
							if(player.hasPermission("ZenroTia.WarpList") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								try {
									try{
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("ListCommand.list-header").replace("[P]", Prefix).replace("%Page%", "" + 1)));
										player.sendMessage("");
										int befor = getConfig().getInt("Options.warp-list-page-amount");
										// Page 1 of the listing: befor is the last position on the
										// page and count the first. With warp-list-page-amount 10
										// that is positions 1 to 10; the subtraction reduces to
										// count = 1 for any page size.
										int count = befor - (getConfig().getInt("Options.warp-list-page-amount") - 1);
										List<String> toSort = new ArrayList<String>();
										// Keys are the lower-case store names, sorted
										// case-insensitively, so the order is alphabetical and the
										// same on each call while the store is unchanged.
										for(String name : Warps.getConfigurationSection("Warps").getKeys(false)) {
											toSort.add(name);
										}
										toSort.sort(String::compareToIgnoreCase);
										while(count <= befor) {
											// Positions past the end of the sorted list are
											// skipped, so a short list simply prints fewer lines
											// and the footer still follows.
											if(toSort.size() >= count) {
												// count is 1-based, which is why the list is read at
												// count - 1.
												String warp = toSort.get(count - 1);
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("ListCommand.list-list").replace("[P]", Prefix).replace("%Number%", count + "").replace("%Warpname%", getWarpName(warp)).replace("%Visitors%", getWarpVisitors(warp) + "").replace("%Ownername%", getWarpOwner(warp))));
											}
											count++;
										}
									}catch (Exception ex) {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpnone-error").replace("[P]", Prefix)));									
									}
									WarpList.clear();
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("ListCommand.list-footer").replace("[P]", Prefix)));
								}catch (NumberFormatException e) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warplist-number-error").replace("[P]", Prefix)));
								}
							}else {
								Warp(player, arg[0], null, false);
							}
						}else if(arg[0].equalsIgnoreCase("set")) {
							// set without a name only prints its usage error. Creation needs the
							// two-word form handled further down.
							if(player.hasPermission("ZenroTia.WarpSet") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpset-use-error").replace("[P]", Prefix)));
							}else {
								Warp(player, arg[0], null, false);
							}
						}else if(arg[0].equalsIgnoreCase("delete")) {
							if(player.hasPermission("ZenroTia.WarpDelete") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpdelete-use-error").replace("[P]", Prefix)));
							}else {
								Warp(player, arg[0], null, false);
							}
						}else if(arg[0].equalsIgnoreCase("update")) {
							if(player.hasPermission("ZenroTia.WarpUpdate") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpupdate-use-error").replace("[P]", Prefix)));
							}else {
								Warp(player, arg[0], null, false);
							}
						}else if(arg[0].equalsIgnoreCase("welcome")) {
							if(player.hasPermission("ZenroTia.WarpWelcome") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpwelcome-use-error").replace("[P]", Prefix)));
							}else {
								Warp(player, arg[0], null, false);
							}
						}else if(arg[0].equalsIgnoreCase("warps")) {
							// Lists the sender's own warps with their visitor counts. Ownership is
							// matched by name through isWarpOwner, which resolves each warp's
							// stored owner UUID to a current name.
							if(player.hasPermission("ZenroTia.WarpWarps") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpsCommand.warps-header").replace("[P]", Prefix).replace("%Playername%", player.getName())));
								player.sendMessage("");
								try{
									// getWarpAmount walks every warp, so a missing section or a
									// warp with no owner field throws, and the catch sends the
									// same no-warps message as a zero count.
									if(getWarpAmount(player.getName()) != 0) {
										for(String name : Warps.getConfigurationSection("Warps").getKeys(false)) {
											if(isWarpOwner(player.getName(), name)) {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpsCommand.warps-list").replace("[P]", Prefix).replace("%Warpname%", getWarpName(name)).replace("%Visitors%", getWarpVisitors(name) + "")));
											}
										}
									}else {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpwarps-error").replace("[P]", Prefix).replace("%Playername%", player.getName())));
									}
								}catch (Exception ex) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpwarps-error").replace("[P]", Prefix).replace("%Playername%", player.getName())));
								}
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpsCommand.warps-footer").replace("[P]", Prefix)));
							}else {
								Warp(player, arg[0], null, false);
							}
						}else if(arg[0].equalsIgnoreCase("lock")) {
							if(player.hasPermission("ZenroTia.WarpLock") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warplock-use-error").replace("[P]", Prefix)));
							}else {
								Warp(player, arg[0], null, false);
							}
						}else if(arg[0].equalsIgnoreCase("owner")) {
							if(player.hasPermission("ZenroTia.WarpOwner") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpowner-use-error").replace("[P]", Prefix)));
							}
						}else if(arg[0].equalsIgnoreCase("password")) {
							if(player.hasPermission("ZenroTia.WarpPassword") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warppassword-use-error").replace("[P]", Prefix)));
							}
						}else if(arg[0].equalsIgnoreCase("effect")) {
							if(player.hasPermission("ZenroTia.WarpEffect") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								try{
									for(Particle effect : Particle.values()) {
										WarpList.add(effect.toString());
									}
									// WarpList.toString renders as [A, B], and the three
									// replacements add colour codes. For example, [FLAME, HEART]
									// becomes &7[ &eFLAME&7,&e HEART&7 ]: grey brackets and
									// commas, yellow names.
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpeffect-effects").replace("[P]", Prefix).replace("%List%", WarpList.toString().replace("[", "&7[ &e").replace("]", "&7 ]").replace(",", "&7,&e"))));
									WarpList.clear();
									return true;
								}catch(Exception ex){

								}
							}
						}else if(arg[0].equalsIgnoreCase("sound")) {
							if(player.hasPermission("ZenroTia.WarpSound") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								for(Sound sound : Sound.values()) {
									WarpList.add(sound.toString());
								}
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpsound-sounds").replace("[P]", Prefix).replace("%List%", WarpList.toString().replace("[", "&7[ &e").replace("]", "&7 ]").replace(",", "&7,&e"))));
								WarpList.clear();
								return true;
							}
						}else {
							Warp(player, arg[0], null, false);
						}
					}else if(arg.length == 2) {
						if(arg[0].equalsIgnoreCase("list")) {
							if(player.hasPermission("ZenroTia.WarpList") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								try {
									// A non-numeric page throws NumberFormatException before any
									// header is sent, so the player gets only the number error,
									// with no header or footer.
									int page = Integer.parseInt(arg[1]);
									try {
										// Pages below 1 get the no-warps message and then the
										// footer, with no header.
										if(page > 0) {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("ListCommand.list-header").replace("[P]", Prefix).replace("%Page%", page + "")));
											player.sendMessage("");
											// Page window: befor = page × page size, and count
											// starts page size − 1 below it. Example, page 2 with
											// size 10: count runs 11 to 20, and %Number% shows
											// those overall positions rather than 1 to 10.
											int befor = page * getConfig().getInt("Options.warp-list-page-amount");
											int count = befor - (getConfig().getInt("Options.warp-list-page-amount") - 1);
											List<String> toSort = new ArrayList<String>();
											for(String name : Warps.getConfigurationSection("Warps").getKeys(false)) {
												toSort.add(name);
											}
											toSort.sort(String::compareToIgnoreCase);
											while(count <= befor) {
												if(toSort.size() >= count) {
													String warp = toSort.get(count - 1);
													player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("ListCommand.list-list").replace("[P]", Prefix).replace("%Number%", count + "").replace("%Warpname%", getWarpName(warp)).replace("%Visitors%", getWarpVisitors(warp) + "").replace("%Ownername%", getWarpOwner(warp))));
												}
												count++;
											}    
										}else {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpnone-error").replace("[P]", Prefix)));															
										}
									}catch (Exception ex) {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpnone-error").replace("[P]", Prefix)));									
									}
									WarpList.clear();
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("ListCommand.list-footer").replace("[P]", Prefix)));
								}catch (NumberFormatException e) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warplist-number-error").replace("[P]", Prefix)));
								}
							}else {
								// Without the list node, list is treated as a warp name and arg[1]
								// as its password, so Warp's reserved-name rule answers.
								Warp(player, arg[0], arg[1], false);
							}
						}else if(arg[0].equalsIgnoreCase("set")) {
							if(player.hasPermission("ZenroTia.WarpSet") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								// canUseWarp blocks names that equal a subcommand, because such a
								// warp could never be reached through /zenrotia <name>; the word
								// would be routed to the subcommand.
								if(canUseWarp(arg[1])) {
									try{
										if(!isWarpExist(arg[1])) {
											// Length limits apply to the raw argument, and a
											// configured -1 turns either bound off. Example with
											// max 16 and min 3: ab fails the minimum, abc passes,
											// and a 17-character name fails the maximum; both
											// failures send the same length message.
											if(arg[1].length() <= getConfig().getInt("Options.max-warp-length") || getConfig().getInt("Options.max-warp-length") == -1) {
												if(arg[1].length() >= getConfig().getInt("Options.min-warp-length") || getConfig().getInt("Options.min-warp-length") == -1) {
													// Counts down from 100 to find the highest
													// ZenroTia.WarpAmount.N node the player holds, so the
													// largest granted N wins. A number above 100 is
													// never found. Any wildcard node stops the loop at
													// once with befor still 100.
													int befor = 100;
													while(befor >= 0) {
														if(player.hasPermission("ZenroTia.WarpAmount.*") || player.hasPermission("ZenroTia.WarpAmount." + befor) || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
															break;
														}
														befor--;
													}
													// No amount permission found: the configured default limit applies
													if(befor < 0) {
														// No amount node at all: the cap is
														// default-warp-amount. With a default of 2, a player
														// who already owns two warps is refused a third, and
														// %Warpamount% shows 2.
														if(getWarpAmount(player.getName()) < getConfig().getInt("Options.default-warp-amount")) {
															setWarp(player.getName(), arg[1], player.getLocation());
															player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpset").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
														}else {
															player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpset-amount-error").replace("[P]", Prefix).replace("%Warpname%", arg[1]).replace("%Warpamount%", getConfig().getInt("Options.default-warp-amount") + "")));
														}
														return true;
													}
													// Reached only when the scan broke early. A holder
													// of WarpAmount.* or either wildcard creates the
													// warp without their warps being counted.
													if(player.hasPermission("ZenroTia.WarpAmount.*") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
														setWarp(player.getName(), arg[1], player.getLocation());
														player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpset").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
														return true;
													}

													// befor is now the highest granted N. Example:
													// WarpAmount.3 and WarpAmount.5 give 5, so a player
													// who owns 5 is refused and one who owns 4 may
													// create a fifth. WarpAmount.0 alone gives 0, which
													// refuses every warp.
													if(getWarpAmount(player.getName()) < befor) {
														setWarp(player.getName(), arg[1], player.getLocation());
														player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpset").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
													}else {
														player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpset-amount-error").replace("[P]", Prefix).replace("%Warpname%", arg[1]).replace("%Warpamount%", befor + "")));
													}
												}else {
													player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpset-length-error").replace("[P]", Prefix).replace("%Warpname%", arg[1]).replace("%MaxLength%", getConfig().getInt("Options.max-warp-length") + "").replace("%MinLength%", getConfig().getInt("Options.min-warp-length") + "")));			
												}
											}else {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpset-length-error").replace("[P]", Prefix).replace("%Warpname%", arg[1]).replace("%MaxLength%", getConfig().getInt("Options.max-warp-length") + "").replace("%MinLength%", getConfig().getInt("Options.min-warp-length") + "")));			
											}
										}else {
											// Reports the existing warp by its stored display
											// name, which may differ in case from the typed one,
											// since existence is checked on the lower-cased key.
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpset-exist-error").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));								
										}
									}catch (Exception ex) {
										if(arg[1].length() <= getConfig().getInt("Options.max-warp-length") || getConfig().getInt("Options.max-warp-length") == -1) {
											if(arg[1].length() >= getConfig().getInt("Options.min-warp-length") || getConfig().getInt("Options.min-warp-length") == -1) {
												if(player.hasPermission("ZenroTia.WarpAmount.0") && !player.hasPermission("ZenroTia.*") && !player.hasPermission("ZenroTia.Warp.*")) {
													player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpset-amount-error").replace("[P]", Prefix).replace("%Warpname%", arg[1]).replace("%Warpamount%", "0")));
												}else {
													setWarp(player.getName(), arg[1], player.getLocation());
													player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpset").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
												}													
											}else {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpset-length-error").replace("[P]", Prefix).replace("%Warpname%", arg[1]).replace("%MaxLength%", getConfig().getInt("Options.max-warp-length") + "").replace("%MinLength%", getConfig().getInt("Options.min-warp-length") + "")));
											}
										}else {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpset-length-error").replace("[P]", Prefix).replace("%Warpname%", arg[1]).replace("%MaxLength%", getConfig().getInt("Options.max-warp-length") + "").replace("%MinLength%", getConfig().getInt("Options.min-warp-length") + "")));
										}
									}
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpcanuse-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
								}
							}else {
								Warp(player, arg[0], arg[1], false);
							}
						}else if(arg[0].equalsIgnoreCase("delete")) {
							if(player.hasPermission("ZenroTia.WarpDelete") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								try{
									// Ownership is checked by resolved owner name. For an unknown
									// warp, getWarpOwner throws on the missing owner field, and
									// the catch sends the same not-your-warp message as a foreign
									// warp.
									if(isWarpOwner(player.getName(), arg[1])){
										// The message is sent before deleteWarp because
										// getWarpName reads the entry that the deletion removes.
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpdelete").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));
										deleteWarp(arg[1]);
									}else {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
									}
								}catch (Exception ex) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
								}
							}else {
								Warp(player, arg[0], arg[1], false);
							}
						}else if(arg[0].equalsIgnoreCase("update")) {
							if(player.hasPermission("ZenroTia.WarpUpdate") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								try{
									if(isWarpOwner(player.getName(), arg[1])){
										// The warp keeps its name, owner, visitors, lock,
										// password, welcome, effect and sound; only the loc fields
										// are overwritten with the player's current position.
										updateWarp(arg[1], player.getLocation());
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpupdate").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));
									}else {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
									}
								}catch (Exception ex) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
								}
							}else {
								Warp(player, arg[0], arg[1], false);
							}
						}else if(arg[0].equalsIgnoreCase("welcome")) {
							if(player.hasPermission("ZenroTia.WarpWelcome") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpwelcome-use-error").replace("[P]", Prefix)));
							}else {
								Warp(player, arg[0], arg[1], false);
							}
						}else if(arg[0].equalsIgnoreCase("warps")) {
							if(player.hasPermission("ZenroTia.WarpWarps") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								// Listing another player's warps needs WarpWarpsOther on top of
								// WarpWarps. Without it, the player gets the can-use message with
								// the typed name.
								if(player.hasPermission("ZenroTia.WarpWarpsOther") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
									// The target is resolved by name through getOfflinePlayer, and
									// their warps are matched by owner name, exactly as the
									// sender's own list is.
									OfflinePlayer target = Bukkit.getOfflinePlayer(arg[1]);
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpsCommand.warps-header").replace("[P]", Prefix).replace("%Playername%", target.getName())));
									player.sendMessage("");
									try{
										if(getWarpAmount(target.getName()) != 0) {
											for(String name : Warps.getConfigurationSection("Warps").getKeys(false)) {
												if(isWarpOwner(target.getName(), name)) {
													player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpsCommand.warps-list").replace("[P]", Prefix).replace("%Warpname%", getWarpName(name)).replace("%Visitors%", getWarpVisitors(name) + "")));
												}
											}
										}else {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpwarps-error").replace("[P]", Prefix).replace("%Playername%", target.getName())));
										}
									}catch (Exception ex) {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpwarps-error").replace("[P]", Prefix).replace("%Playername%", target.getName())));
									}
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpsCommand.warps-footer").replace("[P]", Prefix)));
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpcanuse-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
								}
							}else {
								Warp(player, arg[0], arg[1], false);
							}
						}else if(arg[0].equalsIgnoreCase("lock")) {
							if(player.hasPermission("ZenroTia.WarpLock") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								try{
									if(isWarpOwner(player.getName(), arg[1])){
										// Toggle: a locked warp is unlocked and an unlocked one
										// locked, and the message key names the new state.
										if(isWarpLockt(arg[1])){
											setWarpLock(arg[1], false);
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warplock-false").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));
										}else {
											setWarpLock(arg[1], true);
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warplock-true").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));
										}
									}else {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
									}
								}catch (Exception ex) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
								}
							}else {
								Warp(player, arg[0], arg[1], false);
							}
						}else if(arg[0].equalsIgnoreCase("owner")) {
							if(player.hasPermission("ZenroTia.WarpOwner") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								try{
									// Any holder of WarpOwner can look up the owner of any warp;
									// there is no ownership check in this branch.
									if(isWarpExist(arg[1])) {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpowner").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1])).replace("%Ownername%", getWarpOwner(arg[1]))));
									}else {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
									}
								}catch (Exception ex) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));							
								}
							}
						}else if(arg[0].equalsIgnoreCase("password")) {
							if(player.hasPermission("ZenroTia.WarpPassword") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								try{
									if(isWarpOwner(player.getName(), arg[1])){
										// Only the owner sees the stored password, in the exact
										// text given when it was set.
										if(hasWarpPassword(arg[1])) {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warppassword").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1])).replace("%Password%", getWarpPassword(arg[1]))));										
										}else {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warppassword-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
										}
									}else {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
									}
								}catch (Exception ex) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
								}
							}
						}else if(arg[0].equalsIgnoreCase("effect")) {
							if(player.hasPermission("ZenroTia.WarpEffect") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								try{
									if(isWarpOwner(player.getName(), arg[1])){
										// Shows the stored effect name in the upper case it was
										// saved with.
										if(hasWarpEffect(arg[1])) {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpeffect-show").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1])).replace("%Effect%", getWarpEffect(arg[1]))));
										}else {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpeffect-no-effect").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));
										}
									}else {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
									}
								}catch (Exception ex) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
								}
							}else {
								Warp(player, arg[0], arg[1], false);
							}
						}else if(arg[0].equalsIgnoreCase("sound")) {
							if(player.hasPermission("ZenroTia.WarpSound") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								try{
									if(isWarpOwner(player.getName(), arg[1])){
										if(hasWarpSound(arg[1])) {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpsound-show").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1])).replace("%Sound%", getWarpSound(arg[1]))));									
										}else {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpsound-no-sound").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));									
										}
									}else {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
									}
								}catch (Exception ex) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
								}
							}else {
								Warp(player, arg[0], arg[1], false);
							}
						}else {
							Warp(player, arg[0], arg[1], false);
						}
					}else if(arg.length >= 3) {
						// Three or more words: welcome takes the rest of the line, while the other
						// edits use only arg[2] and ignore any further words.
						if(arg[0].equalsIgnoreCase("welcome")) {
							if(player.hasPermission("ZenroTia.WarpWelcome") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								try{
									if(isWarpOwner(player.getName(), arg[1])){
										if(!arg[2].equalsIgnoreCase("clear")){
											// Joins arg[2] through the last word with single
											// spaces and keeps a trailing space. "/zenrotia welcome
											// spawn Hello there" stores "Hello there ". A message
											// whose first word is "clear" (any case) clears the
											// welcome instead, so such a message cannot be set.
											String message = ""; int length = arg.length - 1; int befor = 2;
											while(!(befor > length)) {
												message += arg[befor] + " ";
												befor++;
											}
											setWarpWelcome(arg[1], message);
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpwelcome-set").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1])).replace("%Message%", message)));												
										}else {
											clearWarpWelcome(arg[1]);
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpwelcome-clear").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));									
										}
									}else {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
									}
								}catch (Exception ex) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
								}
							}else {
								Warp(player, arg[0], arg[1], false);
							}
						}else if(arg[0].equalsIgnoreCase("password")) {
							if(player.hasPermission("ZenroTia.WarpPassword") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								try{
									if(isWarpOwner(player.getName(), arg[1])){
										// The word clear (any case) removes the password, so clear
										// itself cannot be stored as a password.
										if(arg[2].equalsIgnoreCase("clear")){
											clearWarpPassword(arg[1]);
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warppassword-clear").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));												
										}else {
											// Password length bounds come from their own options,
											// and -1 disables a bound, as it does for warp names.
											if(arg[2].length() <= getConfig().getInt("Options.max-warp-password-length") || getConfig().getInt("Options.max-warp-password-length") == -1) {
												if(arg[2].length() >= getConfig().getInt("Options.min-warp-password-length") || getConfig().getInt("Options.min-warp-password-length") == -1) {
													// Replaces any earlier password on the warp.
													setWarpPassword(arg[1], arg[2]);
													player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warppassword-set").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1])).replace("%Password%", arg[2])));
												}else {
													player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warppassword-length-error").replace("[P]", Prefix).replace("%Warpname%", arg[1]).replace("%MaxLength%", getConfig().getInt("Options.max-warp-password-length") + "").replace("%MinLength%", getConfig().getInt("Options.min-warp-password-length") + "")));
												}
											}else {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warppassword-length-error").replace("[P]", Prefix).replace("%Warpname%", arg[1]).replace("%MaxLength%", getConfig().getInt("Options.max-warp-password-length") + "").replace("%MinLength%", getConfig().getInt("Options.min-warp-password-length") + "")));
											}
										}
									}else {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
									}
								}catch (Exception ex) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
								}
							}else {
								Warp(player, arg[0], arg[1], false);
							}
						}else if(arg[0].equalsIgnoreCase("effect")) {
							if(player.hasPermission("ZenroTia.WarpEffect") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								try{
									if(isWarpOwner(player.getName(), arg[1])){
										if(arg[2].equalsIgnoreCase("clear")){
											clearWarpEffect(arg[1]);
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpeffect-clear").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));												
										}else {
											// isWarpEffect matches case-insensitively against the
											// Particle names. Storing the upper-case form lets
											// Warp's Particle.valueOf find it, e.g. flame is saved
											// as FLAME.
											if(isWarpEffect(arg[2])) {
												setWarpEffect(arg[1], arg[2].toUpperCase());
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpeffect-set").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1])).replace("%Effect%", arg[2])));
											}else {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpeffect-set-error").replace("[P]", Prefix).replace("%Effect%", arg[2])));
											}
										}
									}else {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
									}
								}catch (Exception ex) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
								}
							}else {
								Warp(player, arg[0], arg[1], false);
							}
						}else if(arg[0].equalsIgnoreCase("sound")) {
							if(player.hasPermission("ZenroTia.WarpSound") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								try{
									if(isWarpOwner(player.getName(), arg[1])){
										if(arg[2].equalsIgnoreCase("clear")){
											clearWarpSound(arg[1]);
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpsound-clear").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));												
										}else {
											// Same scheme as for effects: the name is checked
											// against Sound.values and saved in upper case for
											// Sound.valueOf in Warp.
											if(isWarpSound(arg[2])) {
												setWarpSound(arg[1], arg[2].toUpperCase());
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpsound-set").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1])).replace("%Sound%", arg[2])));
											}else {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpsound-set-error").replace("[P]", Prefix).replace("%Sound%", arg[2])));
											}
										}
									}else {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
									}
								}catch (Exception ex) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
								}
							}else {
								Warp(player, arg[0], arg[1], false);
							}
						}else {
							// Any other first word with three or more arguments is a warp name,
							// with arg[1] as the password; the remaining words are dropped.
							Warp(player, arg[0], arg[1], false);
						}
					}
				}else {
					// The zenrotia command acts only for players; console senders get the console
					// error.
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-consol-error").replace("[P]", Prefix)));															
				}
			}
			// Returns true even when use-warp is off and nothing was sent.
			return true;
		}else if(command.getName().equalsIgnoreCase("setgwarp")) {
			if(getConfig().getBoolean("Options.use-warp")){	
				if(sender instanceof Player) {
					Player player = (Player) sender;
					// The shortcut works only with use-warp-shortcards on; otherwise the player
					// gets the general warp usage error.
					if(getConfig().getBoolean("Options.use-warp-shortcards")){
						if(arg.length == 1) {
							// Re-dispatches through performCommand as the player with the label
							// warp, so the permission checks of whichever command handles that
							// label run again.
							player.performCommand("warp set " + arg[0]);
						}else {
							// Any argument count other than one gets the setgwarp usage error.
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-use-error-setwarp").replace("[P]", Prefix)));
						}
					}else {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-use-error-warp").replace("[P]", Prefix)));
					}
				}else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-consol-error").replace("[P]", Prefix)));															
				}
			}
			return true;
		}else if(command.getName().equalsIgnoreCase("deletegwarp")) {
			if(getConfig().getBoolean("Options.use-warp")){	
				if(sender instanceof Player) {
					Player player = (Player) sender;
					if(getConfig().getBoolean("Options.use-warp-shortcards")){
						if(arg.length == 1) {
							// Same hand-off as setgwarp, using the delete subcommand; the target's
							// ownership is checked by the command that receives it.
							player.performCommand("warp delete " + arg[0]);
						}else {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-use-error-deletewarp").replace("[P]", Prefix)));
						}
					}else {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-use-error-warp").replace("[P]", Prefix)));
					}
				}else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-consol-error").replace("[P]", Prefix)));															
				}
			}
			return true;
		}else if(command.getName().equalsIgnoreCase("updategwarp")) {
			if(getConfig().getBoolean("Options.use-warp")){	
				if(sender instanceof Player) {
					Player player = (Player) sender;
					if(getConfig().getBoolean("Options.use-warp-shortcards")){
						if(arg.length == 1) {
							// Same hand-off as setgwarp, using the update subcommand, so the warp
							// moves to the player's position if the receiving command allows it.
							player.performCommand("warp update " + arg[0]);
						}else {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-use-error-updatewarp").replace("[P]", Prefix)));
						}
					}else {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-use-error-warp").replace("[P]", Prefix)));
					}
				}else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-consol-error").replace("[P]", Prefix)));															
				}
			}
			return true;
		}else if(command.getName().equalsIgnoreCase("agwarp")) {
			// agwarp is gated by use-awarp and by ZenroTia.AWarp, ZenroTia.* or ZenroTia.AWarp.* before any
			// subcommand, and each subcommand then needs its own node. Unknown or unauthorized
			// subcommands get the shared usage error instead of falling back to Warp.
			if(getConfig().getBoolean("Options.use-awarp")){	
				if(sender instanceof Player) {
					Player player = (Player) sender;
					if(player.hasPermission("ZenroTia.AWarp") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
						// The usage error is resolved once and reused for every unknown or
						// unauthorized subcommand below.
						String useError = Messages.getString("Messages.command-use-error-awarp").replace("[P]", Prefix);
						if(arg.length == 0) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
						}else if(arg.length == 1) {
							if(arg[0].equalsIgnoreCase("help")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("AWarpHelpCommand.help-header").replace("[P]", Prefix)));
								player.sendMessage("");
								// The help and version lines need only the base gate checked
								// above.
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("AWarpHelpCommand.help-help-command").replace("[P]", Prefix)));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("AWarpHelpCommand.help-version-command").replace("[P]", Prefix)));
								if(player.hasPermission("ZenroTia.AWarpWarp") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("AWarpHelpCommand.help-warp-command").replace("[P]", Prefix)));
								}
								if(player.hasPermission("ZenroTia.AWarpSet") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("AWarpHelpCommand.help-set-command").replace("[P]", Prefix)));
								}
								if(player.hasPermission("ZenroTia.AWarpDelete") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("AWarpHelpCommand.help-delete-command").replace("[P]", Prefix)));
								}
								if(player.hasPermission("ZenroTia.AWarpUpdate") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("AWarpHelpCommand.help-update-command").replace("[P]", Prefix)));
								}
								if(player.hasPermission("ZenroTia.AWarpWelcome") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("AWarpHelpCommand.help-welcome-command").replace("[P]", Prefix)));
								}
								if(player.hasPermission("ZenroTia.AWarpLock") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("AWarpHelpCommand.help-lock-command").replace("[P]", Prefix)));
								}
								if(player.hasPermission("ZenroTia.AWarpSetOwner") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("AWarpHelpCommand.help-setowner-command").replace("[P]", Prefix)));
								}
								if(player.hasPermission("ZenroTia.AWarpReset") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("AWarpHelpCommand.help-reset-command").replace("[P]", Prefix)));
								}
								if(player.hasPermission("ZenroTia.AWarpPassword") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("AWarpHelpCommand.help-password-command").replace("[P]", Prefix)));
								}
								if(player.hasPermission("ZenroTia.AWarpEffect") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("AWarpHelpCommand.help-effect-command").replace("[P]", Prefix)));
								}
								if(player.hasPermission("ZenroTia.AWarpSound") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("AWarpHelpCommand.help-sound-command").replace("[P]", Prefix)));
								}
								if(player.hasPermission("ZenroTia.AWarpCount") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("AWarpHelpCommand.help-count-command").replace("[P]", Prefix)));
								}
								if(player.hasPermission("ZenroTia.ZenroTiaReload") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("AWarpHelpCommand.help-gwarpreload-command").replace("[P]", Prefix)));
								}
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("AWarpHelpCommand.help-footer").replace("[P]", Prefix)));
							}else if(arg[0].equalsIgnoreCase("dev")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "§a Plugin-Developer:§6 Exampledev"));
							}else if(arg[0].equalsIgnoreCase("version")) {
								// The version shown comes from the plugin description, not from
								// umanager.
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpversion").replace("[P]", Prefix).replace("%Version%", this.getDescription().getVersion())));
							}else if(arg[0].equalsIgnoreCase("set")) {
								if(player.hasPermission("ZenroTia.AWarpSet") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									// With one word, subcommands that need arguments print their
									// own usage error, and players without the node get the shared
									// usage error instead.
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpset-use-error").replace("[P]", Prefix)));
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("warp")) {
								if(player.hasPermission("ZenroTia.AWarpWarp") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpwarp-use-error").replace("[P]", Prefix)));
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("delete")) {
								if(player.hasPermission("ZenroTia.AWarpDelete") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpdelete-use-error").replace("[P]", Prefix)));
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("update")) {
								if(player.hasPermission("ZenroTia.AWarpUpdate") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpupdate-use-error").replace("[P]", Prefix)));
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("welcome")) {
								if(player.hasPermission("ZenroTia.AWarpWelcome") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpwelcome-use-error").replace("[P]", Prefix)));
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("lock")) {
								if(player.hasPermission("ZenroTia.AWarpLock") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarplock-use-error").replace("[P]", Prefix)));
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("setowner")) {
								if(player.hasPermission("ZenroTia.AWarpSetOwner") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpsetowner-use-error").replace("[P]", Prefix)));
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("reset")) {
								if(player.hasPermission("ZenroTia.AWarpReset") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpreset-use-error").replace("[P]", Prefix)));
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("password")) {
								if(player.hasPermission("ZenroTia.AWarpPassword") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarppassword-use-error").replace("[P]", Prefix)));
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("effect")) {
								if(player.hasPermission("ZenroTia.AWarpEffect") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									try{
										for(Particle effect : Particle.values()) {
											WarpList.add(effect.toString());
										}
										// Same list formatting as the player effect listing, sent
										// under the admin message key.
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpeffect-effects").replace("[P]", Prefix).replace("%List%", WarpList.toString().replace("[", "&7[ &e").replace("]", "&7 ]").replace(",", "&7,&e"))));
										WarpList.clear();
										return true;
									}catch(Exception ex){

									}
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("sound")) {
								if(player.hasPermission("ZenroTia.AWarpSound") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									for(Sound sound : Sound.values()) {
										WarpList.add(sound.toString());
									}
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpsound-sounds").replace("[P]", Prefix).replace("%List%", WarpList.toString().replace("[", "&7[ &e").replace("]", "&7 ]").replace(",", "&7,&e"))));
									WarpList.clear();
									return true;
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("count")) {
								if(player.hasPermission("ZenroTia.AWarpCount") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpcount-use-error").replace("[P]", Prefix)));
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
							}
						}else if(arg.length == 2) {
							if(arg[0].equalsIgnoreCase("set")) {
								if(player.hasPermission("ZenroTia.AWarpSet") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									// set needs both a warp name and an owner name, so two words
									// only print its usage.
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpset-use-error").replace("[P]", Prefix)));
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("warp")) {
								if(player.hasPermission("ZenroTia.AWarpWarp") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpwarp-use-error").replace("[P]", Prefix)));
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("delete")) {
								if(player.hasPermission("ZenroTia.AWarpDelete") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									try{
										// Admins may delete any existing warp. The message goes
										// out first because getWarpName needs the entry that
										// deleteWarp removes.
										if(isWarpExist(arg[1])){
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpdelete").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));
											deleteWarp(arg[1]);
										}else {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
										}
									}catch (Exception ex) {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
									}
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("update")) {
								if(player.hasPermission("ZenroTia.AWarpUpdate") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									try{
										if(isWarpExist(arg[1])){
											// Moves any existing warp, whoever owns it, to the
											// admin's current position.
											updateWarp(arg[1], player.getLocation());
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpupdate").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));
										}else {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
										}
									}catch (Exception ex) {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
									}
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("welcome")) {
								if(player.hasPermission("ZenroTia.AWarpWelcome") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpwelcome-use-error").replace("[P]", Prefix)));
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("lock")) {
								if(player.hasPermission("ZenroTia.AWarpLock") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									try{
										if(isWarpExist(arg[1])){
											if(isWarpLockt(arg[1])){
												setWarpLock(arg[1], false);
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarplock-false").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));
											}else {
												setWarpLock(arg[1], true);
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarplock-true").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));
											}
										}else {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
										}
									}catch (Exception ex) {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
									}
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("setowner")) {
								if(player.hasPermission("ZenroTia.AWarpSetOwner") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpsetowner-use-error").replace("[P]", Prefix)));
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("reset")) {
								if(player.hasPermission("ZenroTia.AWarpReset") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									try{
										// all (any case) resets every warp, so a warp literally
										// named all can only be reset together with all the
										// others.
										if(arg[1].equalsIgnoreCase("all")){
											clearWarpVisitorsAll();
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpreset-all").replace("[P]", Prefix)));
											// With show-all-visitors-reset on, every online player
											// is told, the admin included, and the method returns
											// early.
											if(getConfig().getBoolean("Options.show-all-visitors-reset")){
												for(Player all : Bukkit.getOnlinePlayers()) {
													all.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpreset-show-all").replace("[P]", Prefix)));
												}
												return true;
											}
										}else {
											if(isWarpExist(arg[1])){
												// clearWarpVisitors removes the counter, so the warp
												// reads 0 visitors afterwards and drops out of top
												// unless the minimum is 0 or below.
												clearWarpVisitors(arg[1]);
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpreset").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));
											}else {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
											}
										}
									}catch (Exception ex) {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));									
									}
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("password")) {
								if(player.hasPermission("ZenroTia.AWarpPassword") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									try{
										if(isWarpExist(arg[1])){
											if(hasWarpPassword(arg[1])) {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarppassword").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1])).replace("%Password%", getWarpPassword(arg[1]))));										
											}else {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarppassword-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
											}
										}else {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
										}
									}catch (Exception ex) {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
									}
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("effect")) {
								if(player.hasPermission("ZenroTia.AWarpEffect") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									try{
										if(isWarpExist(arg[1])){
											if(hasWarpEffect(arg[1])) {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpeffect-show").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1])).replace("%Effect%", getWarpEffect(arg[1]))));
											}else {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpeffect-no-effect").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));
											}
										}else {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
										}
									}catch (Exception ex) {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
									}
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("sound")) {
								if(player.hasPermission("ZenroTia.AWarpSound") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									try{
										if(isWarpExist(arg[1])){
											if(hasWarpSound(arg[1])) {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpsound-show").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1])).replace("%Sound%", getWarpSound(arg[1]))));									
											}else {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpsound-no-sound").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));									
											}
										}else {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
										}
									}catch (Exception ex) {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
									}
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("count")) {
								if(player.hasPermission("ZenroTia.AWarpCount") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									try{
										if(isWarpExist(arg[1])){
											// Toggles visitor counting, and the message names the
											// state the warp is switched to. Warp adds visitors
											// only while count is true.
											if(isWarpCount(arg[1])){
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpcount-false").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));
												setWarpCount(arg[1], false);									
											}else {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpcount-true").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));									
												setWarpCount(arg[1], true);
											}
										}else {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
										}
									}catch (Exception ex) {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-haswarp-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
									}
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
							}
						}else if(arg.length >= 3) {
							if(arg[0].equalsIgnoreCase("set")) {
								// Exactly three words are accepted, the warp name and the owner;
								// more words get the usage error.
								if(arg.length == 3) {
									if(player.hasPermission("ZenroTia.AWarpSet") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
										try{
											if(!isWarpExist(arg[1])){
												if(arg[1].length() <= getConfig().getInt("Options.max-warp-length") || getConfig().getInt("Options.max-warp-length") == -1) {
													if(arg[1].length() >= getConfig().getInt("Options.min-warp-length") || getConfig().getInt("Options.min-warp-length") == -1) {
														// Creates the warp at the admin's position but owned
														// by the named player, resolved through
														// getOfflinePlayer. Unlike the player set branch, no
														// reserved-name or amount check runs here; only
														// existence and length are tested.
														setWarp(Bukkit.getOfflinePlayer(arg[2]).getName(), arg[1], player.getLocation());
														player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpset").replace("[P]", Prefix).replace("%Warpname%", arg[1]).replace("%Player%", Bukkit.getOfflinePlayer(arg[2]).getName())));
													}else {
														player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpset-length-error").replace("[P]", Prefix).replace("%Warpname%", arg[1]).replace("%MaxLength%", getConfig().getInt("Options.max-warp-length") + "").replace("%MinLength%", getConfig().getInt("Options.min-warp-length") + "")));			
													}
												}else {
													player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpset-length-error").replace("[P]", Prefix).replace("%Warpname%", arg[1]).replace("%MaxLength%", getConfig().getInt("Options.max-warp-length") + "").replace("%MinLength%", getConfig().getInt("Options.min-warp-length") + "")));			
												}
											}else {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpset-exist-error").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));								
											}
										}catch (Exception ex) {
											if(arg[1].length() <= getConfig().getInt("Options.max-warp-length") || getConfig().getInt("Options.max-warp-length") == -1) {
												if(arg[1].length() >= getConfig().getInt("Options.min-warp-length") || getConfig().getInt("Options.min-warp-length") == -1) {
													setWarp(Bukkit.getOfflinePlayer(arg[2]).getName(), arg[1], player.getLocation());
													player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpset").replace("[P]", Prefix).replace("%Warpname%", arg[1]).replace("%Player%", Bukkit.getOfflinePlayer(arg[2]).getName())));
												}else {
													player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpset-length-error").replace("[P]", Prefix).replace("%Warpname%", arg[1]).replace("%MaxLength%", getConfig().getInt("Options.max-warp-length") + "").replace("%MinLength%", getConfig().getInt("Options.min-warp-length") + "")));			
												}
											}else {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpset-length-error").replace("[P]", Prefix).replace("%Warpname%", arg[1]).replace("%MaxLength%", getConfig().getInt("Options.max-warp-length") + "").replace("%MinLength%", getConfig().getInt("Options.min-warp-length") + "")));			
											}
										}
									}else {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
									}
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("warp")) {
								if(player.hasPermission("ZenroTia.AWarpWarp") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									try{
										// The player to move is looked up among online players by
										// the name in arg[1], and an offline or unknown name gets
										// the online error.
										Player target = Bukkit.getPlayer(arg[1]);
										if(target != null && target.isOnline()) {
											if(isWarpExist(arg[2])) {
												if(canUseWarp(arg[2])) {
													// SKIP true bypasses Warp's permission, cooldown,
													// can-use and existence checks and the owner,
													// password, lock and safety decisions. The
													// warp-only-in-world check still runs. The moved
													// player's name is still put on the warp cooldown.
													Warp(target, arg[2], "", true);
													player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpwarp-teleport").replace("[P]", Prefix).replace("%Playername%", target.getName()).replace("%Warpname%", arg[2])));
												}else {
													player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpcanuse-error").replace("[P]", Prefix).replace("%Warpname%", arg[2])));
												}
											}else {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[2])));
											}
										}else {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpwarp-online-error").replace("[P]", Prefix).replace("%Playername%", arg[1])));
										}
									}catch (Exception ex) {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[2])));
									}
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("welcome")) {
								if(player.hasPermission("ZenroTia.AWarpWelcome") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
									try{
										if(isWarpExist(arg[1])){
											if(!arg[2].equalsIgnoreCase("clear")){
												// Same message joining as the player welcome branch:
												// every word from arg[2] on, each followed by one
												// space.
												String message = ""; int length = arg.length - 1; int befor = 2;
												while(!(befor > length)) {
													message += arg[befor] + " ";
													befor++;
												}
												setWarpWelcome(arg[1], message);
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpwelcome-set").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1])).replace("%Message%", message)));												
											}else {
												clearWarpWelcome(arg[1]);
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpwelcome-clear").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));									
											}
										}else {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
										}
									}catch (Exception ex) {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
									}
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("setowner")) {
								if(arg.length == 3) {
									if(player.hasPermission("ZenroTia.AWarpSetOwner") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
										try{
											if(isWarpExist(arg[1])){
												// Replaces both the stored owner UUID and the owner
												// name. The new owner gains the owner-only
												// subcommands for this warp, and the previous owner
												// loses them.
												setWarpOwner(Bukkit.getOfflinePlayer(arg[2]).getName(), arg[1]);
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpsetowner").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1])).replace("%Owner%", Bukkit.getOfflinePlayer(arg[2]).getName())));
											}else {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
											}
										}catch (Exception ex) {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
										}
									}else {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
									}
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("password")) {
								if(arg.length == 3) {
									if(player.hasPermission("ZenroTia.AWarpPassword") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
										try{
											if(isWarpExist(arg[1])){
												// clear removes the password; otherwise the same
												// length bounds apply as for players.
												if(arg[2].equalsIgnoreCase("clear")){
													clearWarpPassword(arg[1]);
													player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarppassword-clear").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));												
												}else {
													if(arg[2].length() <= getConfig().getInt("Options.max-warp-password-length") || getConfig().getInt("Options.max-warp-password-length") == -1) {
														if(arg[2].length() >= getConfig().getInt("Options.min-warp-password-length") || getConfig().getInt("Options.min-warp-password-length") == -1) {
															setWarpPassword(arg[1], arg[2]);
															player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarppassword-set").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1])).replace("%Password%", arg[2])));
														}else {
															player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarppassword-length-error").replace("[P]", Prefix).replace("%Warpname%", arg[1]).replace("%MaxLength%", getConfig().getInt("Options.max-warp-password-length") + "").replace("%MinLength%", getConfig().getInt("Options.min-warp-password-length") + "")));
														}
													}else {
														player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarppassword-length-error").replace("[P]", Prefix).replace("%Warpname%", arg[1]).replace("%MaxLength%", getConfig().getInt("Options.max-warp-password-length") + "").replace("%MinLength%", getConfig().getInt("Options.min-warp-password-length") + "")));
													}
												}
											}else {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
											}
										}catch (Exception ex) {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
										}
									}else {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
									}
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("effect")) {
								if(arg.length == 3) {
									if(player.hasPermission("ZenroTia.AWarpEffect") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
										try{
											if(isWarpExist(arg[1])){
												if(arg[2].equalsIgnoreCase("clear")){
													clearWarpEffect(arg[1]);
													player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpeffect-clear").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));												
												}else {
													if(isWarpEffect(arg[2])) {
														setWarpEffect(arg[1], arg[2].toUpperCase());
														player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpeffect-set").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1])).replace("%Effect%", arg[2])));
													}else {
														player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpeffect-set-error").replace("[P]", Prefix).replace("%Effect%", arg[2])));
													}
												}
											}else {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
											}
										}catch (Exception ex) {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
										}
									}else {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
									}
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else if(arg[0].equalsIgnoreCase("sound")) {
								if(arg.length == 3) {
									if(player.hasPermission("ZenroTia.AWarpSound") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
										try{
											if(isWarpExist(arg[1])){
												if(arg[2].equalsIgnoreCase("clear")){
													clearWarpSound(arg[1]);
													player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpsound-clear").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));												
												}else {
													if(isWarpSound(arg[2])) {
														setWarpSound(arg[1], arg[2].toUpperCase());
														player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpsound-set").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1])).replace("%Sound%", arg[2])));
													}else {
														player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpsound-set-error").replace("[P]", Prefix).replace("%Effect%", arg[2])));
													}
												}
											}else {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
											}
										}catch (Exception ex) {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpexist-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
										}
									}else {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
									}
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
								}
							}else {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
							}
						}
					}else {
						// Players without the base AWarp nodes get the permission error for every
						// agwarp use, help included.
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-permission-error").replace("[P]", Prefix)));
					}
				}else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-consol-error").replace("[P]", Prefix)));															
				}
			}
			return true;
		}else if(command.getName().equalsIgnoreCase("ghome")) {
			if(getConfig().getBoolean("Options.use-home")){	
				if(sender instanceof Player) {
					Player player = (Player) sender;
					// Resolved once per call and used for the no-argument case.
					String useError = Messages.getString("Messages.command-use-error-home").replace("[P]", Prefix);
					if(arg.length == 0) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
					}else if(arg.length == 1) {
						if(arg[0].equalsIgnoreCase("help")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("HomeHelpCommand.help-header").replace("[P]", Prefix)));
							player.sendMessage("");
							// Each home help line appears only with its node, ZenroTia.* or
							// ZenroTia.Home.*. The help-command line is shown to everyone.
							if(player.hasPermission("ZenroTia.Home") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Home.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("HomeHelpCommand.help-home-command").replace("[P]", Prefix)));
							}
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("HomeHelpCommand.help-help-command").replace("[P]", Prefix)));
							if(player.hasPermission("ZenroTia.HomeSet") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Home.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("HomeHelpCommand.help-set-command").replace("[P]", Prefix)));
							}
							if(player.hasPermission("ZenroTia.HomeDelete") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Home.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("HomeHelpCommand.help-delete-command").replace("[P]", Prefix)));
							}
							if(player.hasPermission("ZenroTia.HomeUpdate") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Home.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("HomeHelpCommand.help-update-command").replace("[P]", Prefix)));
							}
							if(player.hasPermission("ZenroTia.HomeHomes") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Home.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("HomeHelpCommand.help-homes-command").replace("[P]", Prefix)));
							}
							if(player.hasPermission("ZenroTia.HomeBack") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Home.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("HomeHelpCommand.help-back-command").replace("[P]", Prefix)));
							}
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("HomeHelpCommand.help-footer").replace("[P]", Prefix)));
						}else if(arg[0].equalsIgnoreCase("dev")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "§a Plugin-Developer:§6 Exampledev"));
						}else if(arg[0].equalsIgnoreCase("set")) {
							if(player.hasPermission("ZenroTia.HomeSet") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Home.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homeset-use-error").replace("[P]", Prefix)));
							}else {
								// Without the node, set becomes a home name for Home, and
								// canUseHome rejects it there, after Home's own permission and
								// cooldown checks.
								Home(player, arg[0]);
							}
						}else if(arg[0].equalsIgnoreCase("delete")) {
							if(player.hasPermission("ZenroTia.HomeDelete") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Home.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homedelete-use-error").replace("[P]", Prefix)));
							}else {
								Home(player, arg[0]);
							}
						}else if(arg[0].equalsIgnoreCase("update")) {
							if(player.hasPermission("ZenroTia.HomeUpdate") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Home.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homeupdate-use-error").replace("[P]", Prefix)));
							}else {
								Home(player, arg[0]);
							}
						}else if(arg[0].equalsIgnoreCase("homes")) {
							if(player.hasPermission("ZenroTia.HomeHomes") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Home.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("HomesCommand.homes-header").replace("[P]", Prefix).replace("%Playername%", player.getName())));
								player.sendMessage("");
								try{
									// Lists this player's homes by scanning every home name for a
									// loc.x under their UUID. Coordinates are printed through
									// getInt, which drops the fraction, e.g. 12.7 shows as 12 and
									// -3.4 as -3.
									if(getHomeAmount(player.getName()) != 0) {
										for(String name : Homes.getConfigurationSection("Homes").getKeys(false)) {
											if(Homes.isDouble("Homes." + name + "." + player.getUniqueId().toString() + ".loc.x")) {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("HomesCommand.homes-list").replace("[P]", Prefix).replace("%Homename%", name).replace("%X%", Homes.getInt("Homes." + name + "." + player.getUniqueId().toString() + ".loc.x") + "").replace("%Y%", Homes.getInt("Homes." + name + "." + player.getUniqueId().toString() + ".loc.y") + "").replace("%Z%", Homes.getInt("Homes." + name + "." + player.getUniqueId().toString() + ".loc.z") + "").replace("%World%", Homes.getString("Homes." + name + "." + player.getUniqueId().toString() + ".loc.world"))));
											}
										}
									}else {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homehomes-error").replace("[P]", Prefix).replace("%Playername%", player.getName())));
									}
								}catch (Exception ex) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homehomes-error").replace("[P]", Prefix).replace("%Playername%", player.getName())));
								}
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("HomesCommand.homes-footer").replace("[P]", Prefix)));
							}else {
								Home(player, arg[0]);
							}
						}else if(arg[0].equalsIgnoreCase("back")) {
							if(player.hasPermission("ZenroTia.HomeBack") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Home.*")) {
								// homeback holds the spot the player left on their last home
								// teleport. It is used once and then removed.
								if(homeback.containsKey(player)) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homeback").replace("[P]", Prefix)));
									// This teleport does not go through Home, so the home cooldown
									// neither blocks it nor starts.
									player.teleport(homeback.get(player));
									homeback.remove(player);
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homeback-error").replace("[P]", Prefix)));
								}
							}else {
								Home(player, arg[0]);
							}
						}else {
							Home(player, arg[0]);
						}
					}else if(arg.length == 2) {
						if(arg[0].equalsIgnoreCase("set")) {
							if(player.hasPermission("ZenroTia.HomeSet") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Home.*")) {
								// canUseHome keeps subcommand words from becoming home names,
								// since /ghome <name> would route them to the subcommand instead.
								if(canUseHome(arg[1])) {
									try{
										// isHomeExist looks only at this player's entries, so two
										// players may each own a home with the same name.
										if(!isHomeExist(player.getName(), arg[1])) {
											if(arg[1].length() <= getConfig().getInt("Options.max-home-length") || getConfig().getInt("Options.max-home-length") == -1) {
												if(arg[1].length() >= getConfig().getInt("Options.min-home-length") || getConfig().getInt("Options.min-home-length") == -1) {
													// Same scan as for warps, over ZenroTia.HomeAmount.N
													// with ZenroTia.Home.* as the wildcard. The highest N
													// up to 100 is the allowed total, no node means
													// default-home-amount, and wildcards are unlimited.
													int befor = 100;
													while(befor >= 0) {
														if(player.hasPermission("ZenroTia.HomeAmount.*") || player.hasPermission("ZenroTia.HomeAmount." + befor) || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Home.*")) {
															break;
														}
														befor--;
													}
													// No amount permission found: the configured default limit applies
													if(befor < 0) {
														// No amount node: the cap is default-home-amount.
														// With 1, a player who already has one home is
														// refused a second.
														if(getHomeAmount(player.getName()) < getConfig().getInt("Options.default-home-amount")) {
															setHome(player.getName(), arg[1], player.getLocation());
															player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homeset").replace("[P]", Prefix).replace("%Homename%", arg[1])));
														}else {
															player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homeset-amount-error").replace("[P]", Prefix).replace("%Homename%", arg[1]).replace("%Homeamount%", getConfig().getInt("Options.default-home-amount") + "")));
														}
														return true;
													}
													if(player.hasPermission("ZenroTia.HomeAmount.*") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Home.*")) {
														setHome(player.getName(), arg[1], player.getLocation());
														player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homeset").replace("[P]", Prefix).replace("%Homename%", arg[1])));
														return true;
													}
													// befor is the highest ZenroTia.HomeAmount.N
													// granted. For example, HomeAmount.2 lets a player
													// with one home add a second and refuses a third.
													if(getHomeAmount(player.getName()) < befor) {
														setHome(player.getName(), arg[1], player.getLocation());
														player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homeset").replace("[P]", Prefix).replace("%Homename%", arg[1])));
													}else {
														player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homeset-amount-error").replace("[P]", Prefix).replace("%Homename%", arg[1]).replace("%Homeamount%", befor + "")));
													}
												}else {
													player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homeset-length-error").replace("[P]", Prefix).replace("%Homename%", arg[1]).replace("%MaxLength%", getConfig().getInt("Options.max-home-length") + "").replace("%MinLength%", getConfig().getInt("Options.min-home-length") + "")));			
												}
											}else {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homeset-length-error").replace("[P]", Prefix).replace("%Homename%", arg[1]).replace("%MaxLength%", getConfig().getInt("Options.max-home-length") + "").replace("%MinLength%", getConfig().getInt("Options.min-home-length") + "")));			
											}
										}else {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homeset-exist-error").replace("[P]", Prefix).replace("%Homename%", arg[1])));								
										}
									}catch (Exception ex) {
										if(arg[1].length() <= getConfig().getInt("Options.max-home-length") || getConfig().getInt("Options.max-home-length") == -1) {
											if(arg[1].length() >= getConfig().getInt("Options.min-home-length") || getConfig().getInt("Options.min-home-length") == -1) {
												if(player.hasPermission("ZenroTia.HomeAmount.0") && !player.hasPermission("ZenroTia.*") && !player.hasPermission("ZenroTia.Home.*")) {
													player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homeset-amount-error").replace("[P]", Prefix).replace("%Homename%", arg[1]).replace("%Homeamount%", getConfig().getInt("Options.default-home-amount") + "")));
												}else {
													setHome(player.getName(), arg[1], player.getLocation());
													player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homeset").replace("[P]", Prefix).replace("%Homename%", arg[1])));
												}													
											}else {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homeset-length-error").replace("[P]", Prefix).replace("%Homename%", arg[1]).replace("%MaxLength%", getConfig().getInt("Options.max-home-length") + "").replace("%MinLength%", getConfig().getInt("Options.min-home-length") + "")));
											}
										}else {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homeset-length-error").replace("[P]", Prefix).replace("%Homename%", arg[1]).replace("%MaxLength%", getConfig().getInt("Options.max-home-length") + "").replace("%MinLength%", getConfig().getInt("Options.min-home-length") + "")));
										}
									}
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homecanuse-error").replace("[P]", Prefix).replace("%Homename%", arg[1])));
								}
							}else {
								Home(player, arg[0]);
							}
						}else if(arg[0].equalsIgnoreCase("delete")) {
							if(player.hasPermission("ZenroTia.HomeDelete") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Home.*")) {
								try{
									if(isHomeExist(player.getName(), arg[1])){
										// deleteHome removes only this player's entry under that
										// home name.
										deleteHome(player.getName(), arg[1]);
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homedelete").replace("[P]", Prefix).replace("%Homename%", arg[1])));
									}else {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homeexist-error").replace("[P]", Prefix).replace("%Homename%", arg[1])));
									}
								}catch (Exception ex) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-home-all-error").replace("[P]", Prefix).replace("%Homename%", arg[1])));
								}
							}else {
								Home(player, arg[0]);
							}
						}else if(arg[0].equalsIgnoreCase("update")) {
							if(player.hasPermission("ZenroTia.HomeUpdate") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Home.*")) {
								try{
									if(isHomeExist(player.getName(), arg[1])){
										// updateHome rewrites the same loc fields that setHome
										// writes, so the home simply moves to the current
										// position.
										updateHome(player.getName(), arg[1], player.getLocation());
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homeupdate").replace("[P]", Prefix).replace("%Homename%", arg[1])));
									}else {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homeexist-error").replace("[P]", Prefix).replace("%Homename%", arg[1])));
									}
								}catch (Exception ex) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-home-all-error").replace("[P]", Prefix).replace("%Homename%", arg[1])));
								}
							}else {
								Home(player, arg[0]);
							}
						}else {
							// An unknown first word with a second word teleports to the home named
							// by the first word; the second word is ignored, as are extra words
							// below.
							Home(player, arg[0]);
						}
					}else if(arg.length > 2) {
						Home(player, arg[0]);
					}
				}else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-consol-error").replace("[P]", Prefix)));															
				}
			}
			return true;
		}else if(command.getName().equalsIgnoreCase("gwarpreload")) {
			// The reply is built before reload runs, so it comes from the language and prefix in
			// use before the reload.
			String reloadMessage = Messages.getString("Messages.command-config-reload").replace("[P]", Prefix);
			if(sender instanceof Player) {
				Player player = (Player) sender;
				// Players need ZenroTia.ZenroTiaReload, ZenroTia.* or ZenroTia.AWarp.* to reload. The console
				// branch below reloads without any permission check.
				if(player.hasPermission("ZenroTia.ZenroTiaReload") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
					reload();
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', reloadMessage));	
				}else {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-permission-error").replace("[P]", Prefix)));
				}
			}else{
				reload();
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', reloadMessage));	
			}
			return true;
		}
		// Command names not handled above return false.
		return false;	
	}
	
    /**
     * The order matters. reloadConfig comes first so Lang.lang is current, copyFiles restores
     * missing languages, and the new Messages and Prefix are loaded last. updateCheck still uses
     * the previous Messages and Prefix because they are reassigned after it. The Warps and Homes
     * stores are not re-read here; they keep their in-memory state.
     */
    private void reload() {
    	reloadConfig();
        copyFiles();
    	updateCheck();
    	Messages = YamlConfiguration.loadConfiguration(new File("plugins/ZenroTia/lang", getConfig().getString("Lang.lang")+".yml"));
    	Prefix = Messages.getString("Plugin.plugin-prefix");
    }

	
	/*
	 * WARPS
	 */
	public void Warp(Player p, String Warpname, String Passwort, Boolean SKIP) {
		//Abfrage für Permission
    	if(!p.hasPermission("ZenroTia.Warp") && !(p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Warp.*")) && !SKIP) {
    		// Without SKIP, the caller needs ZenroTia.Warp or a wildcard to teleport at all;
    		// subcommand fallbacks land here too.
    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-permission-error").replace("[P]", Prefix)));
    		return;
    	}
    	//Abfrage damit man sich nicht mehrmals in der selben zeit Warpen kann.
    	if(WarpTP.contains(p.getName()) && !(p.hasPermission("ZenroTia.*")||p.hasPermission("ZenroTia.Warp.*")||p.hasPermission("ZenroTia.WarpTimeIgnore")) && !SKIP) {
    		// A name still in WarpTP means the cooldown is running, and ZenroTia.*,
    		// ZenroTia.Warp.* and WarpTimeIgnore skip it. %Time% shows the full configured length,
    		// not the time left.
    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-error").replace("[P]", Prefix).replace("%Warpname%", Warpname).replace("%Time%", getConfig().getInt("Options.warp-teleport-cooldown-seconds")+"")));
    		return;
    	}
    	//CAN USE WARP?
    	if(!canUseWarp(Warpname) && !SKIP) {
    		// Reserved subcommand words are turned away here before any lookup in the store.
    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpcanuse-error").replace("[P]", Prefix).replace("%Warpname%", Warpname)));
    			return;
    	}

    	// Any exception from here on ends with the general warp error, for example a warp missing
    	// its owner field or a lookup that throws during the teleport.
    	try {
    		//Prüft ob der Warp existiert.
    		if(!isWarpExist(Warpname) && !SKIP) {
    			p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpexist-error").replace("[P]", Prefix).replace("%Warpname%", Warpname)));
    			return;
    		}
    		
    		//Schaut ob der Spieler nur Warps in der selben Welt benutzen darf.
    		if(getConfig().getBoolean("Options.warp-only-in-world") && getWarpLocation(Warpname).getWorld() != p.getLocation().getWorld()) {
    			p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-world-error").replace("[P]", Prefix).replace("%Warpname%", getWarpName(Warpname))));
    			return;	
    		}
    		
    		//CAN TeleportieRen?
    		boolean teleport = false;
    		if(!SKIP) {
    			
        		//WARPOWNER?
        		if(isWarpOwner(p.getName(), Warpname)) {
        			// The owner passes without password or lock checks; only the safe-spot test
        			// can stop them.
        			if(getConfig().getBoolean("Options.use-safe-warp") && !p.hasPermission("ZenroTia.WarpSaveIgnore") ) {
        				if(isWarpSave(Warpname)) {
        					teleport = true;
        				}else {
                			p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-save-error").replace("[P]", Prefix).replace("%Warpname%", getWarpName(Warpname))));
        				}
        			}else {
        				teleport = true;
        			}
        		} else
        		//Password?
        		if(hasWarpPassword(Warpname)) {
        			// A warp with a password: PasswordIgnore or a wildcard skips the password, but
        			// the lock still applies, and LockIgnore or a wildcard passes that too.
        			if(p.hasPermission("ZenroTia.WarpPasswordIgnore") || (p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Warp.*"))) {
        				if(isWarpLockt(Warpname)) {
        					if(p.hasPermission("ZenroTia.WarpLockIgnore") || (p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Warp.*"))) {
        	        			if(getConfig().getBoolean("Options.use-safe-warp") && !p.hasPermission("ZenroTia.WarpSaveIgnore") ) {
        	        				if(isWarpSave(Warpname)) {
        	        					teleport = true;
        	        				}else {
        	                			p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-save-error").replace("[P]", Prefix).replace("%Warpname%", getWarpName(Warpname))));
        	        				}
        	        			}else {
        	        				teleport = true;
        	        			}
        					}else {
        						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-lock-error").replace("[P]", Prefix).replace("%Warpname%", getWarpName(Warpname))));
        					}
        				}else {
        					if(getConfig().getBoolean("Options.use-safe-warp") && !p.hasPermission("ZenroTia.WarpSaveIgnore") ) {
        						if(isWarpSave(Warpname)) {
        							teleport = true;
        						}else {
        		        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-save-error").replace("[P]", Prefix).replace("%Warpname%", getWarpName(Warpname))));
        						}
        					}else {
        						teleport = true;
        					}
        				}
        			}else {
        				//Password angegben?
        				if(Passwort != null) {
       					//Password richtig?
       					if(Passwort.equalsIgnoreCase(getWarpPassword(Warpname))) {
        					// Passwords compare case-insensitively, so a stored Abc accepts abc.
        					// Even a correct password still leaves the lock and safety checks to
        					// pass.
        					if(isWarpLockt(Warpname)) {
        						if(p.hasPermission("ZenroTia.WarpLockIgnore") || (p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Warp.*"))) {
        		        			if(getConfig().getBoolean("Options.use-safe-warp") && !p.hasPermission("ZenroTia.WarpSaveIgnore") ) {
        		        				if(isWarpSave(Warpname)) {
        		        					teleport = true;
        		        				}else {
        		                			p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-save-error").replace("[P]", Prefix).replace("%Warpname%", getWarpName(Warpname))));
        		        				}
        		        			}else {
        		        				teleport = true;
        		        			}
        						}else {
        							p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-lock-error").replace("[P]", Prefix).replace("%Warpname%", getWarpName(Warpname))));
        						}
        					}else {
            					if(getConfig().getBoolean("Options.use-safe-warp") && !p.hasPermission("ZenroTia.WarpSaveIgnore") ) {
            	    				if(isWarpSave(Warpname)) {
            	    					teleport = true;
            	    				}else {
            	            			p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-save-error").replace("[P]", Prefix).replace("%Warpname%", getWarpName(Warpname))));
            	    				}
            					}else {
            						teleport = true;
            					}
        					}
        				}else {
        					// A password was given but does not match the stored one.
        					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-password-wrong-error").replace("[P]", Prefix).replace("%Warpname%", getWarpName(Warpname))));
        				}
        			}else {
        				// No password was given for a protected warp; single-word calls pass null
        				// for Passwort and end here.
        				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-password-error").replace("[P]", Prefix).replace("%Warpname%", getWarpName(Warpname))));
        			}
        			}
        		} else
        		//Lockt?
        		if(isWarpLockt(Warpname)) {
        			// A locked warp without a password: only LockIgnore or a wildcard lets the
        			// player in.
        			if(p.hasPermission("ZenroTia.WarpLockIgnore") || (p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Warp.*"))) {
        				if(getConfig().getBoolean("Options.use-safe-warp") && !p.hasPermission("ZenroTia.WarpSaveIgnore") ) {
        					if(isWarpSave(Warpname)) {
        						teleport = true;
        					}else {
        		    			p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-save-error").replace("[P]", Prefix).replace("%Warpname%", getWarpName(Warpname))));
        					}
        				}else {
        					teleport = true;
        				}
        			}else {
        				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-lock-error").replace("[P]", Prefix).replace("%Warpname%", getWarpName(Warpname))));
        			}
        		}else
        		//KEIN Spezial Warp
        		if(getConfig().getBoolean("Options.use-safe-warp") && !p.hasPermission("ZenroTia.WarpSaveIgnore") ) {
        			if(isWarpSave(Warpname)) {
        				teleport = true;
        			}else {
        				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-save-error").replace("[P]", Prefix).replace("%Warpname%", getWarpName(Warpname))));
        			}
        		}else {
        				teleport = true;        			
        		}
			}else {
				// With SKIP, none of the access checks ran, so teleport is set directly.
				teleport = true;
			}
			
    		//TELEPORTIERUNG
    		if(teleport || SKIP) {
    			//TP
    			TeleportWarp(p.getName(), Warpname);
    			// TeleportWarp looks the player up again by name before teleporting, so p must be
    			// the online player of that name.
    			p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp").replace("[P]", Prefix).replace("%Warpname%", getWarpName(Warpname))));
    			
    			// Tells a WarpSaveIgnore holder that they were moved to a spot that fails the
    			// safety test.
    			if(getConfig().getBoolean("Options.use-safe-warp") && p.hasPermission("ZenroTia.WarpSaveIgnore") && !isWarpSave(Warpname)) {
    				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-ignore-save").replace("[P]", Prefix)));
    			}
    			
    			//ADD Visitors
    			if(isWarpCount(Warpname)) {
    				//OWNER
    				if(isWarpOwner(p.getName(), Warpname) && getConfig().getBoolean("Options.warp-owner-add-visitor")) {
    					// Visitors are counted only while the warp's count flag is set, and the
    					// owner counts only with warp-owner-add-visitor. Example: 4 visitors
    					// become 5, and the file is saved at once.
    					setWarpVisitors(Warpname, getWarpVisitors(Warpname)+1);
    				} else
    				if(!isWarpOwner(p.getName(), Warpname)) {
    					setWarpVisitors(Warpname, getWarpVisitors(Warpname)+1);
    				}
    			}
    			// After a successful teleport the player is reminded of a password or lock, and
    			// owners and bypass holders see these reminders too.
    			if(hasWarpPassword(Warpname)) {
    				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-has-password").replace("[P]", Prefix)));
    			}
    			if(isWarpLockt(Warpname)) {
    				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-is-lock").replace("[P]", Prefix)));
    			}
    			if(hasWarpWelcome(Warpname)) {
    				// %Message% is replaced first, so placeholders typed into the welcome text,
    				// such as %Player% or %Date%, are expanded by the later replacements. Time and
    				// date use the server's default time zone, formatted as HH:mm:ss and
    				// dd.MM.yyyy.
    				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-welcome").replace("%Message%", getWarpWelcome(Warpname)).replace("[P]", Prefix).replace("%Playername%", p.getName()).replace("%Player%", p.getName()).replace("%Owner%", getWarpOwner(Warpname)).replace("%Ownername%", getWarpOwner(Warpname)).replace("%Warp%", getWarpName(Warpname)).replace("%Warpname%", getWarpName(Warpname)).replace("%Visitor%", getWarpVisitors(Warpname)+"").replace("%Time%", new SimpleDateFormat("HH:mm:ss").format(new Date())).replace("%Date%", new SimpleDateFormat("dd.MM.yyyy").format(new Date())+"")));
    			}

    			try {
    				//EFFECT
        			if(hasWarpEffect(Warpname)) {
        				// Player.spawnParticle shows the particles to this player only, at their
        				// post-teleport position, with amount, offsets and speed from
        				// WarpEffectOptions. A stored name that Particle.valueOf rejects throws
        				// and is silently ignored.
        				p.spawnParticle(Particle.valueOf(getWarpEffect(Warpname)), p.getLocation(), getConfig().getInt("WarpEffectOptions.particle-amount"), getConfig().getDouble("WarpEffectOptions.particle-offset-x"), getConfig().getDouble("WarpEffectOptions.particle-offset-y"), getConfig().getDouble("WarpEffectOptions.particle-offset-z"), getConfig().getDouble("WarpEffectOptions.particle-speed"));
        			}
    			}catch(Exception e) {
    				
    			}
    			try {
    				//SOUND
    				if(hasWarpSound(Warpname)) {
    					// The sound is also heard only by this player. Volume and pitch come from
    					// WarpSoundOptions as doubles cast to float, and an unknown stored name is
    					// ignored.
    					p.playSound(p.getLocation(), Sound.valueOf(getWarpSound(Warpname)), (float) getConfig().getDouble("WarpSoundOptions.sound-volume"), (float) getConfig().getDouble("WarpSoundOptions.sound-pitch"));
    				}
    			}catch(Exception e) {
    				
    			}
    			//ANTI SPAM
    			WarpTP.add(p.getName());
    			// The delay is in ticks at 20 per second, e.g. warp-teleport-cooldown-seconds 5
    			// gives 100 ticks before the name leaves WarpTP.
    			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
    				public void run() {
    					if(WarpTP.contains(p.getName())) {
    						WarpTP.remove(p.getName());
    					}
    				}
    			}, 20*(getConfig().getInt("Options.warp-teleport-cooldown-seconds")));
    		}
    	}catch(Exception d) {
    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-all-error").replace("[P]", Prefix).replace("%Warpname%", Warpname)));
    	}
	}

	/*
	 * SUPPORT
	 */
	public static void TeleportWarp(String Playername, String Warpname) {
		// Looks the player up through Bukkit.getPlayer and reads the loc fields under the
		// lower-case key. The Location includes yaw and pitch, so the player faces the saved
		// direction. A name with no online match makes getPlayer return null and the call throw.
		Bukkit.getPlayer(Playername).teleport(new Location(Bukkit.getWorld(Warps.getString("Warps."+Warpname.toLowerCase()+".loc.world")), Warps.getDouble("Warps."+Warpname.toLowerCase()+".loc.x"), Warps.getDouble("Warps."+Warpname.toLowerCase()+".loc.y"), Warps.getDouble("Warps."+Warpname.toLowerCase()+".loc.z"), (float) Warps.getDouble("Warps."+Warpname.toLowerCase()+".loc.yaw"), (float) Warps.getDouble("Warps."+Warpname.toLowerCase()+".loc.pitch")));
	}
	/**
	 * The store key is the lower-cased name, while .name keeps the typed form, e.g. SpawnHub is
	 * stored under Warps.spawnhub with name SpawnHub. The owner is saved twice, as a UUID string
	 * and as the name at that time, and getWarpOwner falls back to the latter. Counting starts on,
	 * and updateWarp writes the location and saves, so no separate save is needed here.
	 */
	public static void setWarp(String Ownername, String Warpname, Location Loc) {
		Warps.set("Warps."+Warpname.toLowerCase()+".name", Warpname);
		Warps.set("Warps."+Warpname.toLowerCase()+".owner", Bukkit.getOfflinePlayer(Ownername).getUniqueId()+"");
		Warps.set("Warps."+Warpname.toLowerCase()+".ownername", Bukkit.getOfflinePlayer(Ownername).getName());
		
		Warps.set("Warps."+Warpname.toLowerCase()+".count", true);
		updateWarp(Warpname, Loc);
	}
	public static void deleteWarp(String Warpname) {
		// Setting the section to null removes every field of the warp at once before the save.
		Warps.set("Warps."+Warpname.toLowerCase(), null);
		saveWarps();
	}

	/**
	 * Updates both owner fields together so that getWarpOwner's fallback name matches the new
	 * UUID.
	 */
	public static void setWarpOwner(String Ownername, String Warpname) {
		Warps.set("Warps."+Warpname.toLowerCase()+".owner", Bukkit.getOfflinePlayer(Ownername).getUniqueId()+"");
		Warps.set("Warps."+Warpname.toLowerCase()+".ownername", Bukkit.getOfflinePlayer(Ownername).getName());
		saveWarps();
	}

	public static String getWarpOwner(String Warpname) {
		// Resolves the name from the stored UUID, so ownership checks follow whatever name the
		// server reports for that UUID. A missing owner field makes UUID.fromString throw, and the
		// callers catch that.
		String owner = Bukkit.getOfflinePlayer(UUID.fromString(Warps.getString("Warps."+Warpname.toLowerCase()+".owner"))).getName();
		// When the server has no name for the UUID, the name saved with the warp is used instead.
		if(owner == null)	return Warps.getString("Warps."+Warpname.toLowerCase()+".ownername");
		return owner;
	}
	
	public static int getWarpVisitors(String Warpname) {
		// An absent visitors field reads as 0, which is how reset counters appear.
		return Warps.getInt("Warps."+Warpname.toLowerCase()+".visitors");
	}
	
	public static void setWarpVisitors(String Warpname, int Amount) {
		// Saves immediately, so each counted visit writes the whole warp file.
		Warps.set("Warps."+Warpname.toLowerCase()+".visitors", Amount);
		saveWarps();
	}
	public static void updateWarp(String Warpname, Location Loc) {
		// Stores raw doubles plus the world name, and yaw and pitch keep the facing. Loc must
		// carry a world because getWorld().getName() is called on it.
		Warps.set("Warps."+Warpname.toLowerCase()+".loc.x", Loc.getX());
		Warps.set("Warps."+Warpname.toLowerCase()+".loc.y", Loc.getY());
		Warps.set("Warps."+Warpname.toLowerCase()+".loc.z", Loc.getZ());
		Warps.set("Warps."+Warpname.toLowerCase()+".loc.pitch", Loc.getPitch());
		Warps.set("Warps."+Warpname.toLowerCase()+".loc.yaw", Loc.getYaw());
		Warps.set("Warps."+Warpname.toLowerCase()+".loc.world", Loc.getWorld().getName());
		saveWarps();
	}
	public static Location getWarpLocation(String Warpname) {
		// Builds a new Location on each call from the stored fields. The world is looked up by
		// name and is null when no loaded world has that name.
		return new Location(Bukkit.getWorld(Warps.getString("Warps."+Warpname.toLowerCase()+".loc.world")), Warps.getDouble("Warps."+Warpname.toLowerCase()+".loc.x"), Warps.getDouble("Warps."+Warpname.toLowerCase()+".loc.y"), Warps.getDouble("Warps."+Warpname.toLowerCase()+".loc.z"), (float) Warps.getDouble("Warps."+Warpname.toLowerCase()+".loc.yaw"), (float) Warps.getDouble("Warps."+Warpname.toLowerCase()+".loc.pitch"));
	}

	
	public static String getWarpWelcome(String Warpname) {
		return Warps.getString("Warps."+Warpname.toLowerCase()+".welcome");
	}
	
	public static String getWarpName(String Warpname) {
		// Returns the display name in its saved capitalization, or null for an unknown warp;
		// isWarpExist relies on that null.
		return Warps.getString("Warps."+Warpname.toLowerCase()+".name");
	}
	
	public static boolean hasWarpWelcome(String Warpname) {
		// Only a string value counts as a welcome, so a cleared or absent field reads as none.
		if(Warps.isString("Warps."+Warpname.toLowerCase()+".welcome")) {
				return true;
		}
		return false;
	}
	
	public static void setWarpWelcome(String Warpname,String Message) {
		Warps.set("Warps."+Warpname.toLowerCase()+".welcome", Message);
		saveWarps();
	}
	
	public static void clearWarpWelcome(String Warpname) {
		Warps.set("Warps."+Warpname.toLowerCase()+".welcome", null);
		saveWarps();
	}
	
	public static boolean isWarpOwner(String Playername,String Warpname) {
		// Compares the resolved owner name with the given name, ignoring case; UUIDs are not
		// compared here.
		if(getWarpOwner(Warpname).equalsIgnoreCase(Playername)) {
			return true;
		}
		return false;
	}

	public static boolean isWarpLockt(String Warpname) {
		// An absent lock field reads false, so new warps start unlocked.
		if(Warps.getBoolean("Warps."+Warpname.toLowerCase()+".lock")) {
			return true;
		}
		return false;
	}
	
	public static void setWarpLock(String Warpname,boolean Status) {
		Warps.set("Warps."+Warpname.toLowerCase()+".lock",Status);
		saveWarps();
	}
	
	public static void clearWarpVisitors(String Warpname) {
		Warps.set("Warps."+Warpname.toLowerCase()+".visitors",null);
		saveWarps();
	}
	
	public static void clearWarpVisitorsAll() {
		// Walks every key of the Warps section and saves once at the end; a missing section makes
		// it throw before anything changes.
		for(String s : Warps.getConfigurationSection("Warps").getKeys(false)) {
			Warps.set("Warps."+s+".visitors",null);
		}
		saveWarps();
	}
	
	public static int getWarpAmount(String Playername) {
		// Counts warps whose owner name matches. Each warp goes through getWarpOwner, so a single
		// entry without an owner field makes the whole count throw.
		int count = 0;
		for(String s : Warps.getConfigurationSection("Warps").getKeys(false)) {
			if(isWarpOwner(Playername, s)) {
				count++;
			}
		}
		
		return count;
	}
	
	public static boolean isWarpExist(String Warpname) {
		// Existence depends on the .name field alone, read under the lower-cased key, so lookups
		// ignore case.
		if(Warps.getString("Warps."+Warpname.toLowerCase()+".name") != null) {
			return true;
		}
		
		return false;
	}
	
	private static boolean canUseWarp(String Warpname) {
		// The fourteen words that are also zenrotia subcommands, dev included; matching ignores
		// case.
		if(Warpname.equalsIgnoreCase("help") || Warpname.equalsIgnoreCase("dev") || Warpname.equalsIgnoreCase("top") || Warpname.equalsIgnoreCase("list") || Warpname.equalsIgnoreCase("set") || Warpname.equalsIgnoreCase("delete") || Warpname.equalsIgnoreCase("update") || Warpname.equalsIgnoreCase("welcome") || Warpname.equalsIgnoreCase("warps") || Warpname.equalsIgnoreCase("lock") || Warpname.equalsIgnoreCase("owner") || Warpname.equalsIgnoreCase("password") || Warpname.equalsIgnoreCase("effect") || Warpname.equalsIgnoreCase("sound")) {
			return false;
		}
		return true;
	}
	
	// Safe when the 3x3 area, three blocks high, is all air and the block below is solid
	public static boolean isWarpSave(String Warpname) {
		// Block coordinates round down. A warp at x 10.5, z -3.2 gives block x 10 and z -4, so the
		// box spans x 9 to 11, y from the warp's block to two above, and z -5 to -3.
		Location min = new Location(getWarpLocation(Warpname).getWorld(),getWarpLocation(Warpname).getBlockX()-1,getWarpLocation(Warpname).getBlockY(),getWarpLocation(Warpname).getBlockZ()-1);

		
		Location max = new Location(getWarpLocation(Warpname).getWorld(),getWarpLocation(Warpname).getBlockX()+1,getWarpLocation(Warpname).getBlockY()+2,getWarpLocation(Warpname).getBlockZ()+1);
		
	      for(int x = min.getBlockX(); x <= max.getBlockX(); x++)
	      {
	          for(int y = min.getBlockY(); y <= max.getBlockY(); y++)
	          {
	              for(int z = min.getBlockZ(); z <= max.getBlockZ(); z++)
	              {
	                  // Only Material.AIR counts as empty; any other material among the 27 blocks
	                  // fails the test at once.
	                  if(new Location(min.getWorld(), x, y, z).getBlock().getType() != Material.AIR)
	                  {
	                	  return false;
	                  }
	              }
	          }
	      }
	    
	      // The block directly below the warp's block must report isOccluding; a clear box over a
	      // floor that is not occluding still fails.
	      if(getWarpLocation(Warpname).getBlock().getRelative(BlockFace.DOWN).getType().isOccluding()) {
	    	  return true;
	      }
		return false;
	}
	
	// Same check as isWarpSave, for any location
	public static boolean isLocationSave(Location Loc) {
		// Same box and floor test as isWarpSave, computed once from Loc instead of rebuilding the
		// warp location for every coordinate.
		Location min = new Location(Loc.getWorld(),Loc.getBlockX()-1,Loc.getBlockY(),Loc.getBlockZ()-1);

		
		Location max = new Location(Loc.getWorld(),Loc.getBlockX()+1,Loc.getBlockY()+2,Loc.getBlockZ()+1);
		
	      for(int x = min.getBlockX(); x <= max.getBlockX(); x++)
	      {
	          for(int y = min.getBlockY(); y <= max.getBlockY(); y++)
	          {
	              for(int z = min.getBlockZ(); z <= max.getBlockZ(); z++)
	              {
	                  if(new Location(min.getWorld(), x, y, z).getBlock().getType() != Material.AIR)
	                  {
	                	  return false;
	                  }
	              }
	          }
	      }
	    
	      if(Loc.getBlock().getRelative(BlockFace.DOWN).getType().isOccluding()) {
	    	  return true;
	      }
		return false;
	}
	
	public static void setWarpPassword(String Warpname,String Password) {
		// Stores the password as given and replaces any earlier one; Warp compares against it
		// ignoring case.
		Warps.set("Warps."+Warpname.toLowerCase()+".password", Password);
		saveWarps();
	}
	
	public static String getWarpPassword(String Warpname) {
		return Warps.getString("Warps."+Warpname.toLowerCase()+".password");
	}
	
	public static void clearWarpPassword(String Warpname) {
		Warps.set("Warps."+Warpname.toLowerCase()+".password", null);
		saveWarps();
	}
	
	public static boolean hasWarpPassword(String Warpname) {
		// A null read means no password, which is what clearWarpPassword produces.
		if(Warps.getString("Warps."+Warpname.toLowerCase()+".password") != null) {
			return true;
		}
		return false;
	}
	
	public static void setWarpEffect(String Warpname,String Par) {
		Warps.set("Warps."+Warpname.toLowerCase()+".effect", Par);
		saveWarps();
	}
	
	public static void clearWarpEffect(String Warpname) {
		Warps.set("Warps."+Warpname.toLowerCase()+".effect", null);
		saveWarps();
	}
	
	public static boolean hasWarpEffect(String Warpname) {
		if(Warps.getString("Warps."+Warpname.toLowerCase()+".effect") != null) {
			return true;
		}
		return false;
	}
	
	public static String getWarpEffect(String Warpname) {
		return Warps.getString("Warps."+Warpname.toLowerCase()+".effect");
	}
	
	public static boolean isWarpEffect(String Par) {
		// Compares against every Particle constant ignoring case; if listing the particles fails,
		// the method returns false.
		try {
			for(Particle p : Particle.values()) {
				if(Par.equalsIgnoreCase(p.toString())) {
					return true;
				}
			}
		}catch(Exception ex) {return false;}
		return false;
	}
	
	public static void setWarpSound(String Warpname,String Sou) {
		Warps.set("Warps."+Warpname.toLowerCase()+".sound", Sou);
		saveWarps();
	}
	
	public static void clearWarpSound(String Warpname) {
		Warps.set("Warps."+Warpname.toLowerCase()+".sound", null);
		saveWarps();
	}
	
	public static boolean hasWarpSound(String Warpname) {
		if(Warps.getString("Warps."+Warpname.toLowerCase()+".sound") != null) {
			return true;
		}
		return false;
	}
	
	public static String getWarpSound(String Warpname) {
		return Warps.getString("Warps."+Warpname.toLowerCase()+".sound");
	}
	
	public static boolean isWarpSound(String Sou) {
		// Same case-insensitive lookup over Sound.values; Sou must not be null.
		for(Sound s : Sound.values()) {
			if(Sou.equalsIgnoreCase(s.toString())) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean isWarpCount(String Warpname) {
		// An absent count field reads false, so only warps created through setWarp, which writes
		// true, start out counting visitors.
		if(Warps.getBoolean("Warps."+Warpname.toLowerCase()+".count")) {
			return true;
		}
		return false;
	}
	
	public static void setWarpCount(String Warpname,boolean Status) {
		Warps.set("Warps."+Warpname.toLowerCase()+".count", Status);
		saveWarps();
	}
	/**
	 * Home teleports run in this order: permission, cooldown with its bypass nodes, reserved-name
	 * check, existence for this player, then saving the back location, the teleport and the
	 * cooldown start. Each failure sends its own message and stops.
	 */
	private void Home(Player p,String Homename) {
		
		    if(p.hasPermission("ZenroTia.Home") || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Home.*")) {
		    	if(!HomeTP.contains(p.getName()) || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Home.*") || p.hasPermission("ZenroTia.HomeTimeIgnore")) {
		    		if(canUseHome(Homename)) {
			    		
							try {
								// isHomeExist throws when the Homes section does not exist yet,
								// and the catch reports that as the general home error.
								if(isHomeExist(p.getName(),Homename)) {
									if(homeback.containsKey(p)) {
										// The position before the teleport becomes the /ghome back
										// target and overwrites any older one.
										homeback.replace(p,p.getLocation());
									}else {
										homeback.put(p, p.getLocation());
									}
									
									TeleportHome(p.getName(),Homename);
			            	  p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-home").replace("[P]", Prefix).replace("%Homename%", Homename)));
								// HomeTP gets the name only after a successful teleport, so failed
								// attempts start no cooldown.
								HomeTP.add(p.getName());
								
								// Ends the home cooldown after the configured seconds
								Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable()
								{
								       public void run()
								       {
								    	   if(HomeTP.contains(p.getName())) {
										    HomeTP.remove(p.getName());
								    	   }
								       }
								}, getConfig().getInt("Options.home-teleport-cooldown-seconds") * 20);
			              }else {
			            	  p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homeexist-error").replace("[P]", Prefix).replace("%Homename%", Homename)));
			             }
							} catch (Exception ex) {
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-home-all-error").replace("[P]", Prefix).replace("%Homename%", Homename)));	
							}
			        	
			        }else {
			        	p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homecanuse-error").replace("[P]", Prefix).replace("%Homename%", Homename)));
			        }
		    	}else {
		    		// The cooldown message shows the full configured seconds, not the time left.
		    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-home-error").replace("[P]", Prefix).replace("%Homename%", Homename).replace("%Time%", getConfig().getInt("Options.home-teleport-cooldown-seconds")+"")));
		    		
		    	}
		    	
		    }else {
		    	p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-permission-error").replace("[P]", Prefix)));
		    }
		    
	}
	
	public static void TeleportHome(String Playername,String Homename) {
		// Bukkit.getPlayer finds online players only, so this is called with the online sender's
		// name.
		Player p = Bukkit.getPlayer(Playername);
		
		// Home paths use the home name exactly as typed, unlike the lower-cased warp keys, so Base
		// and base are different homes.
		Location homeloc = new Location(Bukkit.getWorld(Homes.getString("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.world")),Homes.getDouble("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.x"),Homes.getDouble("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.y"),Homes.getDouble("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.z"),(float)Homes.getDouble("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.yaw"),(float)Homes.getDouble("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.pitch"));
		
		p.teleport(homeloc);
		
	}
	
	public static void setHome(String Playername,String Homename,Location Loc) {
		// Bukkit.getPlayer returns only an online player; callers pass the sender's own name.
		OfflinePlayer p = Bukkit.getPlayer(Playername);
		
		// Writes the six loc fields under Homes.<homename>.<uuid>.loc and then saves once, so a
		// second player's home of the same name sits beside this one.
		Homes.set("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.x", Loc.getX());

		Homes.set("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.y", Loc.getY());

		Homes.set("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.z", Loc.getZ());

		Homes.set("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.pitch", Loc.getPitch());

		Homes.set("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.yaw", Loc.getYaw());

		Homes.set("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.world", Loc.getWorld().getName());
		
		saveHomes();
	}
	
	public static void updateHome(String Playername,String Homename,Location Loc) {
		// Identical to setHome; the fields are overwritten in place.
		setHome(Playername,Homename,Loc);
	}
	
	public static void deleteHome(String Playername,String Homename) {
		// Removes this player's subtree only. The home-name section stays in the store, and the
		// other readers cope with that because they test for loc.x.
		Homes.set("Homes."+Homename+"."+Bukkit.getPlayer(Playername).getUniqueId().toString(), null);
		saveHomes();
	}

	public static boolean canUseHome(String Homename) {
		// Seven reserved words, the ghome subcommands including dev; matching ignores case.
		if(Homename.equalsIgnoreCase("help") || Homename.equalsIgnoreCase("dev") || Homename.equalsIgnoreCase("set") || Homename.equalsIgnoreCase("delete") || Homename.equalsIgnoreCase("update") || Homename.equalsIgnoreCase("homes") || Homename.equalsIgnoreCase("back")) {
			return false;
		}
		return true;
	}
	
	public static int getHomeAmount(String Playername) {
		int amount = 0;
		
		for(String s : Homes.getConfigurationSection("Homes").getKeys(false)) {
			// Counts home names that have a numeric loc.x under this player's UUID; throws if
			// there is no Homes section.
			if(Homes.isDouble("Homes."+s+"."+Bukkit.getPlayer(Playername).getUniqueId().toString()+".loc.x")) {
				amount = amount + 1;
			}
		}
		
		return amount;
	}
	
	public static boolean isHomeExist(String Playername,String Homename) {
		for(String s : Homes.getConfigurationSection("Homes").getKeys(false)) {
			// The name must match exactly, case included, and this player's loc.x must be present
			// under it.
			if(s.equals(Homename) && Homes.isDouble(("Homes."+Homename+"."+Bukkit.getPlayer(Playername).getUniqueId().toString()+".loc.x"))) {
			   return true;
			}
		}
		return false;
	}
	
	/**
	 * IOException is swallowed, so a failed write leaves the change only in memory until a later
	 * save succeeds.
	 */
	private static void saveWarps(){
	        try{Warps.save(DWarps);}catch (IOException e){}
	}	
	
	/**
	 * Same behaviour as saveWarps, for the home store.
	 */
	private static void saveHomes(){
	        try{Homes.save(DHomes);}catch (IOException e){}
	}
}
