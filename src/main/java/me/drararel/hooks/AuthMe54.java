/*
 * Reacts to AuthMe login events. For a player the AuthMe v3 API reports as authenticated, it runs
 * the shared pre-check, then forwards the player's name through the Bungee helper when Bungee mode
 * is on and no bypass permission applies.
 */
package me.drararel.hooks;

import fr.xephi.authme.api.v3.AuthMeApi;
import fr.xephi.authme.events.LoginEvent;

import me.drararel.Functions;
import me.drararel.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class AuthMe54 implements Listener {

    @EventHandler
    public void onPlayerLogin (LoginEvent e){
        if (!AuthMeApi.getInstance().isAuthenticated(e.getPlayer())) return;
        Functions.preCheck(e.getPlayer());
        // The pre-check above has already run for bypass holders; either node only skips the
        // Bungee forwarding.
        if (e.getPlayer().hasPermission("eflame.bypass.join") || e.getPlayer().hasPermission("eflame.bypass.all")) return;
        if (Main.bungee) Main.posaljiBungeeju(e.getPlayer().getName());
    }

}
