/*
 * Stand-in for the game server: listens on the loopback address at the port given, accepts
 * connections one after the other and prints every byte received in hex, a line a read. It sends
 * no replies.
 */
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class GameServer {

	public static void main(String[] args) throws IOException {
		try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 1, InetAddress.getLoopbackAddress())) {
			System.out.println("listening on " + server.getLocalSocketAddress());
			while (true) {
				try (Socket socket = server.accept(); InputStream in = socket.getInputStream()) {
					System.out.println("connection from " + socket.getRemoteSocketAddress());
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) != -1;) {
						StringBuilder line = new StringBuilder();
						for (int i = 0; i < n; i++)
							line.append(String.format("%02x ", buffer[i]));
						System.out.println(line.toString().trim());
					}
					System.out.println("connection closed");
				}
			}
		}
	}
}
