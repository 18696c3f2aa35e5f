/*
 * Bukkit event carrying a player and a cheat flag; one static HandlerList serves both accessors,
 * as Bukkit's event registration expects.
 */
package me.drararel.API;

import me.drararel.Commands;
import me.drararel.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerCheckedEvent extends Event
{
	private static final HandlerList handlers = new HandlerList();

	private Player player;
	private boolean cheat;

	public PlayerCheckedEvent(Player player, boolean cheat)
	{
		this.player = player;
		this.cheat = cheat;

		// Construction itself increments Main.l when Commands.b is true, even if the event is
		// never called.
		if(Commands.b)
		{
			Main.l++;
		}
	}

	public Player getPlayer()
	{
		return player;
	}

	public boolean hasCheat()
	{
		return cheat;
	}

	public HandlerList getHandlers()
	{
		return handlers;
	}

	public static HandlerList getHandlerList()
	{
		return handlers;
	}
}
