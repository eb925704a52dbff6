/**
 * Wraps bytes in an Asset, passing null through as null.
 */
public final class AssetDecoder {

	static Asset decode(byte[] bytes, byte unused) {
		return bytes == null ? null : new Asset(bytes);
	}
}
