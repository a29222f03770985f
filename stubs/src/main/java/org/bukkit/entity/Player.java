// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender
{
    private final UUID id = UUID.randomUUID();
    public boolean online, played;

    public Player(String name)
    {
        super(name);
    }

    public void kickPlayer(String message)
    {
        online = false;
        // Bukkit shows the reason on disconnect, not as chat.
        sendMessage("Kicked: " + message);
    }

    public UUID getUniqueId()
    {
        return id;
    }

    public boolean hasPlayedBefore()
    {
        return played;
    }
}
