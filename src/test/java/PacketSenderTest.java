/*
 * Checks the bytes that a loopback server receives for entry updates, the order in which
 * ResourceKey reads its fields, and the inclusive range of reverseLongs.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.commons.math3.random.ISAACRandom;
import org.junit.jupiter.api.Test;

class PacketSenderTest {

	@Test
	void entryUpdateReachesTheServerAndRefusalsSendNothing() throws Exception {
		int[] keys = { 11, 22, 33, 44 };
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			client.connection = new ServerConnection(new Socket(server.getInetAddress(), server.getLocalPort()), keys);
			client.groups[3] = new Group();
			client.groups[3].entries.add(new GroupEntry(new DisplayName("Alice")));
			client.groups[3].entries.add(new GroupEntry(new DisplayName("Bob")));
			client.groups[4] = null;

			PacketSender.sendItemUpdate(3, 1, true, (byte) 0);
			PacketSender.sendItemUpdate(3, 2, true, (byte) 1);
			PacketSender.sendItemUpdate(3, -1, true, (byte) 1);
			PacketSender.sendItemUpdate(4, 0, true, (byte) 1);
			RuntimeException e = assertThrows(RuntimeException.class, () -> PacketSender.sendItemUpdate(4, 0, true, (byte) 0));
			assertInstanceOf(IllegalStateException.class, e.getCause());
			PacketSender.sendItemUpdate(3, 1, true, (byte) 1);
			// Closing this side first lets readAllBytes stop at end of stream.
			client.connection.socket.close();

			try (Socket accepted = server.accept(); InputStream in = accepted.getInputStream()) {
				// Only one packet arrives, masked by the first value of a fresh cipher, so the
				// test expects the refused calls to draw no cipher value.
				int opcode = (64 + new ISAACRandom(keys).nextInt()) & 0xFF;
				// Length 8 covers group 3 as a byte, index 1 as a short, true as 1, and the
				// entry's name with its closing 0: 1 + 2 + 1 + 4.
				byte[] expected = { (byte) opcode, 8, 3, 0, 1, 1, 'B', 'o', 'b', 0 };
				assertArrayEquals(expected, in.readAllBytes());
			}
		}
	}

	@Test
	void resourceKeyReadsMajorMinorAndLabelInOrder() {
		DataReader reader = new DataReader(new byte[] { 0, 0, 0, 10, -1, -1, -1, -1, 'x', (byte) 0xE9, 0, 5 });
		ResourceKey key = new ResourceKey(reader);
		// In hex, a is 10 and ffffffff is -1, followed by the label; offset 11 is 4 + 4 + 3, which
		// leaves the 5 unread.
		assertEquals("affffffffx\u00e9", key.toKeyString());
		assertEquals(key.toKeyString(), key.buildKey());
		assertEquals(key.toKeyString(), ResourceKey.keyStringOf(key));
		assertEquals(11, reader.offset);
	}

	@Test
	void reverseLongsIncludesTheEnd() {
		long[] values = { 1, 2, 3, 4, 5 };
		PacketSender.reverseLongs(values, 1, 3, (byte) 0);
		// Indices 1 to 3 swap ends: 2, 3, 4 become 4, 3, 2.
		assertArrayEquals(new long[] { 1, 4, 3, 2, 5 }, values);
		// A one-element range and a start past the end change nothing.
		PacketSender.reverseLongs(values, 3, 3, (byte) 0);
		PacketSender.reverseLongs(values, 4, 0, (byte) 0);
		assertArrayEquals(new long[] { 1, 4, 3, 2, 5 }, values);
	}
}
