// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit
{
    public static Server server;

    public static CommandSender getConsoleSender()
    {
        return server.console;
    }

    public static Player getOfflinePlayer(String name)
    {
        return server.players.computeIfAbsent(name, Player::new);
    }

    public static Player getOfflinePlayer(UUID id)
    {
        return server.players.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().get();
    }

    /**
     * Exact names only; Bukkit also matches a case-insensitive prefix.
     */
    public static Player getPlayer(String name)
    {
        Player player = server.players.get(name);
        return player != null && player.online ? player : null;
    }

    public static void dispatchCommand(CommandSender sender, String commandLine)
    {
        String[] words = commandLine.split(" ");
        for(JavaPlugin plugin : server.getPluginManager().plugins.values())
        {
            if(((Map<?, ?>) plugin.getDescription().get("commands")).containsKey(words[0]))
            {
                // The boolean onCommand returns is ignored; Bukkit shows the command's usage on
                // false.
                plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command");
    }
}
