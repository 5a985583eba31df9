package me.zenrotia.Main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.BlockFace;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class ZenroTiaMain extends JavaPlugin implements Listener, TabCompleter{
	
	public static File DWarps = new File("plugins/ZenroTia","Warps.data");

	public static File DHomes = new File("plugins/ZenroTia","Homes.data");
	
	/**
	 * Both files load when the class initializes, from plugins/ZenroTia relative to the server's
	 * working directory, so they are read before any plugin lifecycle method runs.
	 */
	public static FileConfiguration Warps = YamlConfiguration.loadConfiguration(DWarps);
	public static FileConfiguration Homes = YamlConfiguration.loadConfiguration(DHomes);

	public static FileConfiguration Messages = null;
	/**
	 * Holds each player's position from just before a home teleport, so a later teleport can
	 * return them there.
	 */
	HashMap<Player,Location> homeback = new HashMap<Player,Location>();
	String Prefix = null;
	/**
	 * Names of players still on home cooldown; a name leaves the list when the scheduled task
	 * below runs.
	 */
	ArrayList<String> HomeTP = new ArrayList<String>();
	
	public static String getWarpWelcome(String Warpname) {
		// Warp keys are always lowercased, so warp names are case-insensitive. Home keys below are
		// not lowercased.
		return Warps.getString("Warps."+Warpname.toLowerCase()+".welcome");
	}
	
	public static String getWarpName(String Warpname) {
		return Warps.getString("Warps."+Warpname.toLowerCase()+".name");
	}
	
	public static boolean hasWarpWelcome(String Warpname) {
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
		if(getWarpOwner(Warpname).equalsIgnoreCase(Playername)) {
			return true;
		}
		return false;
	}

	public static boolean isWarpLockt(String Warpname) {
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
		// Requires a "Warps" section in the file; getConfigurationSection returns null when it is
		// absent.
		for(String s : Warps.getConfigurationSection("Warps").getKeys(false)) {
			Warps.set("Warps."+s+".visitors",null);
		}
		saveWarps();
	}
	
	public static int getWarpAmount(String Playername) {
		int count = 0;
		for(String s : Warps.getConfigurationSection("Warps").getKeys(false)) {
			if(isWarpOwner(Playername, s)) {
				count++;
			}
		}
		
		return count;
	}
	
	/**
	 * A warp counts as existing only when its "name" value is set; other keys alone do not make it
	 * exist.
	 */
	public static boolean isWarpExist(String Warpname) {
		if(Warps.getString("Warps."+Warpname.toLowerCase()+".name") != null) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * These names are reserved because they collide with subcommand words, compared ignoring case.
	 */
	private static boolean canUseWarp(String Warpname) {
		if(Warpname.equalsIgnoreCase("help") || Warpname.equalsIgnoreCase("dev") || Warpname.equalsIgnoreCase("top") || Warpname.equalsIgnoreCase("list") || Warpname.equalsIgnoreCase("set") || Warpname.equalsIgnoreCase("delete") || Warpname.equalsIgnoreCase("update") || Warpname.equalsIgnoreCase("welcome") || Warpname.equalsIgnoreCase("warps") || Warpname.equalsIgnoreCase("lock") || Warpname.equalsIgnoreCase("owner") || Warpname.equalsIgnoreCase("password") || Warpname.equalsIgnoreCase("effect") || Warpname.equalsIgnoreCase("sound")) {
			return false;
		}
		return true;
	}
	
	// Safe when the 3x3 area, three blocks high, is all air and the block below is solid
	public static boolean isWarpSave(String Warpname) {
		Location min = new Location(getWarpLocation(Warpname).getWorld(),getWarpLocation(Warpname).getBlockX()-1,getWarpLocation(Warpname).getBlockY(),getWarpLocation(Warpname).getBlockZ()-1);

		
		Location max = new Location(getWarpLocation(Warpname).getWorld(),getWarpLocation(Warpname).getBlockX()+1,getWarpLocation(Warpname).getBlockY()+2,getWarpLocation(Warpname).getBlockZ()+1);
		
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
	    
	      if(getWarpLocation(Warpname).getBlock().getRelative(BlockFace.DOWN).getType().isOccluding()) {
	    	  return true;
	      }
		return false;
	}
	
	// Same check as isWarpSave, for any location
	public static boolean isLocationSave(Location Loc) {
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
	
	/**
	 * A null Par throws inside the loop and is caught, so the result is false instead of an
	 * exception.
	 */
	public static boolean isWarpEffect(String Par) {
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
	
	/**
	 * Unlike isWarpEffect, a null Sou is not caught here and throws.
	 */
	public static boolean isWarpSound(String Sou) {
		for(Sound s : Sound.values()) {
			if(Sou.equalsIgnoreCase(s.toString())) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean isWarpCount(String Warpname) {
		if(Warps.getBoolean("Warps."+Warpname.toLowerCase()+".count")) {
			return true;
		}
		return false;
	}
	
	public static void setWarpCount(String Warpname,boolean Status) {
		Warps.set("Warps."+Warpname.toLowerCase()+".count", Status);
		saveWarps();
	}
	private void Home(Player p,String Homename) {
		
		    if(p.hasPermission("ZenroTia.Home") || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Home.*")) {
		    	// Players with a wildcard or HomeTimeIgnore permission skip the cooldown but are
		    	// still added to HomeTP below.
		    	if(!HomeTP.contains(p.getName()) || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Home.*") || p.hasPermission("ZenroTia.HomeTimeIgnore")) {
		    		if(canUseHome(Homename)) {
			    		
							try {
								if(isHomeExist(p.getName(),Homename)) {
									// Stores the position before TeleportHome moves the player, so
									// it holds where they came from.
									if(homeback.containsKey(p)) {
										homeback.replace(p,p.getLocation());
									}else {
										homeback.put(p, p.getLocation());
									}
									
									TeleportHome(p.getName(),Homename);
			            	  p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-home").replace("[P]", Prefix).replace("%Homename%", Homename)));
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
		    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-home-error").replace("[P]", Prefix).replace("%Homename%", Homename).replace("%Time%", getConfig().getInt("Options.home-teleport-cooldown-seconds")+"")));
		    		
		    	}
		    	
		    }else {
		    	p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-permission-error").replace("[P]", Prefix)));
		    }
		    
	}
	
	/**
	 * Bukkit.getPlayer returns null for offline players, so this works only for online players.
	 * The world is resolved by its stored name.
	 */
	public static void TeleportHome(String Playername,String Homename) {
		Player p = Bukkit.getPlayer(Playername);
		
		// Home data is keyed as Homes.<home name>.<player UUID>, so one home name section holds
		// every player's home of that name.
		Location homeloc = new Location(Bukkit.getWorld(Homes.getString("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.world")),Homes.getDouble("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.x"),Homes.getDouble("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.y"),Homes.getDouble("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.z"),(float)Homes.getDouble("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.yaw"),(float)Homes.getDouble("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.pitch"));
		
		p.teleport(homeloc);
		
	}
	
	/**
	 * The home is keyed by the player's UUID, not their name, so it survives a name change. The
	 * player must be online for the lookup.
	 */
	public static void setHome(String Playername,String Homename,Location Loc) {
		OfflinePlayer p = Bukkit.getPlayer(Playername);
		
		Homes.set("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.x", Loc.getX());

		Homes.set("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.y", Loc.getY());

		Homes.set("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.z", Loc.getZ());

		Homes.set("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.pitch", Loc.getPitch());

		Homes.set("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.yaw", Loc.getYaw());

		Homes.set("Homes."+Homename+"."+p.getUniqueId().toString()+".loc.world", Loc.getWorld().getName());
		
		saveHomes();
	}
	
	/**
	 * setHome overwrites every field, so an update is the same write as a new home.
	 */
	public static void updateHome(String Playername,String Homename,Location Loc) {
		setHome(Playername,Homename,Loc);
	}
	
	public static void deleteHome(String Playername,String Homename) {
		// Only this player's entry is removed. The home-name section stays for other players.
		Homes.set("Homes."+Homename+"."+Bukkit.getPlayer(Playername).getUniqueId().toString(), null);
		saveHomes();
	}

	public static boolean canUseHome(String Homename) {
		if(Homename.equalsIgnoreCase("help") || Homename.equalsIgnoreCase("dev") || Homename.equalsIgnoreCase("set") || Homename.equalsIgnoreCase("delete") || Homename.equalsIgnoreCase("update") || Homename.equalsIgnoreCase("homes") || Homename.equalsIgnoreCase("back")) {
			return false;
		}
		return true;
	}
	
	public static int getHomeAmount(String Playername) {
		int amount = 0;
		
		for(String s : Homes.getConfigurationSection("Homes").getKeys(false)) {
			// A home is counted only if its x coordinate is stored as a double under this player's
			// UUID.
			if(Homes.isDouble("Homes."+s+"."+Bukkit.getPlayer(Playername).getUniqueId().toString()+".loc.x")) {
				amount = amount + 1;
			}
		}
		
		return amount;
	}
	
	public static boolean isHomeExist(String Playername,String Homename) {
		for(String s : Homes.getConfigurationSection("Homes").getKeys(false)) {
			// The home name must match the key exactly, including case.
			if(s.equals(Homename) && Homes.isDouble(("Homes."+Homename+"."+Bukkit.getPlayer(Playername).getUniqueId().toString()+".loc.x"))) {
			   return true;
			}
		}
		return false;
	}
	
	/**
	 * Every setter saves the whole file at once, and a failed write is silently ignored, so memory
	 * and disk can differ.
	 */
	private static void saveWarps(){
	        try{Warps.save(DWarps);}catch (IOException e){}
	}	
	
	private static void saveHomes(){
	        try{Homes.save(DHomes);}catch (IOException e){}
	}
}
