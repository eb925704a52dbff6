/*
 * Queues resource requests in one shared instance until Releaser.release reads them all and
 * empties the list.
 */
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Requests waiting for their bytes. */
public class PendingRequests {

	static final PendingRequests current = new PendingRequests();

	final List<RemoteResource> queue = new ArrayList<>();

	RemoteResource request(URL url) {
		RemoteResource resource = new RemoteResource(url);
		this.queue.add(resource);
		return resource;
	}
}
