// Stand-in for the Bukkit server: loads plug-ins, lets players join, reads console lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    final CommandSender console = new CommandSender("CONSOLE");
    final Map<String, Player> players = new HashMap<>();

    public Server(File folder)
    {
        this.folder = folder;
        // Each new Server replaces the static one; Bukkit refuses a second.
        Bukkit.server = this;
    }

    public PluginManager getPluginManager()
    {
        return pluginManager;
    }

    public void load(String pluginYml) throws Exception
    {
        PluginDescriptionFile description = new Yaml().loadAs(getClass().getClassLoader().getResourceAsStream(pluginYml), PluginDescriptionFile.class);
        // Unlike Bukkit, a missing depend plugin does not stop loading.
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.description = description;
        plugin.dataFolder = new File(folder, (String) description.get("name"));
        pluginManager.plugins.put((String) description.get("name"), plugin);
        plugin.onEnable();
    }

    public void join(String name) throws Exception
    {
        Player player = Bukkit.getOfflinePlayer(name);
        player.online = true;
        for(Listener listener : pluginManager.listeners)
        {
            for(Method method : listener.getClass().getMethods())
            {
                if(method.isAnnotationPresent(EventHandler.class))
                {
                    // Every @EventHandler gets this join event whatever its parameter type, unlike
                    // Bukkit.
                    method.invoke(listener, new PlayerJoinEvent(player));
                }
            }
        }
        player.played = true;
    }

    public static void main(String[] args) throws Exception
    {
        Server server = new Server(new File("plugins"));
        for(String pluginYml : args)
        {
            server.load(pluginYml);
        }
        Scanner in = new Scanner(System.in);
        while(in.hasNextLine())
        {
            String line = in.nextLine();
            String[] words = line.split(" /", 2);
            if(line.startsWith("join "))
            {
                server.join(line.substring(5));
            } else if(words.length == 2)
            {
                Bukkit.dispatchCommand(Bukkit.getPlayer(words[0]), words[1]);
            } else
            {
                Bukkit.dispatchCommand(server.console, line);
            }
        }
    }
}
