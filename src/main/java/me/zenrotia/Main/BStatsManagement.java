package me.zenrotia.Main;

import java.util.concurrent.Callable;

import org.bstats.bukkit.Metrics;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's bStats metrics, handed on to bStats' Metrics.
 */
public class BStatsManagement extends Metrics {
	
	// The plugin's id on the bStats site; the sources don't hold it, so set the id that bStats gave this plugin here
	public static final int BSTATS_PLUGIN_ID = 0;
	
	public BStatsManagement(JavaPlugin plugin) {
		super(plugin, BSTATS_PLUGIN_ID);
	}
	
	public static class SimplePie extends org.bstats.charts.SimplePie {
		public SimplePie(String chartId, Callable<String> callable) {
			super(chartId, callable);
		}
	}
}
