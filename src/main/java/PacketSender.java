public class PacketSender {

	public static final int MAX_SLOTS = 31;
	static final int OFFSET = 4;
	static final String DISPLAY_NAME = "JX_DISPLAY_NAME";

	/**
	 * Sends nothing unless guard is 1 and index lies inside the slot's entries. A missing group
	 * throws only when guard is not 1.
	 */
	static final void sendItemUpdate(int slot, int index, boolean flag, byte guard) {
		try {
			if (null == client.groups[slot]) {
				if (guard == 1)
					return;
				throw new IllegalStateException();
			}
			if (index < 0 || guard != 1 || (index >= GroupUtil.getEntryCount(client.groups[slot], 1974259681)))
				return;
			GroupEntry entry = client.groups[slot].entries.get(index);
			OutgoingPacket packet = PacketFactory.create(ClientPacketType.ENTRY_UPDATE, client.connection.cipher, (byte) 0);
			// Packet size: fixed header bytes plus the encoded entry name.
			DataReader.writeByte(packet.buffer, OFFSET + TextUtil.encodedLength(entry.name.getText((byte) 125), 1230255802), -2067021232);
			// The fields are written as slot, index, flag, name after the length byte. The
			// receiver reads them in this order.
			DataReader.writeByte(packet.buffer, slot, -1474146016);
			packet.buffer.writeShort(index, -328421806);
			packet.buffer.writeBoolean(flag, -1907850854);
			packet.buffer.writeString(entry.name.getText((byte) 35), 512392066);
			client.connection.send(packet, 1537420933);

		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "tf.go(" + ')');
		}
	}

	PacketSender() throws Throwable {
		throw new Error();
	}

	/**
	 * Reverses values[start..end] in place, with end inclusive. For example, {1,2,3,4} with start=0
	 * and end=3 becomes {4,3,2,1}. If start >= end, nothing changes.
	 */
	static void reverseLongs(long[] values, int start, int end, byte unused) {
		try {
			for (; start < end; end--) {
				long value = values[start];
				values[start++] = values[end];
				values[end] = value;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "tf.bc(" + ')');
		}
	}
}
