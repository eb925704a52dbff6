/**
 * Gives a string's encoded size: three chars take 4 bytes.
 */
public final class TextUtil {

	/** The bytes DataReader.writeString writes for text: one a char and the closing 0. */
	static int encodedLength(String text, int unused) {
		return text.length() + 1;
	}
}
