// Stand-in for the Bukkit API.
package org.bukkit;

public final class ChatColor
{
    public static final String GREEN = "\u00a7a";
    public static final String RED = "\u00a7c";

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
    {
        // Unlike Bukkit, uppercase codes like &C stay unchanged here.
        return textToTranslate.replaceAll(java.util.regex.Pattern.quote("" + altColorChar) + "(?=[0-9a-fk-or])", "\u00a7");
    }
}
