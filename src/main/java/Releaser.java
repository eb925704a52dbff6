/*
 * Reads every queued resource in turn, closing each stream, then clears the queue so that each
 * request is read once.
 */
import java.io.IOException;
import java.io.InputStream;

public final class Releaser {

	/** Reads each queued URL fully into its resource's data and empties the queue. A failed read leaves data null. */
	static void release(PendingRequests requests) {
		for (RemoteResource resource : requests.queue) {
			try (InputStream in = resource.url.openStream()) {
				resource.data = in.readAllBytes();
			} catch (IOException e) {
				// data stays null.
			}
		}
		requests.queue.clear();
	}
}
