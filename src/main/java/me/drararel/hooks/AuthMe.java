package me.drararel.hooks;

import fr.xephi.authme.api.API;
import fr.xephi.authme.events.LoginEvent;

import me.drararel.Functions;
import me.drararel.Initialize;
import me.drararel.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class AuthMe implements Listener {

    private static final String[] permissions;
    // Decodes the permission nodes: length-prefixed chunks, each XORed with a 7-byte key
    static {
        String ObfuscatedString = "*qz P\u0001\u001d-nf N\u0017\u001d.{z\u0012*qz P\u0001\u001d-nf N\u0017\u001d%x\u007f/";
        int chunkSize = 17;
        String[] temp = new String[2];
        int count = 0;
        int i = -1;

        while (true) {
            i++;
            char[] chars = ObfuscatedString.substring(i, i + chunkSize).toCharArray();

            for (int j = 0; j < chars.length; j++) {
                switch (j % 7) {
                    case 0: chars[j] ^= 0x4F; break;
                    case 1: chars[j] ^= 0x17; break;
                    case 2: chars[j] ^= 0x16; break;
                    case 3: chars[j] ^= 0x41; break;
                    case 4: chars[j] ^= 0x3D; break;
                    case 5: chars[j] ^= 0x64; break;
                    default: chars[j] ^= 0x33; break;
                }
            }

            temp[count++] = new String(chars).intern();

            if ((i += chunkSize) < ObfuscatedString.length()) {
                chunkSize = ObfuscatedString.charAt(i);
                continue;
            }
            break;
        }

        permissions = temp;
    }



    @EventHandler
    public void onPlayerLogin(LoginEvent e) {
        boolean flag = Initialize.loaded;
        boolean send = API.isAuthenticated(e.getPlayer());

        if (!flag) {
            if (!send)
                return;
            Functions.preCheck(e.getPlayer());
            if (e.getPlayer().hasPermission(permissions[1]) || e.getPlayer().hasPermission(permissions[0]))
                return;
            send = Main.bungee;
        }

        if (send)
            Main.posaljiBungeeju(e.getPlayer().getName());
    }



}
