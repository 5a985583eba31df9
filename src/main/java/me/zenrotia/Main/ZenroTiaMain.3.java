package me.zenrotia.Main;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. It handles the zenrotia, setgwarp, deletegwarp, updategwarp, agwarp, ghome and
 * gwarpreload commands, and every reply is a configurable message with & color codes.
 */
public class ZenroTiaMain extends JavaPlugin implements Listener, TabCompleter{
	/**
	 * Warps and Homes are class-wide YAML documents. Warp data is read from the "Warps" section of
	 * the first and home data from the "Homes" section of the second.
	 */
	public static FileConfiguration Warps = YamlConfiguration.loadConfiguration(DWarps);
	public static FileConfiguration Homes = YamlConfiguration.loadConfiguration(DHomes);
	/**
	 * Every reply's text comes from Messages, so it must be loaded before any command is handled.
	 */
	public static FileConfiguration Messages = null;
	/**
	 * Keyed by the Player object. "/ghome back" reads and removes the entry, so each stored
	 * location is used at most once.
	 */
	HashMap<Player, Location> homeback = new HashMap<Player, Location>();
	/**
	 * Prefix replaces "[P]" in every reply, and String.replace throws on a null replacement, so
	 * Prefix must be set before any command runs. WarpList is scratch space shared by the top,
	 * effect and sound listings, and each of them clears it after use.
	 */
	String Prefix = null; ArrayList<String> WarpList = new ArrayList<String>();	

