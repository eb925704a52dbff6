/*
 * Holds the game socket and an ISAAC cipher seeded from the given keys, and writes each finished
 * packet to the socket in one call, flushing at once and rethrowing IO failures as unchecked.
 */
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.Socket;

import org.apache.commons.math3.random.ISAACRandom;

public class ServerConnection {

	final Socket socket;

	final ISAACRandom cipher;

	ServerConnection(Socket socket, int[] keys) {
		this.socket = socket;
		this.cipher = new ISAACRandom(keys);
	}

	/** Writes the packet's bytes up to its buffer's offset and flushes. */
	void send(OutgoingPacket packet, int unused) {
		try {
			OutputStream out = this.socket.getOutputStream();
			out.write(packet.buffer.array, 0, packet.buffer.offset);
			out.flush();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
