// Stand-in for the Bukkit API (no registry serves it): only what ZenroTia and bStats call.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A command as declared in plugin.yml; getName() is the declared name whatever label was typed. */
public class Command {
	private final String name;
	private final String description;
	private final String usage;
	private final List<String> aliases;

	public Command(String name, String description, String usage, List<String> aliases) {
		this.name = name;
		this.description = description == null ? "" : description;
		this.usage = usage == null ? "/<command>" : usage;
		this.aliases = Collections.unmodifiableList(new ArrayList<String>(aliases));
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	/** The usage text; "<command>" stands for the label typed. */
	public String getUsage() {
		return usage;
	}

	public List<String> getAliases() {
		return aliases;
	}

	@Override
	public String toString() {
		return "Command(" + name + ")";
	}
}