	/**
	 * Dispatches on the command name. Every handled command returns true, even when its feature is
	 * switched off or nothing was sent, so Bukkit never prints their usage text. Only names not
	 * handled here return false.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] arg) {
		if (command.getName().equalsIgnoreCase("zenrotia")) {
			// With use-warp false, the command sends no reply at all.
			if(getConfig().getBoolean("Options.use-warp")){
				if(sender instanceof Player) {
					Player player = (Player) sender;
					// The argument count picks the branch. No words gives the usage error, one
					// word covers help and listings or warps to a name, two act on a named warp,
					// and three or more set a value.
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
							// The text already carries § color codes. translateAlternateColorCodes
							// converts only & codes, which here can come only from the prefix.
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + "§a Plugin-Developer:§6 Exampledev"));
						}else if(arg[0].equalsIgnoreCase("top")) {
							if(player.hasPermission("ZenroTia.WarpTop") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("TopCommand.top-header").replace("[P]", Prefix)));
								player.sendMessage("");
								// Ranks warps by repeated selection. Each pass picks the
								// most-visited warp not yet shown and records it in WarpList so
								// later passes skip it. With warp-top-amount 3,
								// warp-top-min-visitors 1 and warps a=5, b=0, c=2, the passes show
								// a, then c, and the third pass finds nothing because b is under
								// the threshold. When a pass finds nothing, WarpList is unchanged,
								// so every later pass also finds nothing and the shown numbers
								// stay contiguous.
								int count = 1;
								try{
									while(count <= getConfig().getInt("Options.warp-top-amount")) {
										// The best count starts at min-visitors minus one, and the
										// test below is strict, so a warp needs at least
										// min-visitors visitors to be listed. With a minimum of 1,
										// warps with no visitors never appear.
										String warp = ""; int visitors = getConfig().getInt("Options.warp-top-min-visitors") - 1;
										for(String name : Warps.getConfigurationSection("Warps").getKeys(false)) {
											if(!WarpList.contains(name)) {
												// A tie keeps the warp met first, because the
												// comparison is strict. Equal counts are therefore
												// ordered by the section's key order.
												if(getWarpVisitors(name) > visitors) {
													warp = name; visitors = getWarpVisitors(name);
												}
											}
										}
										// warp still holds its initial empty value when no
										// remaining warp reached the threshold in this pass.
										if(warp != "") {
											WarpList.add(warp);
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("TopCommand.top-list").replace("[P]", Prefix).replace("%Number%", count + "").replace("%Warpname%", getWarpName(warp)).replace("%Visitors%", getWarpVisitors(warp) + "").replace("%Ownername%", getWarpOwner(warp))));
										}
										count++;
									}
								}catch (Exception ex) {
									// For example, a file with no Warps section makes
									// getConfigurationSection return null, and the exception from
									// getKeys lands here. The no-warps message then appears
									// between the header and the footer.
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpnone-error").replace("[P]", Prefix)));									
								}
								// WarpList is shared with the effect and sound listings. It is
								// emptied after the catch so that names recorded by a failed
								// ranking cannot hide warps from the next top or show up in those
								// lists.
								WarpList.clear();
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("TopCommand.top-footer").replace("[P]", Prefix)));
							}else {
								// Without the top node, the word is treated as a warp name and
								// handed to Warp, so a warp named "top" stays reachable for such
								// players. Most subcommands below share this fallback.
								Warp(player, arg[0], null, false);
							}
						}else if(arg[0].equalsIgnoreCase("list")) {
							if(player.hasPermission("ZenroTia.WarpList") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								try {
									try{
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("ListCommand.list-header").replace("[P]", Prefix).replace("%Page%", "" + 1)));
										player.sendMessage("");
										// With no page number, befor is one page's size and count
										// works out to 1, so this prints page 1. A page amount of
										// 10 shows entries 1 to 10.
										int befor = getConfig().getInt("Options.warp-list-page-amount");
										int count = befor - (getConfig().getInt("Options.warp-list-page-amount") - 1);
										List<String> toSort = new ArrayList<String>();
										for(String name : Warps.getConfigurationSection("Warps").getKeys(false)) {
											toSort.add(name);
										}
										// A case-insensitive sort gives an order that does not
										// depend on key order in the YAML file. While the set of
										// warps is unchanged, the same page shows the same
										// entries.
										toSort.sort(String::compareToIgnoreCase);
										while(count <= befor) {
											// Entries beyond the number of warps are skipped, so
											// fewer warps than a page hold produce a short list.
											if(toSort.size() >= count) {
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
							if(player.hasPermission("ZenroTia.WarpWarps") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("WarpsCommand.warps-header").replace("[P]", Prefix).replace("%Playername%", player.getName())));
								player.sendMessage("");
								try{
									// A player with no warps gets the warps error instead of an
									// empty list. An exception from the lookup sends the same
									// error.
									if(getWarpAmount(player.getName()) != 0) {
										for(String name : Warps.getConfigurationSection("Warps").getKeys(false)) {
											// Ownership is tested by passing the player's name,
											// once for every warp in the section.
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
								// Here and for password, a player without the node gets no reply
								// and is not sent to a warp of that name.
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpowner-use-error").replace("[P]", Prefix)));
							}
						}else if(arg[0].equalsIgnoreCase("password")) {
							if(player.hasPermission("ZenroTia.WarpPassword") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warppassword-use-error").replace("[P]", Prefix)));
							}
						}else if(arg[0].equalsIgnoreCase("effect")) {
							if(player.hasPermission("ZenroTia.WarpEffect") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								try{
									// Collects every Particle constant into the shared WarpList,
									// which must be empty on entry or leftovers would appear in
									// the reply.
									for(Particle effect : Particle.values()) {
										WarpList.add(effect.toString());
									}
									// ArrayList.toString yields "[A, B]", and the replacements
									// turn that into "&7[ &eA&7,&e B&7 ]", which
									// translateAlternateColorCodes then colors. Enum names contain
									// no brackets or commas, so only the list punctuation is
									// rewritten.
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpeffect-effects").replace("[P]", Prefix).replace("%List%", WarpList.toString().replace("[", "&7[ &e").replace("]", "&7 ]").replace(",", "&7,&e"))));
									WarpList.clear();
									return true;
								}catch(Exception ex){

								}
							}
						}else if(arg[0].equalsIgnoreCase("sound")) {
							if(player.hasPermission("ZenroTia.WarpSound") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								// Same listing as the effect branch, over Sound constants.
								// WarpList is filled here and cleared right after the reply.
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
									// The page is parsed before anything is sent. A non-numeric
									// page therefore produces only the number error, which the
									// outer handler catches, with no header or footer.
									int page = Integer.parseInt(arg[1]);
									try {
										// Zero and negative pages are refused with the no-warps
										// message.
										if(page > 0) {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("ListCommand.list-header").replace("[P]", Prefix).replace("%Page%", page + "")));
											player.sendMessage("");
											// Page n covers absolute positions (n-1)*amount+1 to
											// n*amount. With a page amount of 10, page 3 shows
											// entries 21 to 30, read from list indices 20 to 29.
											// %Number% is that absolute position, not the position
											// on the page.
											int befor = page * getConfig().getInt("Options.warp-list-page-amount");
											int count = befor - (getConfig().getInt("Options.warp-list-page-amount") - 1);
											List<String> toSort = new ArrayList<String>();
											for(String name : Warps.getConfigurationSection("Warps").getKeys(false)) {
												toSort.add(name);
											}
											toSort.sort(String::compareToIgnoreCase);
											while(count <= befor) {
												// Positions past the end are skipped, so the last
												// page may be short and a page beyond the end shows
												// only the header and footer.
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
								Warp(player, arg[0], arg[1], false);
							}
						}else if(arg[0].equalsIgnoreCase("set")) {
							if(player.hasPermission("ZenroTia.WarpSet") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								// canUseWarp is checked on the name first, so its error takes
								// precedence over the existence, length and amount errors.
								if(canUseWarp(arg[1])) {
									try{
										if(!isWarpExist(arg[1])) {
											// A limit of -1 turns that bound off. With max 16 and
											// min 3, "ab" and a 17-character name are refused and
											// "abc" is accepted. Either failure sends the same
											// message carrying both limits.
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
														// The same rule applies with the configured default.
														// A default of 2 lets a player without amount nodes
														// own two warps.
														if(getWarpAmount(player.getName()) < getConfig().getInt("Options.default-warp-amount")) {
															setWarp(player.getName(), arg[1], player.getLocation());
															player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpset").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
														}else {
															player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpset-amount-error").replace("[P]", Prefix).replace("%Warpname%", arg[1]).replace("%Warpamount%", getConfig().getInt("Options.default-warp-amount") + "")));
														}
														return true;
													}
													// Wildcard holders skip the count check entirely, so
													// they are unlimited rather than capped at 100.
													if(player.hasPermission("ZenroTia.WarpAmount.*") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
														setWarp(player.getName(), arg[1], player.getLocation());
														player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpset").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
														return true;
													}

													// befor is the allowed total, and the warp is
													// created while the player owns fewer than that.
													// With WarpAmount.5, a player owning 4 may set a
													// fifth and one owning 5 is refused. WarpAmount.0
													// (without a wildcard) blocks every new warp.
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
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpset-exist-error").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));								
										}
									}catch (Exception ex) {
										if(arg[1].length() <= getConfig().getInt("Options.max-warp-length") || getConfig().getInt("Options.max-warp-length") == -1) {
											if(arg[1].length() >= getConfig().getInt("Options.min-warp-length") || getConfig().getInt("Options.min-warp-length") == -1) {
												if(player.hasPermission("ZenroTia.WarpAmount.0") && !player.hasPermission("ZenroTia.*") && !player.hasPermission("ZenroTia.Warp.*")) {
													player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpset-amount-error").replace("[P]", Prefix).replace("%Warpname%", arg[1]).replace("%Warpamount%", getConfig().getInt("Options.default-warp-amount") + "")));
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
									if(isWarpOwner(player.getName(), arg[1])){
										// The reply is built before deleteWarp runs, so
										// getWarpName is asked about a warp that still exists.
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
								// Listing another player's warps needs both WarpWarps and
								// WarpWarpsOther, or a wildcard. The target is resolved by name
								// through getOfflinePlayer, so that player need not be online.
								if(player.hasPermission("ZenroTia.WarpWarpsOther") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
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
									// Without the other-player node, the sender gets the can-use
									// error with the typed player name in %Warpname%.
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warpcanuse-error").replace("[P]", Prefix).replace("%Warpname%", arg[1])));
								}
							}else {
								Warp(player, arg[0], arg[1], false);
							}
						}else if(arg[0].equalsIgnoreCase("lock")) {
							if(player.hasPermission("ZenroTia.WarpLock") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.Warp.*")) {
								try{
									if(isWarpOwner(player.getName(), arg[1])){
										// Toggles the lock. The message names the new state, so
										// unlocking a locked warp sends lock-false.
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
										if(hasWarpPassword(arg[1])) {
											// Only the owner reaches this branch, and it sends the
											// stored password in the reply.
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
										// Only arg[2] becomes the password and further words are
										// ignored. "clear" in any case removes the password, so
										// that word cannot itself be a password.
										if(arg[2].equalsIgnoreCase("clear")){
											clearWarpPassword(arg[1]);
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-warppassword-clear").replace("[P]", Prefix).replace("%Warpname%", getWarpName(arg[1]))));												
										}else {
											// -1 turns either password length bound off. With a
											// minimum of 4, a three-character password is refused.
											// Both failures send the same message carrying both
											// limits.
											if(arg[2].length() <= getConfig().getInt("Options.max-warp-password-length") || getConfig().getInt("Options.max-warp-password-length") == -1) {
												if(arg[2].length() >= getConfig().getInt("Options.min-warp-password-length") || getConfig().getInt("Options.min-warp-password-length") == -1) {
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
											// isWarpEffect validates the typed name. The value is
											// stored upper-cased, so "flame" and "FLAME" store the
											// same text, while the reply repeats the name as
											// typed.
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
											// Sounds follow the effect rule: validated by
											// isWarpSound, stored upper-cased, echoed as typed.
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
							Warp(player, arg[0], arg[1], false);
						}
					}
				}else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-consol-error").replace("[P]", Prefix)));															
				}
			}
			return true;
		}else if(command.getName().equalsIgnoreCase("setgwarp")) {
			if(getConfig().getBoolean("Options.use-warp")){	
				if(sender instanceof Player) {
					Player player = (Player) sender;
					// A shortcut only re-runs "warp <action> <name>" as the player, so every check
					// of that command applies. With shortcuts switched off, it replies with the
					// general warp usage error.
					if(getConfig().getBoolean("Options.use-warp-shortcards")){
						if(arg.length == 1) {
							player.performCommand("warp set " + arg[0]);
						}else {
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
						// The usage error is built once per call and reused by every branch below.
						String useError = Messages.getString("Messages.command-use-error-awarp").replace("[P]", Prefix);
						if(arg.length == 0) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', useError));
						}else if(arg.length == 1) {
							if(arg[0].equalsIgnoreCase("help")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("AWarpHelpCommand.help-header").replace("[P]", Prefix)));
								player.sendMessage("");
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
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpversion").replace("[P]", Prefix).replace("%Version%", this.getDescription().getVersion())));
							}else if(arg[0].equalsIgnoreCase("set")) {
								if(player.hasPermission("ZenroTia.AWarpSet") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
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
										if(isWarpExist(arg[1])){
											// Same order as the owner's delete: the name is read
											// before deleteWarp removes the warp. Admins skip the
											// owner check and need only an existing warp.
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
											// The admin toggle follows the same rule as the
											// owner's: the message names the state after the
											// change.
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
										// "all" is tested before any warp lookup, so a warp
										// literally named "all" cannot be reset on its own.
										if(arg[1].equalsIgnoreCase("all")){
											clearWarpVisitorsAll();
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpreset-all").replace("[P]", Prefix)));
											// With the broadcast on, every online player, the
											// sender included, gets the show-all message.
											if(getConfig().getBoolean("Options.show-all-visitors-reset")){
												for(Player all : Bukkit.getOnlinePlayers()) {
													all.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-awarpreset-show-all").replace("[P]", Prefix)));
												}
												return true;
											}
										}else {
											if(isWarpExist(arg[1])){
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
											// The message is chosen from the state before the
											// toggle, then setWarpCount flips it. A warp that
											// currently counts is switched off and reports
											// count-false.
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
								// Setting a warp for another player needs exactly three words: the
								// warp name and the owner's name.
								if(arg.length == 3) {
									if(player.hasPermission("ZenroTia.AWarpSet") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
										try{
											// The admin set places the warp at the admin's
											// location and skips both canUseWarp and the amount
											// limits. Only the existence and length checks apply.
											if(!isWarpExist(arg[1])){
												if(arg[1].length() <= getConfig().getInt("Options.max-warp-length") || getConfig().getInt("Options.max-warp-length") == -1) {
													if(arg[1].length() >= getConfig().getInt("Options.min-warp-length") || getConfig().getInt("Options.min-warp-length") == -1) {
														// The owner is stored as the name getOfflinePlayer
														// resolves for arg[2], so the owner does not need to
														// be online.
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
											if(arg[1].length() <= getConfig().getInt("Options.max-awarp-length") || getConfig().getInt("Options.max-warp-length") == -1) {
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
										Player target = Bukkit.getPlayer(arg[1]);
										if(target.isOnline()) {
											if(isWarpExist(arg[2])) {
												// An admin teleport still requires canUseWarp to
												// accept the warp name.
												if(canUseWarp(arg[2])) {
													// The target player, not the admin, is passed to
													// Warp. The admin then receives the confirmation
													// with the name as typed.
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
												// Same joining as the owner's welcome. For example,
												// "Hi all" is stored as "Hi all ", and a first word
												// of "clear" clears the welcome.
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
												// setWarpOwner takes the owner first and the warp
												// second, the reverse of the warp-first setters.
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
								// The admin form needs exactly three words. A password followed by
								// extra words gets the usage error rather than being truncated.
								if(arg.length == 3) {
									if(player.hasPermission("ZenroTia.AWarpPassword") || player.hasPermission("ZenroTia.*") || player.hasPermission("ZenroTia.AWarp.*")) {
										try{
											if(isWarpExist(arg[1])){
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
					// In ghome, a word the player lacks the node for is treated as a home name and
					// passed to Home.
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
									if(getHomeAmount(player.getName()) != 0) {
										for(String name : Homes.getConfigurationSection("Homes").getKeys(false)) {
											// Homes are stored as Homes.<home>.<uuid>, so one
											// home-name section can hold several players' homes. A
											// double at this player's loc.x marks that the player
											// owns that name. Coordinates pass through getInt,
											// which truncates, so 12.7 prints as 12.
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
								// The saved point is used once: it is removed after the teleport.
								// A second "back" without a new entry gets the back error.
								if(homeback.containsKey(player)) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString("Messages.command-homeback").replace("[P]", Prefix)));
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
								if(canUseHome(arg[1])) {
									try{
										// Existence is checked per player name, so two players may
										// each have a home of the same name.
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
													// A player with HomeAmount.3 may set homes while
													// owning 0 to 2; the fourth is refused. HomeAmount.0
													// blocks every new home.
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
										// Fallback for a failed lookup, as with warps. The length
										// checks are repeated, and only an explicit HomeAmount.0
										// without a wildcard blocks the home; its error shows the
										// default amount.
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
			// The confirmation text is read from Messages before reload() runs, so it comes from
			// the messages as they were before the reload.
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
		return false;	
	}
}
