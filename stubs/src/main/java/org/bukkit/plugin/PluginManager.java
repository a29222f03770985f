// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
    public final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    public final List<Listener> listeners = new ArrayList<>();

    public JavaPlugin getPlugin(String name)
    {
        return plugins.get(name);
    }

    public void disablePlugin(JavaPlugin plugin)
    {
        // Unlike Bukkit, this drops the plugin but keeps its listeners.
        plugins.values().remove(plugin);
        plugin.onDisable();
    }

    public void registerEvents(Listener listener, JavaPlugin plugin)
    {
        listeners.add(listener);
    }
}
