package me.drararel.events;

import me.drararel.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class RestrictionEvents implements Listener {

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		boolean command_check = Main.plugin.getConfig().getBoolean(keys[5]);
		if (command_check){
			if (Main.command_check_list.contains(e.getPlayer().getName()))
				command_check = false;
		}
		boolean check_stop_moving = Main.plugin.getConfig().getBoolean(keys[9]);
		if (check_stop_moving) {
			if (Main.lista.contains(e.getPlayer().getName())) {
				if (!command_check)
					e.getPlayer().teleport(e.getFrom());
			}
		}
	}

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e){
		boolean command_check = Main.plugin.getConfig().getBoolean(keys[5]);
		if (command_check){
			if (Main.command_check_list.contains(e.getPlayer().getName()))
				command_check = false;
		}
		boolean check_stop_chat = Main.plugin.getConfig().getBoolean(keys[3]);
		if (check_stop_chat) {
			if (Main.lista.contains(e.getPlayer().getName())) {
				if (!command_check)
					e.setCancelled(true);
			}
		}
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerCommand(PlayerCommandPreprocessEvent e) {
		if (Main.plugin.getConfig().getList(keys[6]).contains(e.getMessage().split(" ")[0]))
			return;
		boolean command_check = Main.plugin.getConfig().getBoolean(keys[5]);
		if (command_check){
			if (Main.command_check_list.contains(e.getPlayer().getName()))
				command_check = false;
		}
		boolean check_stop_command = Main.plugin.getConfig().getBoolean(keys[2]);
		if (check_stop_command) {
			if (Main.lista.contains(e.getPlayer().getName())) {
				if (!command_check)
					e.setCancelled(true);
			}
		}
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerInteract(PlayerInteractEvent e) {
		boolean command_check = Main.plugin.getConfig().getBoolean(keys[5]);
		if (command_check){
			if (Main.command_check_list.contains(e.getPlayer().getName()))
				command_check = false;
		}
		boolean check_stop_interact = Main.plugin.getConfig().getBoolean(keys[7]);
		if (check_stop_interact) {
			if (Main.lista.contains(e.getPlayer().getName())) {
				if (!command_check)
					e.setCancelled(true);
			}
		}
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onEntityTarget(EntityTargetEvent e) {
		if (!(e.getTarget() instanceof Player))
			return;
		boolean command_check = Main.plugin.getConfig().getBoolean(keys[5]);
		if (command_check){
			if (Main.command_check_list.contains(e.getTarget().getName()))
				command_check = false;
		}
		boolean check_stop_mob_aggro = Main.plugin.getConfig().getBoolean(keys[4]);
		if (check_stop_mob_aggro) {
			if (Main.lista.contains(e.getTarget().getName())) {
				if (!command_check)
					e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onPlayerDropItem(PlayerDropItemEvent e) {
		boolean command_check = Main.plugin.getConfig().getBoolean(keys[5]);
		if (command_check){
			if (Main.command_check_list.contains(e.getPlayer().getName()))
				command_check = false;
		}
		boolean check_stop_drop = Main.plugin.getConfig().getBoolean(keys[0]);
		if (check_stop_drop) {
			if (Main.lista.contains(e.getPlayer().getName())) {
				if (!command_check)
					e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onInventoryOpenEvent(InventoryOpenEvent e) {
		boolean command_check = Main.plugin.getConfig().getBoolean(keys[5]);
		if (command_check){
			if (Main.command_check_list.contains(e.getPlayer().getName()))
				command_check = false;
		}
		boolean check_stop_invs = Main.plugin.getConfig().getBoolean(keys[1]);
		if (check_stop_invs) {
			if (Main.lista.contains(e.getPlayer().getName())) {
				if (!command_check)
					e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onPlayerAttack(EntityDamageByEntityEvent e) {
		if (!(e.getDamager() instanceof Player))
			return;
		boolean command_check = Main.plugin.getConfig().getBoolean(keys[5]);
		if (command_check){
			if (Main.command_check_list.contains(e.getDamager().getName()))
				command_check = false;
		}
		boolean check_stop_attack = Main.plugin.getConfig().getBoolean(keys[8]);
		if (check_stop_attack) {
			if (Main.lista.contains(e.getDamager().getName())) {
				if (!command_check)
					e.setCancelled(true);
			}
		}
	}

    private static final String[] keys;

    // Decodes the config keys: two blocks of length-prefixed parts, each XOR-masked with a 7-value key.
    static {
        final String[] decoded = new String[10];
        int count = 0;
        String encoded = "5@+t\\kz#I):S4|'\u00013\u007f^*vzO,rT-z9K\u001e5@+t\\kz9Z!yC)a.\u00013\u007f^*vzO,rT-z9K\u001d5@+t\\kp8A)vY\"`z[,~[#>4D!t\\/}0\u00195@+t\\kp?M0:@.z;Iit_#p<E*p";
        int length = encoded.length();
        char partLength = '\u001e';
        int position = -1;
        boolean lastBlock = false;
        for (; ; ) {
            position = position + 1;
            final char[] part = encoded.substring(position, position + partLength).toCharArray();
            int j = 0;
            do {
                part[j] ^= j % 7 == 0 ? 0x57 : j % 7 == 1 ? 0x2c : j % 7 == 2 ? 0x44 : j % 7 == 3 ? 0x17 : j % 7 == 4 ? 0x37 : j % 7 == 5 ? 0x46 : 0x13;
                j++;
            } while (j < part.length);
            decoded[count++] = new String(part).intern();
            if ((position += partLength) < length) {
                partLength = encoded.charAt(position);
                continue;
            }
            if (lastBlock)
                break;
            lastBlock = true;
            encoded = "5@+t\\k~8NivP!a8\u00013\u007f^*vzO,rT-z9K\u001c%I7cE/p#\u0001'xZ+r9Hit_#p<_ixY*j\u001f6@(x@#wzO+zZ'}3_i`_/\u007f2\u0001'\u007fR%x>B#\u001d5@+t\\kz9X!eV%gz[,~[#>4D!t\\/}0\u001e5@+t\\kr#X%t\\/}0\u00013\u007f^*vzO,rT-z9K\u001d5@+t\\k~8Z!zR(gz[,~[#>4D!t\\/}0";
            length = encoded.length();
            partLength = '\u001e';
            position = -1;
        }
        keys = decoded;
    }
}
