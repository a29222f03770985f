/*
 * On every join, kicks a player holding blacklist.blacklisted, with the config's blacklist-kicked
 * text after its & colour codes are translated.
 */
package xyz.selmeza.Blacklist;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Events implements Listener
{
    private final Main plugin;

    public Events(Main plugin)
    {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event)
    {
        if(event.getPlayer().hasPermission("blacklist.blacklisted"))
        {
            // Read at each kick, so reloaded text applies to later joins.
            event.getPlayer().kickPlayer(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("blacklist-kicked")));
        }
    }
}
