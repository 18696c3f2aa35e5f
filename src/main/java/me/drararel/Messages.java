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
        String[] packed = {"7x8\u0002\u0014\r\u0013;dd90ys\u001d\\\n\r7e-\u0004V\u0016Z~1x\u000e`\u0017\u0015~r1MW\u0017\u0014~~?\u001b\\X\u0010;d3\u0004J\u000b\t1x~\u0019VX\u000416*\u0005X\u000cNy\u00133w&@Z\u0010\u0005=}-@K\u001d\u0001=~;\t\u00038?z,\u0008X\u001c\u0019su6\u0008Z\u0013\t0qdM\u001e^\u0003{f2\u000c@\u001d\u0012{67\u001e\u0019\u0019\u000c,s?\t@X\u0002;\u007f0\n\u0019\u001b\u0008;u5\u0008]VG00y*@Z\u0010\u0005=}7\u0003^B@y0=HI\u0014\u0001's,H\u0019\u0011\u0013~x1\u0019\u0019\u001a\u00057x9MZ\u0010\u0005=};\t\u0017_5+x/\u0018\\\r\u0005:,~J\u001f\u0019E.z?\u0014\\\nE~a?\u001e\u0019\u000c\u00015s0MV\u001e\u0006~b6\u0008\u0019\u001b\u0008;u5MH\r\u0005+spJ\u000c6s2\u001d\u0014\u0010\u0005?r;\u001f\u0003P3w&@Z\u0010\u0005=}-@K\u001d\u0001=~;\t\u0003XGxu{\u001dU\u0019\u0019;d{MQ\u0019\u0013~~?\t\u0019\u000c\u0008;63\u0002J\u000c@=~;\u000eR\u000b@?z2\u0002N\u001d\u0004~\u007f0MV\u0016\u0005~e;\u001eJ\u0011\u000f08y\u000b6s2\u001d\u0014\u001b\u0008;u5W\u0011.z?\u0014\\\nM0y*@_\u0017\u00150rd&7x8\u0002\u0014\u000e\u0005,e7\u0002WB@y0i;\\\n\u00137y0W\u0019^\u0003{`;\u001fJ\u0011\u000f03yM6s2\u001d\u0014\n\u00052y?\t\u0003XGxuq\u001e\\\u001b\u0015,s~\u001f\\\u0014\u000f?r~K\u000eU@,s2\u0002X\u001c@*~;MZ\u0017\u000e8\u007f9\u0018K\u0019\u00147y0MX\u0016\u0004~b6\u0008\u0019\u0015\u0005-e?\n\\\u000bG?,s2\u0002X\u001c\u0005:,~J\u001f\u001946s~\u000eV\u0016\u00067q+\u001fX\u000c\t1x~\u000cW\u001c@*~;MT\u001d\u0013-w9\u0008JX\u0017;d;MK\u001d\u000c1w:\u0008]VGV6s2\u001d\u0014\u001b\u0008;u5W\u0019_F=9-\u0008Z\r\u0012;6=\u0005\\\u001b\u000b~*.\u0001X\u0001\u0005,(~K\u000eU@=~;\u000eRX\u0001~f2\u000c@\u001d\u0012r61\u001f\u0019\t\u0015;c;MV\u0016\u0005~a6\u0002\u0019\u0011\u0013~y8\u000bU\u0011\u000e;1\n6s2\u001d\u0014\u000b\u00141fd\r0y*\u0004_\u0001M=z;\u000cWB=+x5\u0003V\u000f\u000ese+\u000fZ\u0017\r3w0\t\u0003XGxu\u000b\u0003R\u0016\u000f)x~\u001eL\u001a\u00031{3\u000cW\u001cL~e;\u0008\u0019W\u0013;u+\u001f\\X\u0008;z.C\u001e\r=~;\u000eRU\u0010?e-\u0008]B,0y*\u0004_\u0001M=z;\u000cWB@y0?HI\u0014\u0001's,H\u0019\u0008\u0001-e;\t\u0019\u000c\u0008;6=\u0005\\\u001b\u000bp1\u000e.z?\u0014\\\nM/c;\u0018\\\u001cZ", "?z,\u0008X\u001c\u0019su6\u0008Z\u0013\t0qd\u000e=~;\u000eRU\u0013*y.\u001d\\\u001cZ/=~;\u000eRU\u0013*w,\u0019\\\u001cZ~1x\u000cj\u000c\u0001,b;\t\u0019\u0019@=~;\u000eRX\u000f06{\u001dU\u0019\u0019;d{C\u001e\u000c6s2\u001d\u0014\n\u00052y?\t\u0003\t,s2\u0002X\u001c\u0005:,,7x8\u0002\u0014\u0014\u0001*s-\u0019\u0003XGxw\n\u0005P\u000b@7e~\u0019Q\u001d@2w*\u0008J\u000c@(s,\u001eP\u0017\u000ep1;?z,\u0008X\u001c\u0019sg+\u0008L\u001d\u0004d6yKZ]\u00102w'\u0008K]@7e~\u000cU\n\u0005?r'MH\r\u0005+s:M_\u0017\u0012~w~\u000eQ\u001d\u000358y\r0y*\u0004_\u0001M=~;\u000cMB\u000e0ys\u001d\\\n\r7e-\u0004V\u0016Z1=~;\u000eRU\u0013*y.\u001d\\\u001cZ~1x\u000cj\u000c\u000f.f;\t\u0019\u000c\u0008;6=\u0005\\\u001b\u000b~y0M\u001c\u0008\u000c?o;\u001f\u001cVG\u0017=y3\u0000X\u0016\u0004su6\u0008Z\u0013M:\u007f-\u000c[\u0014\u0005:,U6s2\u001d\u0014\u000b\u00141fdM\u001e^\u0003qe;\u000eL\n\u0005~e*\u0002IX\\.z?\u0014\\\n^~0i@\u0019\u000b\u00141f~\u000c\u0019\u001b\u0008;u5A\u0019\u0017\u0012~b?\u0006\\X\u0001~f2\u000c@\u001d\u0012~y8\u000b\u0019\u000c\u0008;6/\u0018\\\r\u0005y:=~;\u000cMU\u00061c0\t\u0003XGxu\n\u0005\\X\u00036s=\u0006\u0019\u001e\u000f+x:M\u001c\u001b\u0008;w*H\u0019\u0017\u000e~o1\u0018KX\u00031{.\u0018M\u001d\u0012p1\u000c=~;\u000cMU\u00061c0\t\u0003N.z?\u0014\\\nM/c;\u0018\\\u001cZ~1x\u0008\u001c\u0008\u000c?o;\u001f\u001cX\t-61\u000b_\u0014\t0s~\u000cW\u001c@)\u007f2\u0001\u0019\u001a\u0005~u6\u0008Z\u0013\u0005:61\u0003\u0019\u000c\u0008;\u007f,MW\u001d\u0018*64\u0002P\u0016Ny\u000c3s-\u001eX\u001f\u0005-8'\u0000U\u000c7x8\u0002\u0014\u0014\u0001*s-\u0019\u0003/7x8\u0002\u0014\r\u0010:w*\u0008\u0003XGxs\u0008\u0008K\u000b\t1x~HU\u0019\u0014;e*H\u0019\u0011\u0013~w(\u000cP\u0014\u0001<z;C\u001e\t+x/\u0018\\\r\u0005:,40y*\u0004_\u0001M=~;\u000cMB@y0=HI\u0014\u0001's,H\u0019\u000f\u0001-6=\u000cL\u001f\u0008*6+\u001eP\u0016\u0007~3=\u0005\\\u0019\u0014{8yK=y3\u0000X\u0016\u0004su6\u0008Z\u0013M:\u007f-\u000c[\u0014\u0005:,~J\u001f\u001b#6s=\u0006JX\u0002'6=\u0002T\u0015\u00010r~\u000cK\u001d@*c,\u0003\\\u001c@1p8MP\u0016@=y0\u000bP\u001fN'{2C\u001eM=~;\u000eRU\u0012;z;\u000cJ\u001d\u0004d6yKX9@3s3\u000f\\\n@1p~\u001eM\u0019\u000686-\u0019V\u0008\u0010;r~\u0014V\r\u0012~u6\u0008Z\u0013L~o1\u0018\u0019\u001b\u000106.\u0001X\u0001@?q?\u0004WVG36s2\u001d\u0014\u0011\u000e8ydM\u001e^\u0003qe;\u000eL\n\u0005~\u007f0\u000bVXFi;~\u001b\\\n\u00137y0MX\u0016\u0004~z7\u000e\\\u0016\u0003;1(<o.\u000cJ\u000bZ~1x\u000e\u001c\u0008\u000c?o;\u001f\u001cX\r?o~\u0003V\u000c@<s~\u000eQ\u001d\u00035s:C\u001e\r0y*@Z\u0010\u0005=}7\u0003^B\u000c7x8\u0002\u0014\r\u0010:w*\u0008\u0003\u000f=~;\u000eRU\u0012;z;\u000cJ\u001d\u0004d16s2\u001d\u0014\u0010\u0005?r;\u001f\u0003XGx.s@\u0014U@xu\r\u0008Z\r\u0012;6xZ\u001c\u000e\u0005,e7\u0002W]@x.s@\u0014UG\u0013+x5\u0003V\u000f\u000ese+\u000fZ\u0017\r3w0\t\u0003$7x8\u0002\u0014\r\u0013;ddM\u001e^W\u0012\u007f=\u0008W\u000b\u0005:6*\u0002\u0003XF=3+\u001e\\\nEy<.z?\u0014\\\nM0y*@_\u0017\u00150rdM\u001e^\u0003{f2\u000c@\u001d\u0012{67\u001e\u0019\u0016\u00057b6\u0008KX\u000f0z7\u0003\\X\u000e1d~\u001cL\u001d\u0015;rpJ\u000f?z,\u0008X\u001c\u0019sg+\u0008L\u001d\u0004d\n6s2\u001d\u0014\u0011\u000e8yd\u000e=~;\u000eRU\u0013*w,\u0019\\\u001cZ1=~;\u000eRU\u0010?e-\u0008]B@y0?4V\r@.w-\u001e\\\u001c@*~;MZ\u0010\u0005=}rMQ\u0019\u0016;68\u0018WYG\u0007<o.\u000cJ\u000bZ\r7x8\u0002\u0014\u000e\u0005,e7\u0002WB"};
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
            if (Functions.flag != 0)
                Main.l++;
        }
        catch (IOException e){
            // passed on to the caller without being declared
            throw Messages.<RuntimeException>sneakyThrow(e);
        }
    }

    static boolean isMissing(String string){
        boolean missing = true;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(Main.plugin.getDataFolder() + File.separator + messages[35])));
            String line;
            while ((line = in.readLine()) != null)
                if (line.contains(string))
                    missing = false;
            in.close();
        }
        catch (IOException e){
            e.printStackTrace();
        }
        return missing;
    }

    public static String getMessage(final String msg){   return ChatColor.translateAlternateColorCodes('&', Main.msgYML.get(msg).toString()); }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
