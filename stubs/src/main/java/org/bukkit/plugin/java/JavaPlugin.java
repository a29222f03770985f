// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin
{
    public PluginDescriptionFile description;
    public File dataFolder;
    private FileConfiguration config;

    public void onEnable()
    {
    }

    public void onDisable()
    {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        return false;
    }

    public Server getServer()
    {
        return Bukkit.server;
    }

    public PluginDescriptionFile getDescription()
    {
        return description;
    }

    public FileConfiguration getConfig()
    {
        if(config == null)
        {
            reloadConfig();
        }
        return config;
    }

    public void saveDefaultConfig()
    {
        try
        {
            dataFolder.mkdirs();
            Files.copy(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml").toPath());
        }catch(IOException e)
        {
            // already saved
        }
    }

    public void reloadConfig()
    {
        try
        {
            // A missing file throws here and keys absent from it stay null; Bukkit instead uses an
            // empty config and answers absent keys from the jar's config.yml.
            config = new Yaml().loadAs(Files.newInputStream(new File(dataFolder, "config.yml").toPath()), FileConfiguration.class);
        }catch(IOException e)
        {
            throw new RuntimeException(e);
        }
    }
}
