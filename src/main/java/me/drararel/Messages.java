package me.drararel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import org.bukkit.ChatColor;

public class Messages {
    public static boolean flag = false;
    private static final String[] messages;

    static {
        // Two packed blocks: each entry is its encoded text, followed by one char giving the length of the next entry
        String[] decoded = new String[57];
        int count = 0;
        String[] packed = {"", ""};
        int[] firstLengths = {10, 17};
        for (int part = 0; part < packed.length; part++) {
            String data = packed[part];
            int length = firstLengths[part];
            int index = -1;
            while (true) {
                index++;
                decoded[count++] = decode(data.substring(index, index + length));
                index += length;
                if (index >= data.length())
                    break;
                length = data.charAt(index);
            }
        }
        messages = decoded;
    }

    private static String decode(String encoded){
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 94;
                    break;
                case 1:
                    key = 22;
                    break;
                case 2:
                    key = 94;
                    break;
                case 3:
                    key = 109;
                    break;
                case 4:
                    key = 57;
                    break;
                case 5:
                    key = 120;
                    break;
                default:
                    key = 96;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    // Appends a default entry for every key that is missing from the messages file
    public static void CheckMessages(){
        try {
            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(Main.plugin.getDataFolder() + File.separator + messages[35], true)));
            if (isMissing(messages[28]) == true)
                out.println(messages[1]);
            if (isMissing(messages[48]) == true)
                out.println(messages[16]);
            if (isMissing(messages[6]) == true)
                out.println(messages[47]);
            if (isMissing(messages[8]) == true)
                out.println(messages[13]);
            if (isMissing(messages[14]) == true)
                out.println(messages[31]);
            if (isMissing(messages[23]) == true)
                out.println(messages[11]);
            if (isMissing(messages[52]) == true)
                out.println(messages[42]);
            if (isMissing(messages[30]) == true)
                out.println(messages[40]);
            if (isMissing(messages[19]) == true)
                out.println(messages[34]);
            if (isMissing(messages[51]) == true)
                out.println(messages[26]);
            if (isMissing(messages[20]) == true)
                out.println(messages[3]);
            if (isMissing(messages[2]) == true)
                out.println(messages[7]);
            if (isMissing(messages[55]) == true)
                out.println(messages[43]);
            if (isMissing(messages[53]) == true)
                out.println(messages[22]);
            if (isMissing(messages[21]) == true)
                out.println(messages[29]);
            if (isMissing(messages[44]) == true)
                out.println(messages[4]);
            if (isMissing(messages[46]) == true)
                out.println(messages[41]);
            if (isMissing(messages[38]) == true)
                out.println(messages[5]);
            if (isMissing(messages[9]) == true)
                out.println(messages[50]);
            if (isMissing(messages[24]) == true)
                out.println(messages[12]);
            if (isMissing(messages[56]) == true)
                out.println(messages[10]);
            if (isMissing(messages[36]) == true)
                out.println(messages[25]);
            if (isMissing(messages[45]) == true)
                out.println(messages[37]);
            if (isMissing(messages[17]) == true)
                out.println(messages[54]);
            if (isMissing(messages[33]) == true)
                out.println(messages[32]);
            if (isMissing(messages[15]) == true)
                out.println(messages[18]);
            if (isMissing(messages[27]) == true)
                out.println(messages[39]);
            if (isMissing(messages[0]) == true)
                out.println(messages[49]);
            out.close();
            if (Functions.b != 0)
                Main.l++;
        }
        catch (IOException e){
            // passed on to the caller without being declared
            throw Messages.<RuntimeException>sneakyThrow(e);
        }
    }

    static boolean isMissing(String string){
        boolean i = true;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(Main.plugin.getDataFolder() + File.separator + messages[35])));
            String lines;
            while ((lines = in.readLine()) != null)
                if (lines.contains(string))
                    i = false;
            in.close();
        }
        catch (IOException e){
            e.printStackTrace();
        }
        return i;
    }

    public static String getMessage(final String msg){   return ChatColor.translateAlternateColorCodes('&', Main.msgYML.get(msg).toString()); }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
