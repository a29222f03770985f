// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommandSender
{
    private final String name;
    public final List<String> messages = new ArrayList<>();
    public final Set<String> permissions = new HashSet<>();

    public CommandSender(String name)
    {
        this.name = name;
    }

    public void sendMessage(String message)
    {
        System.out.println(name + ": " + message);
        messages.add(message);
    }

    public boolean hasPermission(String name)
    {
        // Only granted nodes count; Bukkit also applies op and default permissions.
        return permissions.contains(name);
    }
}
