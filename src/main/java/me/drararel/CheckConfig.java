package me.drararel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class CheckConfig {
    public static boolean enabled;
    private static final String[] strings;

    static {
        String[] decoded = new String[7];
        int count = 0;
        count = unpack("\u0005>@\u0017\u000c9Z\u0015|Z\u0012\u00089\u0013\n4L\u000c\u00049YK5X\u0008\u00049YK0\u0000\u0019\u00052]\r\n\u0005>C\u001c\u00040\u0010\u001f<A\u001e\u0004=B\u0019\u0006zS\t3\u0000\u001b\n0L\t|Z\u0012\u0004;[K2E\u001f\u000e<W\u00086$\u0004=B\u0019\u0006z_\u0012%L\u0019\u0006>P\u0001|Z\u0012\u0004;[K2E\u001f\u000e<W\u00086\u0017Z\u0019%K\u0003", '$', decoded, count);
        unpack("\u0005>@\u0017\u000c9Z\u0015|Z\u0012\u00089\u0013\n4L\u000c\u00049YK5X\u0008\u00049YK0\u0000\u0019\u00052]\rk\r!J5_\u0008q\u0008\n\u00016G\u0003#\u0008Z!2X\u0012qI\u000f\u001f>P\u0001qLZ\u000e?[\u0005:\u0003]0$\u0004=B\u0019\u0006zS\t3\u0000\u001b\n0L\t|Z\u0012\u0004;[K2E\u001f\u000e<W\u00086\u0017Z\u0019%K\u0003#\u0004=B\u0019\u0006zW\u0008%H\u0008\u000c4JK&E\u0013\u00012\u0013\u00059H\u0019\u0006>P\u0001k\r\u000e\u001f\"[", 'K', decoded, count);
        strings = decoded;
    }

    // Splits a packed block into length-prefixed parts (the first length is given) and decodes each one.
    private static int unpack(String packed, int firstLength, String[] out, int count) {
        int length = firstLength;
        int pos = 0;
        while (true) {
            out[count++] = decode(packed.substring(pos, pos + length));
            pos += length;
            if (pos >= packed.length()) {
                return count;
            }
            length = packed.charAt(pos);
            pos++;
        }
    }

    private static String decode(String part) {
        char[] chars = part.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 45;
                    break;
                case 3:
                    key = 122;
                    break;
                case 4:
                    key = 109;
                    break;
                case 5:
                    key = 87;
                    break;
                default:
                    key = 62;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

// Appends the missing entries to the config file.
public static void Check() {
if (isMissing(strings[2])) {
try {
// Open given file in append mode.

PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(Main.plugin.getDataFolder() + File.separator + strings[1], true)));
out.println(strings[6]);
out.println(strings[5]);
out.println(strings[3]);
out.close();
} catch (IOException e) {
e.printStackTrace();
}
}
if (isMissing(strings[0])) {
try {
PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(Main.plugin.getDataFolder() + File.separator + strings[1], true)));
out.println(strings[4]);
out.close();
} catch (IOException e) {
e.printStackTrace();
}
}

}


// Returns true when no line of the config file contains the given text.
static boolean isMissing(String text) {
boolean missing = true;
BufferedReader reader;

try {
reader = new BufferedReader(new InputStreamReader(new FileInputStream(Main.plugin.getDataFolder() + File.separator + strings[1])));
String line = reader.readLine();
while(line != null) {
if (line.contains(text)) {
missing = false;
}
line = reader.readLine();
}
reader.close();
} catch (IOException e) {
e.printStackTrace();
}
return missing;
}
}
