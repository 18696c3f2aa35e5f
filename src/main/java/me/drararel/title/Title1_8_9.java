/*
 * Shows a title by running the vanilla /title command as the console for this player.
 */
package me.drararel.title;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Title1_8_9 implements Titles {
    @Override
    public void sendTitle(final Player player, final String title, final String subtitle, final int seconds) {
        // Before 1.11 the API has no titles: the console's /title command shows them.
        String command = "title " + player.getName() + " ";
        // times takes fade-in, stay and fade-out in ticks, so 5 seconds gives "times 2 100 2". The
        // subtitle is set before the title, and sending the title is what shows both.
        Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command + "times 2 " + seconds * 20 + " 2");
        Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command + "subtitle {\"text\":\""
                + ChatColor.translateAlternateColorCodes('&', subtitle) + "\"}");
        Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command + "title {\"text\":\""
                + ChatColor.translateAlternateColorCodes('&', title) + "\"}");
    }
}
