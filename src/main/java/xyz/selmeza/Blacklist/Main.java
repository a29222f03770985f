/*
 * Runs a Bukkit plugin that blacklists players by setting or unsetting the blacklist.blacklisted
 * permission node through LuckPerms console commands. On enable it checks that LuckPerms is
 * loaded, registers an Events listener built with this plugin instance, and writes the default
 * config. onCommand then routes /blacklist subcommands by the first argument. The kick and
 * no-permission messages are read from the config keys blacklist-kicked and no-permission, so a
 * reload changes them without a restart. Console senders skip every permission check, while
 * players need the node named after the subcommand.
 */
package xyz.selmeza.Blacklist;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{

    @Override
    public void onEnable()
    {
        // The lookup by name returns null when LuckPerms is not loaded; add and remove depend on
        // lp commands, so the plugin disables itself and returns before registering the listener
        // or saving the config.
        if(getServer().getPluginManager().getPlugin("LuckPerms") == null)
        {
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&aLPBlacklist depends on &bLuckPerms&a! Make sure you have it downloaded in your plugins folder."));
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        // The listener gets this instance so it can reach the same plugin; saveDefaultConfig
        // writes the bundled config.yml only when no file exists yet, so edits survive restarts.
        getServer().getPluginManager().registerEvents(new Events(this), this);
        saveDefaultConfig();
    }

    @Override
    public void onDisable()
    {

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {

        // The label is the alias the sender typed, compared without regard to case.
        if(label.equalsIgnoreCase("blacklist"))
        {
            //Main Command
            if(args.length == 0)
            {
                // The console sees the version banner with no permission check; the version comes
                // from plugin.yml through getDescription.
                if(!(sender instanceof Player))
                {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&lLPBlacklist &3by examplecoder\n&cCurrently running &4v" + Main.this.getDescription().getVersion() + "\n&cUse &4/blacklist help &cfor more plugin info."));
                    return true;
                }
                Player player = (Player) sender;
                // Players need blacklist.help even for the bare command; otherwise they get the
                // configured no-permission text, with its & codes turned into colours.
                if(player.hasPermission("blacklist.help"))
                {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&lBlacklist &3by examplecoder\n&cCurrently running &4v" + Main.this.getDescription().getVersion() + "\n&cUse &4/blacklist help &cfor more plugin info."));
                    return true;
                }
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("no-permission")));
                return true;

            } else if(args[0].equalsIgnoreCase("help"))
            {
                // The console gets the same help text as a permitted player, again with no check.
                if(!(sender instanceof Player))
                {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&lBlacklist Help Menu\n" +
                            "&a/blacklist help &2- displays this help menu.\n" +
                            "&a/blacklist reload &2- reloads the plugin.\n" +
                            "&a/blacklist add <player> &2- Add specified player to blacklist. \n" +
                            "&a/blacklist remove <player> &2- Remove specified player from blacklist."));
                    return true;

                }
                Player player = (Player) sender;
                if(player.hasPermission("blacklist.help"))
                {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&lBlacklist Help Menu\n" +
                            "&a/blacklist help &2- displays this help menu.\n" +
                            "&a/blacklist reload &2- reloads the plugin.\n" +
                            "&a/blacklist add <player> &2- Add specified player to blacklist. \n" +
                            "&a/blacklist remove <player> &2- Remove specified player from blacklist."));
                    return true;
                }
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("no-permission")));

            } else if(args[0].equalsIgnoreCase("reload"))
            {
                // Players need blacklist.reload, while the console reloads directly; reloadConfig
                // rereads config.yml from disk, so later getConfig calls return the new messages.
                if(sender instanceof Player)
                {
                    Player player = (Player) sender;
                    if (player.hasPermission("blacklist.reload"))
                    {
                        Main.this.reloadConfig();
                        player.sendMessage(ChatColor.GREEN + "Blacklist has been reloaded!");
                        return true;
                    }
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("no-permission")));
                    return true;
                }
                Main.this.reloadConfig();
                sender.sendMessage(ChatColor.GREEN + "Blacklist has been reloaded!");

            } else if(args.length != 2)
            {
                // Any first argument other than help or reload arrives here, and anything but
                // exactly two arguments, such as "/blacklist add" alone, gets this hint, so the
                // branch below always has args[0] and args[1].
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cDo /blacklist help for info on how to use this plugin!"));
                return true;
            } else if(args.length > 1)
            {
                // This is a coarse gate in which either node lets a player continue; the exact
                // node is checked again inside add and remove, so a player with only
                // blacklist.remove who tries add is refused further down.
                if(sender instanceof Player)
                {
                    Player player = (Player) sender;
                    if(player.hasPermission("blacklist.add") || player.hasPermission("blacklist.remove"))
                    {

                    } else
                    {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("no-permission")));
                        return true;
                    }
                }
                // If looking up the name throws, the sender gets the usage line and nothing is
                // changed.
                try
                {
                    Bukkit.getOfflinePlayer(args[1]).getUniqueId();
                }catch(Exception e)
                {
                    sender.sendMessage(ChatColor.RED + "Usage: /blacklist add/remove <playername>");
                    return true;
                }

                // getOfflinePlayer by name yields a profile even for unknown names, so
                // hasPlayedBefore is the real test: names with no stored data on this server are
                // rejected before any LuckPerms command runs.
                UUID id = Bukkit.getOfflinePlayer(args[1]).getUniqueId();
                if(!Bukkit.getOfflinePlayer(id).hasPlayedBefore())
                {
                    sender.sendMessage(ChatColor.RED + "This player has never been on the server!");
                    return true;
                }
                // Non-null only when the named player is online; it decides whether the add branch
                // also kicks the target.
                Player argument = Bukkit.getPlayer(args[1]);
                if(args[0].equalsIgnoreCase("add")) {
                    if (!(sender instanceof Player)) {
                        // The lp command runs as the console, so the sender's own LuckPerms rights
                        // don't matter; for example "/blacklist add Steve" dispatches "lp user
                        // Steve perm set blacklist.blacklisted".
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "lp user " + args[1] + " perm set blacklist.blacklisted");
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aAdded " + args[1] + " to blacklist."));
                        if(argument != null) {
                            // The kick happens after the node is set, using the text under
                            // blacklist-kicked in the config.
                            argument.kickPlayer(ChatColor.translateAlternateColorCodes('&', getConfig().getString("blacklist-kicked")));
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a" + args[1] + " was online and was kicked from the server."));
                        }
                        return true;
                    }
                    Player player = (Player) sender;
                    // This repeats the console path, but only for holders of blacklist.add.
                    if(player.hasPermission("blacklist.add"))
                    {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "lp user " + args[1] + " perm set blacklist.blacklisted");
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aAdded " + args[1] + " to blacklist."));
                        if(argument != null) {
                            argument.kickPlayer(ChatColor.translateAlternateColorCodes('&', getConfig().getString("blacklist-kicked")));
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a" + args[1] + " was online and was kicked from the server."));
                        }
                        return true;
                    }
                        
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("no-permission")));
                } else if(args[0].equalsIgnoreCase("remove"))
                {
                    if (!(sender instanceof Player)) {
                        // Unsetting the node neither kicks anyone nor needs the target to be
                        // online.
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "lp user " + args[1] + " perm unset blacklist.blacklisted");
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aRemoved " + args[1] + " from blacklist."));
                        return true;
                    }
                    Player player = (Player) sender;
                    // Needs blacklist.remove; a player without it falls through to the
                    // no-permission message.
                    if(player.hasPermission("blacklist.remove"))
                    {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "lp user " + args[1] + " perm unset blacklist.blacklisted");
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aRemoved " + args[1] + " from blacklist."));
                        return true;
                    }
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("no-permission")));
                }
            }
        }

        // Every path returns true, so Bukkit never prints the usage text from plugin.yml; all
        // feedback comes from the messages sent above.
        return true;
    }
}
