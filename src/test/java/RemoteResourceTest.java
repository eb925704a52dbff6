/*
 * Tests the request queue and its two flush routes, change detection against the shared mix seed,
 * PCM positions against their sound's length, the client's ready flag around connect, and the
 * launcher requester slots.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.allabex.oldscape.pub.OtlTokenRequester;
import com.allabex.oldscape.pub.RefreshAccessTokenRequester;

class RemoteResourceTest {

	@Test
	void queuedRequestsReadTheirUrlsWhenReleased(@TempDir Path dir) throws Exception {
		Files.write(dir.resolve("a.bin"), new byte[] { 1, 2, 3 });
		URL url = dir.resolve("a.bin").toUri().toURL();
		RemoteResource found = PendingRequests.current.request(url);
		RemoteResource missing = PendingRequests.current.request(dir.resolve("none.bin").toUri().toURL());
		// Nothing is read until the queue is released.
		assertNull(found.getBytes(0));
		RemoteResource.flushPending(0);
		assertArrayEquals(new byte[] { 1, 2, 3 }, found.getBytes(0));
		// All four byte getters return the same array.
		for (byte[] data : new byte[][] { found.getPayload(), found.getContent(), found.getBuffer(), found.getRaw() })
			assertSame(found.getBytes(0), data);
		// The four text getters all give the URL's string.
		for (String text : new String[] { found.getUrlText((byte) 0), found.getAddress(), found.getUrlName(), found.getLocation() })
			assertEquals(url.toString(), text);
		// A file that cannot be opened leaves data null instead of failing the release.
		assertNull(missing.getBytes(0));
		assertTrue(PendingRequests.current.queue.isEmpty());

		RemoteResource later = PendingRequests.current.request(url);
		// ViewBounds.flush releases the shared queue as well.
		ViewBounds.flush(0);
		assertArrayEquals(new byte[] { 1, 2, 3 }, later.getRaw());
	}

	@Test
	void resourcesMadeBeforeTheSeedChangedReportChanged() throws Exception {
		RemoteResource resource = new RemoteResource(new URL("file:/x"));
		// A resource made under the current seed reports no change through any check.
		assertFalse(resource.isDirty() || resource.isModified() || RemoteResource.isChangedOther(resource));
		assertFalse(resource.isChangedFor(0));
		int seed = RemoteResource.mixSeed;
		RemoteResource.mixSeed = seed + 1;
		try {
			assertTrue(resource.isDirty() && resource.isModified() && RemoteResource.isChangedOther(resource));
			assertTrue(resource.isChangedFor(58324343));
			assertTrue(RemoteResource.isChangedIn(resource, 58324343));
			// A resource made after the seed changed treats the new seed as current.
			assertFalse(new RemoteResource(new URL("file:/x")).isChangedFor(58324343));
			// A guard value one lower throws instead, wrapping an IllegalStateException.
			assertInstanceOf(IllegalStateException.class, assertThrows(RuntimeException.class, () -> resource.isChangedFor(58324342)).getCause());
			assertThrows(RuntimeException.class, () -> RemoteResource.isChangedIn(resource, 58324342));
		} finally {
			// mixSeed is static, so it is restored for the other tests.
			RemoteResource.mixSeed = seed;
		}
	}

	@Test
	void pcmPositionOutsideItsSoundIsOutOfBounds() {
		PcmSound sound = new PcmSound(new byte[1000]);
		// 1000 bytes allow positions 0 to 255999, since 1000 * 256 = 256000 is the first position
		// past the end.
		assertTrue(ViewBounds.isOutOfBounds(new PcmStream(sound, -1)));
		assertFalse(ViewBounds.isOutOfBounds(new PcmStream(sound, 0)));
		assertFalse(ViewBounds.isOutOfBounds(new PcmStream(sound, 255999)));
		assertTrue(ViewBounds.isOutOfBounds(new PcmStream(sound, 256000)));
		// A null stream also counts as out of bounds.
		assertTrue(ViewBounds.isOutOfBounds(null));
	}

	@Test
	void clientIsReadyOnceItConnects() throws IOException {
		// ready is static, so a connected state left by another test is cleared first.
		client.ready = false;
		client game = new client();
		int closedPort;
		try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// Closing the probe frees a port that nothing listens on, so the connect is refused.
			closedPort = probe.getLocalPort();
		}
		String host = InetAddress.getLoopbackAddress().getHostAddress();
		assertThrows(IOException.class, () -> game.connect(host, closedPort));
		assertFalse(ViewBounds.isClientReady(0));
		assertTrue(game.isOnLoginScreen());
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			game.connect(host, server.getLocalPort());
			assertTrue(ViewBounds.isClientReady(0));
			assertTrue(game.isLoggedIn());
			assertFalse(game.isOnLoginScreen());
			client.connection.socket.close();
		}
	}

	@Test
	void launcherRequestersFillTheirSlots() {
		client game = new client();
		assertSame(game, ClientHolder.client);
		// Never 0, since the constructor replaces 0 with 1.
		assertNotEquals(0L, game.getSessionId());
		assertEquals(-1L, game.getAccountHash());
		assertFalse(game.hasRefreshToken());
		game.refreshAccessToken(new RefreshAccessTokenRequester() {
		});
		assertTrue(game.hasRefreshToken());

		OtlTokenRequester held = new OtlTokenRequester() {
		};
		game.submitOtlTokenRequest(held);
		// A different instance does not clear the held requester.
		game.clearOtlTokenRequester(new OtlTokenRequester() {
		});
		assertSame(held, game.otlRequester);
		game.clearOtlTokenRequester(held);
		assertNull(game.otlRequester);
	}
}
