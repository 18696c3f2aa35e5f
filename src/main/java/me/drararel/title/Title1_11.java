/*
 * Shows a title with &-color codes translated; seconds is ignored, so the client's own timings
 * apply, 10, 70, 20 ticks in TitlesTest.
 */
package me.drararel.title;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Title1_11 implements Titles {
    @Override
    public void sendTitle(final Player player, final String title, final String subtitle, final int seconds) {
        // 1.11 has only the two-argument sendTitle, with the client's own times.
        player.sendTitle(ChatColor.translateAlternateColorCodes('&', title),
                ChatColor.translateAlternateColorCodes('&', subtitle));
    }
}
