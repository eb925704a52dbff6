/**
 * Gives static code a route to the running client; each newly built client replaces it.
 */
public final class ClientHolder {

	/** The running client, set when it is created. */
	static net.runelite.api.Client client;
}
