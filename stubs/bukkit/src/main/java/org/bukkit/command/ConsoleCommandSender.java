// Stand-in for the Bukkit API (no registry serves it): only what ZenroTia and bStats call.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
