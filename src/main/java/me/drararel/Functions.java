package me.drararel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Random;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.xml.bind.DatatypeConverter;

import me.drararel.connection.Communication;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Functions {
	public static int flag;
	private static final String[] strings;
	static {
		// Decodes the string table: two encoded parts, each a run of chunks
		// whose length is stored in the char in front of the chunk
		String[] theStrings = new String[31];
		int theStringsIndex = 0;
		String theString = "\ng4\u0019C<o\u0007c%P\r=dI|)YEyo\ni\"XE0\r\u0010a4XEyy\u0001k/ZD'\u000c\u0007`%WKyi\u000ci.WE\u0011?8m\r}\u007f\"8&\u001b\u0004\rmWO!j\u0007\u000c|4D\u001a{%\n1{%F\r\u0015m\u0001f4\r\u0007`%WKye\n%*[I:\u000cK~%FS=e\n&4LT\u0008X'4]T8oZ\u000e7m#AR1'1x$UT1x\u0011\u0001n,UM1$\u0006q0US'$\u0005d,\u00028&\u001c%(.QWt|\u0001z3]O:*\r{`UV5c\u0008i\"XEn*\u0012\u0001n,UM1$\u0006q0US'$\u000eg)Z\r\u0010a4XEyo\ni\"XE0\u0012\u0007`%WKyo\u0012m2M\r$f\u0005q%F\t?[%WU&o9(\u0008\u0017}\"@I f\u0001";
		int theStringLength = theString.length();
		int theCharValue = 27;
		int theIndex = -1;
		boolean theLastPart = false;
		while (true) {
			final char[] theChars = theString.substring(++theIndex,
					theIndex + theCharValue).toCharArray();
			int k = 0;
			do {
				int theKey;
				switch (k % 7) {
					case 0:
						theKey = 100;
						break;
					case 1:
						theKey = 8;
						break;
					case 2:
						theKey = 64;
						break;
					case 3:
						theKey = 52;
						break;
					case 4:
						theKey = 32;
						break;
					case 5:
						theKey = 84;
						break;
					default:
						theKey = 10;
						break;
				}
				theChars[k] = (char) (theChars[k] ^ theKey);
				k++;
			} while (k < theChars.length);

			theStrings[theStringsIndex++] = new String(theChars).intern();
			theIndex += theCharValue;
			if (theIndex < theStringLength) {
				theCharValue = theString.charAt(theIndex);
				continue;
			}
			if (theLastPart)
				break;
			theLastPart = true;
			theString = "A-\u001fku\u0007O6W\u001f\u0011\u0005\u001b\ng4\u0019C<o\u0007c%P\r=dI|)YEyy\u0001k/ZD'\u0008Ax,UY1xA\u0016\ti8\u0019C<o\u0007c3\u0019P1xI{%GS=e\n\u0003Dt`\u0011\u0007g-YA:n\u0017%/Z\r7b\u0001k+!\u000c|4DSn%K\u007f7C\u000e'z\ro/@M7$\u000bz'\u001bM1g\u0006m2G\u000f\"'g5XDtd\u000b|`FE5nD|(Q\u00008k\u0010m3@\u0000\"o\u0016{)[Nz\n-[\u000f\u0019\u0018l?]%q\u0007X|)@L14\u0005Xe3S\u001e\u0005\u0010a4XE\u000b)g:]L8kK=n\u0004";
			theStringLength = theString.length();
			theCharValue = 12;
			theIndex = -1;
		}
		strings = theStrings;
	}

	public static void preCheck(final Player player) {
		if (Main.plugin.getConfig().getBoolean(strings[15])) {
			try {
				Communication.addPlayer(player.getName());
			} catch (IOException e) {
				e.printStackTrace();
			}
			Main.lista.add(player.getName());
		}
		if (Main.plugin.getConfig().getBoolean(strings[0])) {
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin,
					new Runnable() {
						// The task keeps its own encoded string table
						private final String[] taskStrings;
						{
							String[] theStrings = new String[2];
							int theStringsIndex = 0;
							String theString = "<[O/ 4\u00141_^fn5\u001f\u007f@Ro&q\u0012=YVc-8\u0002\u0008wDWc:9\u0003w";
							int theStringLength = theString.length();
							int theCharValue = 28;
							int theIndex = -1;
							while (true) {
								final char[] theChars = theString.substring(
										++theIndex, theIndex + theCharValue)
										.toCharArray();
								int k = 0;
								do {
									int theKey;
									switch (k % 7) {
										case 0:
											theKey = 82;
											break;
										case 1:
											theKey = 52;
											break;
										case 2:
											theKey = 59;
											break;
										case 3:
											theKey = 2;
											break;
										case 4:
											theKey = 67;
											break;
										case 5:
											theKey = 92;
											break;
										default:
											theKey = 113;
											break;
									}
									theChars[k] = (char) (theChars[k] ^ theKey);
									k++;
								} while (k < theChars.length);

								theStrings[theStringsIndex++] = new String(
										theChars).intern();
								theIndex += theCharValue;
								if (theIndex >= theStringLength)
									break;
								theCharValue = theString.charAt(theIndex);
							}
							taskStrings = theStrings;
						}

						@Override
						public void run() {
							if (Main.lista.contains(player.getName())) {
								List<String> commands = Main.plugin
										.getConfig()
										.getStringList(taskStrings[0]);
								for (String cmd : commands) {
									if (!cmd.equals("")) {
										cmd = cmd.replace(taskStrings[1],
												player.getName());
										Bukkit.getServer()
												.dispatchCommand(
														Bukkit.getConsoleSender(),
														cmd);
									}
								}
							}
						}
					}, Main.plugin.getConfig().getInt(strings[19]) * 20);
		}
		if (Main.plugin.getConfig().getInt(strings[21]) != 0) {
			if (!Main.maxcheckspersession.containsKey(player.getName()))
				Main.maxcheckspersession.put(player.getName(), 0);
		}
		if (Main.command_enabled) {
			if (!Main.getQueue().isSet(player.getName())
					&& !Main.plugin.getConfig().getBoolean(strings[6])) {
				return;
			}
		}
		if (!Main.plugin.getConfig().getBoolean(strings[6])
				&& !Main.command_enabled) {
			return;
		}
		if (Main.plugin.getConfig().getInt(strings[2]) != 0) {
			int chance = Main.plugin.getConfig().getInt(strings[2]);
			Random random = new Random();
			int result = random.nextInt(100) + 1;
			if (result > chance) {
				return;
			}
		}
		if (Main.join_every_x != 0) {
			int joins = Main.getJoins().getInt(player.getName());
			joins++;
			Main.getJoins().set(player.getName(), joins);
			if (joins % Main.join_every_x != 0) {
				return;
			}
		}
		if (!player.hasPermission(strings[13])) {
			if (!player.hasPermission(strings[10])) {

				List<String> commands = Main.plugin.getConfig()
						.getStringList(strings[23]);
				for (String cmd : commands) {
					if (!cmd.equals("")) {
						cmd = cmd.replace(strings[20],
								player.getName());
						Bukkit.getServer().dispatchCommand(
								Bukkit.getConsoleSender(), cmd);
					}
				}

				Main.lista.add(player.getName());
				try {
					Communication.addPlayer(player.getName());
				} catch (IOException e) {
					e.printStackTrace();
				}

				for (int i = 0; i < Main.welcomemsg.size(); i++) {
					player.sendMessage(Main.welcomemsg.get(i).replace(
							strings[20], player.getName()));
				}

				if (Main.plugin.getConfig().getBoolean(strings[14])) {
					Main.titles.sendTitle(
							player,
							Main.plugin.getConfig().getString(
									strings[29]),
							Main.plugin.getConfig().getString(
									strings[17]), Main.plugin
									.getConfig().getInt(strings[1]));
				}
			}
		}
	}

	public static String encrypt(String message) {
		char[] passwordChars = {'S', 'e', 'c', 'u', 'r', 'e'};
		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < message.length(); i++) {
			builder.append((char) (message.charAt(i) ^ passwordChars[i
					% passwordChars.length]));
		}
		message = builder.toString();

		String str = "";
		try {
			byte[] result = compress(message);
			str = new String(result, strings[26]);
			str = DatatypeConverter.printBase64Binary(str.getBytes(strings[26]));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return strings[28] + str + "</msg>";

	}

	public static String getUsernameById(String id) {
		Check check = new Check();
		String test = check.test;
		String data = "";
		if (!test.equals(strings[18])) {
			try {
				URL url = new URL(strings[24] + id);
				URLConnection conn = url.openConnection();
				conn.setRequestProperty(strings[5], strings[30]);
				try (BufferedReader in = new BufferedReader(new InputStreamReader(
						conn.getInputStream()))) {
					String line = "";
					for (; (line = in.readLine()) != null; data += line)
						;
				}
				data = data.split(strings[27])[1]
						.split(strings[8])[0]
						.split(strings[22])[0];
			} catch (IOException | ArrayIndexOutOfBoundsException e) {
				// a failed read or a page without the title gives no name
				data = "";
			}
		}

		return data;
	}

	public static byte[] compress(String data) {
		byte[] output = new byte[100000];

		final Deflater compresser = new Deflater();
		try {
			compresser.setInput(data.getBytes(strings[26]));

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		compresser.finish();
		final int compressedDataLength = compresser.deflate(output);
		compresser.end();
		final byte[] lessOutput = new byte[compressedDataLength];
		System.arraycopy(output, 0, lessOutput, 0, compressedDataLength);

		return lessOutput;
	}

	public static String decompress(final byte[] compressedData) {
		try {
			final Inflater decompresser = new Inflater();
			decompresser.setInput(compressedData, 0, compressedData.length);
			final byte[] result = new byte[compressedData.length * 10];
			final int resultLength = decompresser.inflate(result);
			decompresser.end();
			return new String(result, 0, resultLength, strings[26]);
		} catch (DataFormatException | UnsupportedEncodingException e) {
			throw sneakyThrow(e);
		}
	}

	public static void checkVersion() {
		try {
			final URL url = new URL(strings[4] + Main.host_http + strings[7]);
			final URLConnection conn = url.openConnection();
			conn.setRequestProperty(strings[5], strings[9]);
			try (final BufferedReader in = new BufferedReader(new InputStreamReader(
					conn.getInputStream()))) {
				String line = null;
				while ((line = in.readLine()) != null) {
					Main.latest_ver = line;
				}
			}
		} catch (final IOException exception) {
		}
		if (Functions.versionCompare(Main.plugin.getDescription().getVersion(), Main.latest_ver) >= 0) {
			return;
		}
		Main.update_available = true;
		Main.plugin
				.getServer()
				.getConsoleSender()
				.sendMessage(
						strings[16] + ChatColor.RED + strings[12]
								+ Main.latest_ver);
	}

	public static int versionCompare(String str1, String str2) {
		boolean matches = str2.matches(strings[3]);
		if (!matches) {
			Main.plugin.getLogger().info(strings[25]);
			return 0;
		}
		String[] vals1 = str1.split(strings[11]);
		String[] vals2 = str2.split(strings[11]);
		int i = 0;
		while (i < vals1.length && i < vals2.length) {
			if (vals1[i].equals(vals2[i])) {
				i++;
			} else {
				return Integer.signum(Integer.valueOf(vals1[i]).compareTo(
						Integer.valueOf(vals2[i])));
			}
		}
		return Integer.signum(vals1.length - vals2.length);
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
