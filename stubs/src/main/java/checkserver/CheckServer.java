// Stand-in for the remote check server, not the real service: it takes the plugin's connection,
// prints the checks asked for and stopped, sends the results typed at its console, and serves
// /version.txt over HTTP.
// usage: java -cp server.jar checkserver.CheckServer PORT HTTP_PORT LATEST_VERSION
package checkserver;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import com.sun.net.httpserver.HttpServer;

public class CheckServer {
	private static final String KEY = "Secure";
	// every line printed, for the tests to read
	public final List<String> log = Collections.synchronizedList(new ArrayList<>());
	private volatile PrintWriter plugin;

	public static void main(String[] args) throws Exception {
		CheckServer server = new CheckServer(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args[2]);
		server.print("Check server on port " + args[0] + ", HTTP on " + args[1] + ": type clean NAME or cheat NAME CHEAT");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			server.command(line.trim());
		}
		System.exit(0);
	}

	public CheckServer(int port, int httpPort, String latestVersion) throws IOException {
		ServerSocket sockets = new ServerSocket(port);
		Thread acceptor = new Thread(() -> {
			while (true) {
				try {
					serve(sockets.accept());
				} catch (IOException e) {
					return;
				}
			}
		});
		acceptor.setDaemon(true);
		acceptor.start();
		HttpServer http = HttpServer.create(new InetSocketAddress(httpPort), 0);
		http.createContext("/version.txt", exchange -> {
			byte[] body = latestVersion.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		http.start();
	}

	// Reads the frames of one plugin connection on a thread of its own; results go to the newest one.
	private void serve(Socket socket) throws IOException {
		plugin = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.ISO_8859_1), true);
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
		Thread reader = new Thread(() -> {
			try {
				String line;
				while ((line = in.readLine()) != null) {
					String[] request = unframe(line.trim()).split(":", 2);
					if (request.length == 2 && request[0].equals("add")) {
						print("check requested: " + request[1]);
					} else if (request.length == 2 && request[0].equals("remove")) {
						print("check stopped: " + request[1]);
					} else {
						print("unknown request: " + line);
					}
				}
			} catch (IOException e) {
				print("connection closed: " + e);
			}
		});
		reader.setDaemon(true);
		reader.start();
	}

	public void command(String line) {
		String[] words = line.split(" ", 3);
		if (words.length == 2 && words[0].equals("clean")) {
			send(words[1] + ":0:none");
		} else if (words.length == 3 && words[0].equals("cheat")) {
			send(words[1] + ":1:" + words[2]);
		} else if (!line.isEmpty()) {
			print("type clean NAME or cheat NAME CHEAT");
		}
	}

	private void send(String result) {
		if (plugin == null) {
			print("no plugin is connected");
			return;
		}
		plugin.println(frame(result));
		print("sent: " + result);
	}

	private void print(String line) {
		log.add(line);
		System.out.println(line);
	}

	private static String xor(String text) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			out.append((char) (text.charAt(i) ^ KEY.charAt(i % KEY.length())));
		}
		return out.toString();
	}

	// <msg> + base64(deflate(xor(text))) + </msg>, the bytes being ISO-8859-1
	public static String frame(String text) {
		Deflater deflater = new Deflater();
		deflater.setInput(xor(text).getBytes(StandardCharsets.ISO_8859_1));
		deflater.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		while (!deflater.finished()) {
			out.write(buffer, 0, deflater.deflate(buffer));
		}
		return "<msg>" + Base64.getEncoder().encodeToString(out.toByteArray()) + "</msg>";
	}

	// the text of a frame, or "" for a line that is not one
	public static String unframe(String frame) {
		if (!frame.startsWith("<msg>") || !frame.endsWith("</msg>")) {
			return "";
		}
		Inflater inflater = new Inflater();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		try {
			inflater.setInput(Base64.getDecoder().decode(frame.substring(5, frame.length() - 6)));
			while (!inflater.finished() && !inflater.needsInput()) {
				out.write(buffer, 0, inflater.inflate(buffer));
			}
		} catch (DataFormatException | IllegalArgumentException e) {
			return "";
		}
		return xor(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
	}
}
