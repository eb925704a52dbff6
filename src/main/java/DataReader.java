/** The client's byte buffer: big-endian numbers, one byte a char for text. */
public class DataReader {

	byte[] array;

	int offset;

	DataReader(int size) {
		this(new byte[size]);
	}

	DataReader(byte[] array) {
		this.array = array;
	}

	/**
	 * Big-endian: bytes 0, 0, 1, 44 give 300, and four 0xFF bytes give -1.
	 */
	int readInt(int unused) {
		this.offset += 4;
		return (this.array[this.offset - 4] & 0xFF) << 24 | (this.array[this.offset - 3] & 0xFF) << 16
				| (this.array[this.offset - 2] & 0xFF) << 8 | this.array[this.offset - 1] & 0xFF;
	}

	/** Reads ISO-8859-1 chars up to a 0 byte, which is consumed. */
	String readString(int unused) {
		StringBuilder text = new StringBuilder();
		// Each byte becomes the char of its unsigned value, so 0xE9 gives U+00E9; with no 0 byte
		// left, the read runs off the array and throws.
		for (byte b; (b = this.array[this.offset++]) != 0;)
			text.append((char) (b & 0xFF));
		return text.toString();
	}

	static void writeByte(DataReader buffer, int value, int unused) {
		buffer.array[buffer.offset++] = (byte) value;
	}

	void writeShort(int value, int unused) {
		// High byte first, each cut to 8 bits: 300 is written as 1 then 44.
		writeByte(this, value >> 8, 0);
		writeByte(this, value, 0);
	}

	void writeBoolean(boolean value, int unused) {
		writeByte(this, value ? 1 : 0, 0);
	}

	void writeString(String text, int unused) {
		for (int i = 0; i < text.length(); i++)
			writeByte(this, text.charAt(i), 0);
		writeByte(this, 0, 0);
	}
}
