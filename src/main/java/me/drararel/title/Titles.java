/*
 * Common contract for showing a title and subtitle to a player for a given number of seconds.
 */
package me.drararel.title;

import org.bukkit.entity.Player;

public interface Titles {
    void sendTitle(final Player player, final String title, final String subtitle, final int seconds);
}
