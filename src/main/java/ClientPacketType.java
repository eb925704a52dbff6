/**
 * Pairs each outgoing packet opcode with its payload size; ENTRY_UPDATE is the one type defined.
 */
public class ClientPacketType {

	/** Size -1: a length byte follows the opcode. */
	static final ClientPacketType ENTRY_UPDATE = new ClientPacketType(64, -1);

	final int opcode;

	final int size;

	ClientPacketType(int opcode, int size) {
		this.opcode = opcode;
		this.size = size;
	}
}
