/*
 * Holds a source URL and the bytes fetched from it, and reports whether the instance has gone
 * stale. The many accessors are aliases: every getter of text returns url.toString(), and every
 * byte getter returns the same data array. Change checks compare the static mixSeed, scaled by one
 * constant, with the per-instance cachedSeed, scaled by another. They report true whenever the two
 * products differ. Some methods rethrow runtime exceptions through ErrorReporter.wrap with a short
 * context tag.
 */
import java.net.URL;

public class RemoteResource {

	static int mixSeed = 313437529;
	
	/**
	 * Computed from mixSeed when the instance is created, so the change checks compare this
	 * snapshot against whatever mixSeed holds at call time.
	 */
	volatile int cachedSeed = 2044706371 * RemoteResource.mixSeed;
	
	static int initValue;
	
	/** URL of the data source **/
	final URL url;
	
	/**
	 * Volatile, so a reader on another thread sees the latest array reference; accessors hand out
	 * that reference itself, so callers share the array.
	 */
	volatile byte[] data;

	static final int BUFFER_SIZE = 131072;

	static {
		initValue = -742352278;
	}

	public String getUrlText(byte unused) {
		try {
			return this.url.toString();
		} catch (RuntimeException e) {
			// Runtime failures, such as a null url, are rethrown wrapped with a tag identifying
			// this accessor.
			throw ErrorReporter.wrap(e, "ey.aq(" + ')');
		}
	}

	public byte[] getBytes(int unused) {
		try {
			return this.data;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ey.az(" + ')');
		}
	}

	public static boolean isChangedIn(RemoteResource resource, int guard) {
		if (resource == null) {
			resource.isChangedFor(guard);
		}

		try {
			// Differing products mean the resource has changed since this instance was created.
			if (929248535 * RemoteResource.mixSeed != 1042612893 * resource.cachedSeed) {
				if (guard <= 58324342) {
					throw new IllegalStateException();
				}

				return true;
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ey.an(" + ')');
		}
	}

	public byte[] getPayload() {
		return this.data;
	}

	public byte[] getContent() {
		return this.data;
	}

	public boolean isDirty() {
		return 929248535 * RemoteResource.mixSeed != 1042612893 * this.cachedSeed;
	}

	public boolean isModified() {
		return 929248535 * RemoteResource.mixSeed != 1042612893 * this.cachedSeed;
	}

	public byte[] getBuffer() {
		return this.data;
	}

	public static boolean isChangedOther(RemoteResource resource) {
		return 929248535 * RemoteResource.mixSeed != 1042612893 * resource.cachedSeed;
	}

	public byte[] getRaw() {
		return this.data;
	}

	public String getAddress() {
		return this.url.toString();
	}

	RemoteResource(URL url) {
		this.url = url;
	}

	public String getUrlName() {
		return this.url.toString();
	}

	/**
	 * Passes PendingRequests.current to Releaser.release; any runtime failure there is wrapped and
	 * rethrown.
	 */
	public static void flushPending(int unused) {
		try {
			Releaser.release(PendingRequests.current);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ey.ac(" + ')');
		}
	}

	public boolean isChangedFor(int guard) {
		try {
			if (929248535 * RemoteResource.mixSeed != 1042612893 * this.cachedSeed) {
				if (guard <= 58324342) {
					throw new IllegalStateException();
				}

				return true;
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ey.an(" + ')');
		}
	}

	public String getLocation() {
		return this.url.toString();
	}
}
