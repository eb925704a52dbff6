/**
 * Wraps a byte array as an asset; the array itself is kept, not copied.
 */
public class Asset {

	final byte[] data;

	Asset(byte[] data) {
		this.data = data;
	}
}
