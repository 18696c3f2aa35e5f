/*
 * Keeps one socket to the check server, opened on the first addPlayer and opened again after it
 * closes, and sends add and remove requests framed by Functions.encrypt. A daemon thread hands
 * each line the server sends to MessageProcess. Both methods are synchronized, so the socket and
 * writer change together.
 */
package me.drararel.connection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

import me.drararel.Functions;
import me.drararel.Main;

public class Communication
{
	private static Socket socket;
	private static PrintWriter out;

	// asks the check server to check the player, connecting first when not connected
	public static synchronized void addPlayer(String name) throws IOException
	{
		if (socket == null || socket.isClosed())
		{
			final Socket connection = new Socket(Main.plugin.getConfig().getString("server-host"), Main.plugin.getConfig().getInt("server-port"));
			// ISO-8859-1 both ways keeps one byte per character, and autoflush sends each println
			// at once.
			out = new PrintWriter(new OutputStreamWriter(connection.getOutputStream(), "ISO-8859-1"), true);
			final BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "ISO-8859-1"));
			socket = connection;
			Thread reader = new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					// the socket is closed when the server hangs up, so that the next check connects again
					try (Socket closing = connection)
					{
						String line;
						while ((line = in.readLine()) != null)
						{
							new MessageProcess().Process(line);
						}
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			});
			// A daemon thread does not keep the JVM alive at shutdown.
			reader.setDaemon(true);
			reader.start();
		}
		out.println(Functions.encrypt("add:" + name));
	}

	public static synchronized void removePlayer(String name)
	{
		// Without an open connection the remove request is dropped.
		if (socket != null && !socket.isClosed())
		{
			out.println(Functions.encrypt("remove:" + name));
		}
	}
}
