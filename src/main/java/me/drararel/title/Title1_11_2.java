/*
 * Implements Titles by showing '&'-colored title and subtitle text through the player's own title
 * call.
 */
package me.drararel.title;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Title1_11_2 implements Titles {
    @Override
    public void sendTitle(final Player player, final String title, final String subtitle, final int seconds) {
        // Timings are in ticks, 20 per second: fade in and out take 2 ticks each, so seconds 3
        // stays 60 ticks.
        player.sendTitle(ChatColor.translateAlternateColorCodes('&', title),
                ChatColor.translateAlternateColorCodes('&', subtitle), 2, seconds * 20, 2);
    }
}
