/*
 * Starts each outgoing packet in a new buffer that begins with its masked opcode.
 */
import org.apache.commons.math3.random.ISAACRandom;

public final class PacketFactory {

	static final int BUFFER_SIZE = 5000;

	/** A packet whose buffer starts with the opcode masked by the cipher's next value. */
	static OutgoingPacket create(ClientPacketType type, ISAACRandom cipher, byte unused) {
		OutgoingPacket packet = new OutgoingPacket(type, new DataReader(BUFFER_SIZE));
		// Each call draws one cipher value, and the buffer keeps only the sum's low 8 bits.
		DataReader.writeByte(packet.buffer, type.opcode + cipher.nextInt(), 0);
		return packet;
	}
}
