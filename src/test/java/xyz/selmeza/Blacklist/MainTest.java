/*
 * Drives the plugin through the stub server: before each test a fresh temporary folder gets a new
 * server that loads the LuckPerms stub, then the plugin, and lets Steve and Alex join. Checks read
 * the last message a sender got, its nodes or its online state.
 */
package xyz.selmeza.Blacklist;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest
{
    /**
     * The stub's kick prefix plus the translated kick text.
     */
    private static final String KICKED = "Kicked: \u00a7cYou are blacklisted from this server!";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Server server;

    @Before
    public void start() throws Exception
    {
        server = new Server(folder.getRoot());
        // LuckPerms must load first; without it the plugin disables itself, as
        // enableWithoutLuckPermsDisables checks.
        server.load("luckperms/plugin.yml");
        server.load("plugin.yml");
        server.join("Steve");
        server.join("Alex");
    }

    private String run(CommandSender sender, String line)
    {
        Bukkit.dispatchCommand(sender, line);
        // Returns the newest message, so a command that sends nothing yields an older one.
        return sender.messages.get(sender.messages.size() - 1);
    }

    private String console(String line)
    {
        return run(Bukkit.getConsoleSender(), line);
    }

    @Test
    public void enableWritesConfig()
    {
        assertTrue(new File(folder.getRoot(), "LPBlacklist/config.yml").exists());
    }

    @Test
    public void enableWithoutLuckPermsDisables() throws Exception
    {
        // A new Server replaces Bukkit.server, so LuckPerms is absent and the console starts
        // empty.
        new Server(folder.getRoot()).load("plugin.yml");
        assertTrue(Bukkit.getConsoleSender().messages.get(0).contains("depends on"));
        assertEquals("Unknown command", console("blacklist"));
    }

    @Test
    public void infoNeedsHelpPermission()
    {
        assertTrue(console("blacklist").contains("v1.0"));
        assertTrue(run(Bukkit.getPlayer("Alex"), "blacklist").contains("no permission"));
    }

    @Test
    public void helpShowsMenu()
    {
        assertTrue(console("blacklist help").contains("Help Menu"));
    }

    @Test
    public void reloadReadsEditedConfig() throws Exception
    {
        // Loads the config before the file changes, so the last check passes only if reload
        // rereads it.
        run(Bukkit.getPlayer("Alex"), "blacklist");
        Files.write(new File(folder.getRoot(), "LPBlacklist/config.yml").toPath(), "no-permission: Nope".getBytes());
        console("blacklist reload");
        assertEquals("Nope", run(Bukkit.getPlayer("Alex"), "blacklist"));
    }

    @Test
    public void addKicksOnlinePlayerAndChecksMistakes()
    {
        // Kept as a reference because getPlayer returns null once the kick marks Steve offline.
        CommandSender steve = Bukkit.getPlayer("Steve");
        assertTrue(run(Bukkit.getPlayer("Alex"), "blacklist add Steve").contains("no permission"));
        console("blacklist add Steve");
        assertTrue(steve.hasPermission("blacklist.blacklisted") && steve.messages.contains(KICKED));
        assertNull(Bukkit.getPlayer("Steve"));
        assertTrue(console("blacklist add Nobody").contains("never been"));
        assertTrue(console("blacklist add Steve x").contains("Do /blacklist help"));
    }

    @Test
    public void removeLetsPlayerJoinAgain() throws Exception
    {
        console("blacklist add Steve");
        console("blacklist remove Steve");
        // Joining fires the listener again; with the node gone, Steve stays online.
        server.join("Steve");
        assertNotNull(Bukkit.getPlayer("Steve"));
    }

    @Test
    public void blacklistedPlayerIsKickedOnJoin() throws Exception
    {
        // Bob gets the node only through the LuckPerms stub, so the kick comes from the join
        // listener alone.
        console("lp user Bob perm set blacklist.blacklisted");
        server.join("Bob");
        assertNull(Bukkit.getPlayer("Bob"));
        assertTrue(Bukkit.getOfflinePlayer("Bob").messages.contains(KICKED));
    }
}
