package me.zenrotia.Main;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point that keeps warps in the static Warps configuration. Keys are lowercased, so
 * warp names are case-insensitive, while ".name" keeps the casing the player typed for display.
 */
public class ZenroTiaMain extends JavaPlugin implements Listener, TabCompleter {
	


	//GETTING FILES
	public static FileConfiguration Warps = YamlConfiguration.loadConfiguration(DWarps);
	public static FileConfiguration Messages = null;
	
	//PLUGIN-PREFIX
	String Prefix = null;

	//ANTI SPAM
	ArrayList<String> WarpTP = new ArrayList<String>();
	
    private void reload() {
    	reloadConfig();
        copyFiles();
    	updateCheck();
    	// Loaded after reloadConfig so it picks the file named by the fresh Lang.lang value.
    	Messages = YamlConfiguration.loadConfiguration(new File("plugins/ZenroTia/lang", getConfig().getString("Lang.lang")+".yml"));
    	// Read only after Messages is loaded; every message replaces [P] with this prefix.
    	Prefix = Messages.getString("Plugin.plugin-prefix");
    }

	
	/*
	 * WARPS
	 */
	public void Warp(Player p, String Warpname, String Passwort, Boolean SKIP) {
		//Abfrage für Permission
    	if(!p.hasPermission("ZenroTia.Warp") && !(p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Warp.*")) && !SKIP) {
    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-permission-error").replace("[P]", Prefix)));
    		return;
    	}
    	//Abfrage damit man sich nicht mehrmals in der selben zeit Warpen kann.
    	if(WarpTP.contains(p.getName()) && !(p.hasPermission("ZenroTia.*")||p.hasPermission("ZenroTia.Warp.*")||p.hasPermission("ZenroTia.WarpTimeIgnore")) && !SKIP) {
    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-error").replace("[P]", Prefix).replace("%Warpname%", Warpname).replace("%Time%", getConfig().getInt("Options.warp-teleport-cooldown-seconds")+"")));
    		return;
    	}
    	//CAN USE WARP?
    	if(!canUseWarp(Warpname) && !SKIP) {
    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpcanuse-error").replace("[P]", Prefix).replace("%Warpname%", Warpname)));
    			return;
    	}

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
    		// The checks run in this order: owner, then password, then lock, then a plain warp.
    		// Only the first case that matches decides. An owner skips password and lock but still
    		// gets the safe check unless WarpSaveIgnore is held.
    		if(!SKIP) {
    			
        		//WARPOWNER?
        		if(isWarpOwner(p.getName(), Warpname)) {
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
        			// The wildcard permissions count as WarpPasswordIgnore, so no password is
        			// asked for.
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
        					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-password-wrong-error").replace("[P]", Prefix).replace("%Warpname%", getWarpName(Warpname))));
        				}
        			}else {
        				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-password-error").replace("[P]", Prefix).replace("%Warpname%", getWarpName(Warpname))));
        			}
        			}
        		} else
        		//Lockt?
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
				teleport = true;
			}
			
    		//TELEPORTIERUNG
    		if(teleport || SKIP) {
    			//TP
    			TeleportWarp(p.getName(), Warpname);
    			p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp").replace("[P]", Prefix).replace("%Warpname%", getWarpName(Warpname))));
    			
    			// Tells the player that WarpSaveIgnore let them onto a warp that failed the safe
    			// check.
    			if(getConfig().getBoolean("Options.use-safe-warp") && p.hasPermission("ZenroTia.WarpSaveIgnore") && !isWarpSave(Warpname)) {
    				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-ignore-save").replace("[P]", Prefix)));
    			}
    			
    			//ADD Visitors
    			if(isWarpCount(Warpname)) {
    				//OWNER
    				if(isWarpOwner(p.getName(), Warpname) && getConfig().getBoolean("Options.warp-owner-add-visitor")) {
    					setWarpVisitors(Warpname, getWarpVisitors(Warpname)+1);
    				} else
    				if(!isWarpOwner(p.getName(), Warpname)) {
    					setWarpVisitors(Warpname, getWarpVisitors(Warpname)+1);
    				}
    			}
    			if(hasWarpPassword(Warpname)) {
    				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-has-password").replace("[P]", Prefix)));
    			}
    			if(isWarpLockt(Warpname)) {
    				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-is-lock").replace("[P]", Prefix)));
    			}
    			if(hasWarpWelcome(Warpname)) {
    				// %Message% is replaced first, so placeholders inside the welcome text such as
    				// %Player% or [P] are filled in as well.
    				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warp-welcome").replace("%Message%", getWarpWelcome(Warpname)).replace("[P]", Prefix).replace("%Playername%", p.getName()).replace("%Player%", p.getName()).replace("%Owner%", getWarpOwner(Warpname)).replace("%Ownername%", getWarpOwner(Warpname)).replace("%Warp%", getWarpName(Warpname)).replace("%Warpname%", getWarpName(Warpname)).replace("%Visitor%", getWarpVisitors(Warpname)+"").replace("%Time%", new SimpleDateFormat("HH:mm:ss").format(new Date())).replace("%Date%", new SimpleDateFormat("dd.MM.yyyy").format(new Date())+"")));
    			}

    			// valueOf throws for an unknown particle or sound name. The catch keeps the
    			// teleport and messages that already happened, and skips only the effect.
    			try {
    				//EFFECT
        			if(hasWarpEffect(Warpname)) {
        				p.spawnParticle(Particle.valueOf(getWarpEffect(Warpname)), p.getLocation(), getConfig().getInt("WarpEffectOptions.particle-amount"), getConfig().getDouble("WarpEffectOptions.particle-offset-x"), getConfig().getDouble("WarpEffectOptions.particle-offset-y"), getConfig().getDouble("WarpEffectOptions.particle-offset-z"), getConfig().getDouble("WarpEffectOptions.particle-speed"));
        			}
    			}catch(Exception e) {
    				
    			}
    			try {
    				//SOUND
    				if(hasWarpSound(Warpname)) {
    					p.playSound(p.getLocation(), Sound.valueOf(getWarpSound(Warpname)), (float) getConfig().getDouble("WarpSoundOptions.sound-volume"), (float) getConfig().getDouble("WarpSoundOptions.sound-pitch"));
    				}
    			}catch(Exception e) {
    				
    			}
    			//ANTI SPAM
    			WarpTP.add(p.getName());
    			// The delay is in ticks at 20 per second, so a 5 second cooldown is 100 ticks.
    			// remove drops one matching entry per task, and a name added twice needs two
    			// tasks.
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
		// Looks the player up by name, so the player must be online.
		Bukkit.getPlayer(Playername).teleport(new Location(Bukkit.getWorld(Warps.getString("Warps."+Warpname.toLowerCase()+".loc.world")), Warps.getDouble("Warps."+Warpname.toLowerCase()+".loc.x"), Warps.getDouble("Warps."+Warpname.toLowerCase()+".loc.y"), Warps.getDouble("Warps."+Warpname.toLowerCase()+".loc.z"), (float) Warps.getDouble("Warps."+Warpname.toLowerCase()+".loc.yaw"), (float) Warps.getDouble("Warps."+Warpname.toLowerCase()+".loc.pitch")));
	}
	/**
	 * Stores the owner as a UUID string plus the current name, which getWarpOwner uses as a
	 * fallback. count starts true. updateWarp writes the location and saves.
	 */
	public static void setWarp(String Ownername, String Warpname, Location Loc) {
		Warps.set("Warps."+Warpname.toLowerCase()+".name", Warpname);
		Warps.set("Warps."+Warpname.toLowerCase()+".owner", Bukkit.getOfflinePlayer(Ownername).getUniqueId()+"");
		Warps.set("Warps."+Warpname.toLowerCase()+".ownername", Bukkit.getOfflinePlayer(Ownername).getName());
		
		Warps.set("Warps."+Warpname.toLowerCase()+".count", true);
		updateWarp(Warpname, Loc);
	}
	public static void deleteWarp(String Warpname) {
		// Setting the section to null removes the whole warp, location included.
		Warps.set("Warps."+Warpname.toLowerCase(), null);
		saveWarps();
	}

	public static void setWarpOwner(String Ownername, String Warpname) {
		Warps.set("Warps."+Warpname.toLowerCase()+".owner", Bukkit.getOfflinePlayer(Ownername).getUniqueId()+"");
		Warps.set("Warps."+Warpname.toLowerCase()+".ownername", Bukkit.getOfflinePlayer(Ownername).getName());
		saveWarps();
	}

	/**
	 * The owner entry must hold a UUID string. The live name is preferred, and the stored
	 * ownername is used when the server knows no name for that UUID.
	 */
	public static String getWarpOwner(String Warpname) {
		String owner = Bukkit.getOfflinePlayer(UUID.fromString(Warps.getString("Warps."+Warpname.toLowerCase()+".owner"))).getName();
		if(owner == null)	return Warps.getString("Warps."+Warpname.toLowerCase()+".ownername");
		return owner;
	}
	
	public static int getWarpVisitors(String Warpname) {
		// A warp with no visitors entry yet reads as 0.
		return Warps.getInt("Warps."+Warpname.toLowerCase()+".visitors");
	}
	
	public static void setWarpVisitors(String Warpname, int Amount) {
		Warps.set("Warps."+Warpname.toLowerCase()+".visitors", Amount);
		saveWarps();
	}
	/**
	 * The world is stored by name. Pitch and yaw are floats and are read back with getDouble and
	 * cast.
	 */
	public static void updateWarp(String Warpname, Location Loc) {
		Warps.set("Warps."+Warpname.toLowerCase()+".loc.x", Loc.getX());
		Warps.set("Warps."+Warpname.toLowerCase()+".loc.y", Loc.getY());
		Warps.set("Warps."+Warpname.toLowerCase()+".loc.z", Loc.getZ());
		Warps.set("Warps."+Warpname.toLowerCase()+".loc.pitch", Loc.getPitch());
		Warps.set("Warps."+Warpname.toLowerCase()+".loc.yaw", Loc.getYaw());
		Warps.set("Warps."+Warpname.toLowerCase()+".loc.world", Loc.getWorld().getName());
		saveWarps();
	}
	/**
	 * If the named world is not loaded, Bukkit.getWorld gives null, and the returned Location has
	 * no world.
	 */
	public static Location getWarpLocation(String Warpname) {
		return new Location(Bukkit.getWorld(Warps.getString("Warps."+Warpname.toLowerCase()+".loc.world")), Warps.getDouble("Warps."+Warpname.toLowerCase()+".loc.x"), Warps.getDouble("Warps."+Warpname.toLowerCase()+".loc.y"), Warps.getDouble("Warps."+Warpname.toLowerCase()+".loc.z"), (float) Warps.getDouble("Warps."+Warpname.toLowerCase()+".loc.yaw"), (float) Warps.getDouble("Warps."+Warpname.toLowerCase()+".loc.pitch"));
	}
}
