package me.zenrotia.Main;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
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
 * Plugin main class. It keeps the warp and home stores as static YAML configurations and supplies
 * tab completion for the zenrotia, deletegwarp, updategwarp, agwarp and ghome commands.
 */
public class ZenroTiaMain extends JavaPlugin implements Listener, TabCompleter {
    /**
     * Loaded once during class initialization. Every warp-name suggestion below reads the Warps
     * section of this in-memory configuration.
     */
    public static FileConfiguration Warps = YamlConfiguration.loadConfiguration(ZenroTiaMain.DWarps);

    /**
     * Home suggestions read the Homes section of this configuration, keyed by home name and then
     * by player UUID.
     */
    public static FileConfiguration Homes = YamlConfiguration.loadConfiguration(ZenroTiaMain.DHomes);
    /**
     * Builds suggestions from the command name, the argument position, the sender's permissions
     * and the Options.* switches. Senders that are not players, disabled features, unknown
     * commands and argument counts above three all get an empty list. Candidates are gathered in
     * Tab. When the current argument already has text, the matches are moved to Tab1 and Tab is
     * emptied. The return at the end depends on that hand-off.
     */
    public List<String> onTabComplete(CommandSender s, Command c, String label, String[] a) {
        List<String> Tab = new ArrayList<>();
        List<String> Tab1 = new ArrayList<>();
        try {
            if(c.getName().equalsIgnoreCase("zenrotia")) {
                if(getConfig().getBoolean("Options.use-warp")) {
                    if(s instanceof Player) {
                        Player p = (Player) s;
                        // Bukkit passes the word being completed as the last element, so a length
                        // of 1 means the subcommand itself is being completed.
                        if(a.length == 1) {
                            // Each subcommand is offered for its own node or for either wildcard,
                            // ZenroTia.* or ZenroTia.Warp.*. The help entry uses the base ZenroTia.Warp
                            // node.
                            if(p.hasPermission("ZenroTia.Warp") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Warp.*")) {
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
                            // An empty first argument means the player has typed only the command
                            // and a space, so every permitted subcommand is offered. Any text
                            // narrows the list by a case-insensitive prefix. For example, "DE"
                            // matches delete.
                            if(!a[0].isEmpty()) {
                                for (String rt : Tab) {
                                    if (rt.toLowerCase().startsWith(a[0].toLowerCase())) {
                                        Tab1.add(rt);
                                    }
                                }
                                Tab.clear();
                            }
                            } else if(a.length == 2){
                            // The second argument is a warp name. These checks are separate ifs,
                            // but a[0] can equal only one subcommand, so at most one block fills
                            // Tab.
                            if(a[0].equalsIgnoreCase("delete") && (p.hasPermission("ZenroTia.WarpDelete")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Warp.*"))) {
                                // getKeys(false) lists only the direct children of Warps, one key
                                // per warp. The suggestion is whatever getWarpName returns for
                                // that key, not the key itself.
                                for (String l : Warps.getConfigurationSection("Warps").getKeys(false)) {
                                    // Players are offered only warps for which isWarpOwner accepts
                                    // their name. Unlike the agwarp lists, no duplicate check is
                                    // made here.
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
                            if(!a[1].isEmpty()) {
                                for (String rt : Tab) {
                                    if (rt.toLowerCase().startsWith(a[1].toLowerCase())) {
                                        Tab1.add(rt);
                                    }
                                }
                                Tab.clear();
                            }
                        } else if(a.length == 3) {
                            // In third position, welcome and password offer only "clear".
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
                                // Any exception while listing particles is discarded. The
                                // particles added before the failure, plus "clear", are still
                                // offered.
                                try {
                                    for(Particle ca: Particle.values()) {
                                        // Enum constants are lowercased for display, so FLAME
                                        // becomes "flame". Matching ignores case anyway.
                                        Tab.add(ca.toString().toLowerCase());
                                    }
                                } catch(Exception ignored) { }
                                Tab.add("clear");
                            }
                            if(a[0].equalsIgnoreCase("sound") && (p.hasPermission("ZenroTia.WarpSound")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Warp.*"))) {
                                // This loop has no try block. An exception here reaches the outer
                                // catch only if it is a NullPointerException.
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
                // The delete shortcut completes only when both the warp feature and the shortcut
                // option are enabled.
                if(getConfig().getBoolean("Options.use-warp") && getConfig().getBoolean("Options.use-warp-shortcards")) {
                    if(s instanceof Player) {
                        Player p = (Player) s;
                        // The shortcut takes the warp name as its first argument. Its candidates
                        // are never prefix-filtered, so the full owned list is returned whatever
                        // has been typed.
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
                // Same rule as deletegwarp: both options must be true, and the list is returned
                // unfiltered.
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
                            // The target of agwarp warp is an online player, so the second
                            // argument lists current player names rather than warps.
                            if(a[0].equalsIgnoreCase("warp") && (p.hasPermission("ZenroTia.AWarpWarp")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.AWarp.*"))) {
                                for(Player ca: Bukkit.getOnlinePlayers()) {
                                    Tab.add(ca.getName());
                                }
                            }
                            // Admin lists include every warp regardless of owner. The contains
                            // check keeps a displayed name from being listed twice.
                            if(a[0].equalsIgnoreCase("delete") && (p.hasPermission("ZenroTia.AWarpDelete")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.AWarp.*"))) {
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
                                // Besides individual warps, reset accepts the keyword "all", which
                                // is offered alongside them.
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
                            // For agwarp warp, the third argument is the warp the chosen player is
                            // sent to, so warp names are offered here.
                            if(a[0].equalsIgnoreCase("warp") && (p.hasPermission("ZenroTia.AWarpWarp")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.AWarp.*"))) {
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
                // Home completion is gated only by Options.use-home. It has no shortcut commands.
                if(getConfig().getBoolean("Options.use-home")) {
                    if(s instanceof Player) {
                        Player p = (Player) s;
                        if(a.length == 1) {
                            // Each entry is offered for its own node or for either wildcard,
                            // ZenroTia.* or ZenroTia.Home.*.
                            if(p.hasPermission("ZenroTia.Home") || p.hasPermission("ZenroTia.*")
                                    || p.hasPermission("ZenroTia.Home.*")) {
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
                            // The second argument of delete or update is one of the player's own
                            // homes.
                            if(a[0].equalsIgnoreCase("delete") && (p.hasPermission("ZenroTia.HomeDelete")
                                    || p.hasPermission("ZenroTia.*") || p.hasPermission("ZenroTia.Home.*"))) {
                                // Homes with an entry for any other player are skipped by the
                                // isDouble test. Because the test checks for a number, a missing
                                // or non-numeric x also hides the home.
                                for (String l : Homes.getConfigurationSection("Homes").getKeys(false)) {
                                    // A home counts as the player's when a numeric x coordinate
                                    // exists under the home name and the player's UUID. An example
                                    // path is Homes.base.<uuid>.loc.x. The key l is shown as-is,
                                    // with no name lookup.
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
                            // Same prefix filter as above, applied to the second argument.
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
            // Tab still has entries only when the current argument was empty, so the full
            // candidate list is returned. Otherwise Tab was cleared and only the prefix matches in
            // Tab1 remain. That list can be empty, which leaves the client with no suggestions at
            // all. For example, candidates help, set and sound with "S" typed return set and
            // sound.
            if(Tab.size() == 0) {
                // Both lists are sorted ignoring case, so "Spawn" and "shop" sort together as the
                // player sees them.
                Tab1.sort(String::compareToIgnoreCase);
                return Tab1;
            } else {
                Tab.sort(String::compareToIgnoreCase);
                return Tab;
            }
        } catch (NullPointerException e) {
            return null;
        }
    }
}
