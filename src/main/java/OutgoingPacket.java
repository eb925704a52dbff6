/**
 * Pairs a packet type with the buffer its bytes are written into.
 */
public class OutgoingPacket {

	final ClientPacketType type;

	final DataReader buffer;

	OutgoingPacket(ClientPacketType type, DataReader buffer) {
		this.type = type;
		this.buffer = buffer;
	}
}
