// Stand-in for the LuckPerms plug-in.
package luckperms;

import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class LuckPerms extends JavaPlugin
{
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        Set<String> nodes = Bukkit.getOfflinePlayer(args[1]).permissions;
        // Any word but set removes the node; LuckPerms uses unset instead.
        if(args[3].equals("set"))
        {
            nodes.add(args[4]);
        } else
        {
            nodes.remove(args[4]);
        }
        sender.sendMessage(args[3] + " " + args[4] + " for " + args[1]);
        return true;
    }
}
