package me.drararel.hooks;

import fr.xephi.authme.api.v3.AuthMeApi;
import fr.xephi.authme.events.LoginEvent;

import me.drararel.Functions;
import me.drararel.Initialize;
import me.drararel.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class AuthMeNovo implements Listener {

    private static final String[] permissions;
    // Decodes the permission nodes: length-prefixed chunks, each XORed with a 7-byte key
    static {
        String ObfuscatedString = "R*2r\u001fD]U5.r\u0001R]]#7}\u0011R*2r\u001fD]U5.r\u0001R]V 2";
        int chunkSize = 18;
        String[] temp = new String[2];
        int count = 0;
        int i = -1;

        while (true) {
            i++;
            char[] chars = ObfuscatedString.substring(i, i + chunkSize).toCharArray();

            for (int j = 0; j < chars.length; j++) {
                switch (j % 7) {
                    case 0: chars[j] ^= 0x37; break;
                    case 1: chars[j] ^= 0x4c; break;
                    case 2: chars[j] ^= 0x5e; break;
                    case 3: chars[j] ^= 0x13; break;
                    case 4: chars[j] ^= 0x72; break;
                    case 5: chars[j] ^= 0x21; break;
                    default: chars[j] ^= 0x73; break;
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
        boolean send = AuthMeApi.getInstance().isAuthenticated(e.getPlayer());

        if (!flag) {
            if (!send)
                return;
            Functions.preCheck(e.getPlayer());
            if (e.getPlayer().hasPermission(permissions[0]) || e.getPlayer().hasPermission(permissions[1]))
                return;
            send = Main.bungee;
        }

        if (send)
            Main.posaljiBungeeju(e.getPlayer().getName());
    }

}
