/*
 * Implements OAuthApi and the net.runelite.api client over static game state shared with the rest
 * of the program. The constructor publishes the instance through ClientHolder, and connect opens
 * the server socket and sets ready, which the login-state queries read. The launcher setters store
 * requesters in two slots, which each later call overwrites.
 */
import java.io.IOException;
import java.net.Socket;
import java.security.SecureRandom;

import com.allabex.oldscape.pub.OAuthApi;
import com.allabex.oldscape.pub.OtlTokenRequester;
import com.allabex.oldscape.pub.RefreshAccessTokenRequester;

public class client implements OAuthApi, net.runelite.api.Client {

	static int rangeThreshold;

	static Group[] groups = new Group[PacketSender.MAX_SLOTS];

	static ServerConnection connection;

	static boolean ready;

	final long sessionId;

	int clientId;

	int loginStage;

	RefreshAccessTokenRequester refreshRequester;

	/**
	 * Shared by every OTL setter and by submitOtlTokenRequest, so the last call wins.
	 */
	OtlTokenRequester otlRequester;

	client() {
		long id = new SecureRandom().nextLong();
		// A 0 becomes 1, so a session id is never 0.
		this.sessionId = id == 0 ? 1 : id;
		// The newest client replaces any earlier one.
		ClientHolder.client = this;
	}

	/** Opens the socket to the game server with four random cipher keys, then sets ready. */
	void connect(String host, int port) throws IOException {
		SecureRandom random = new SecureRandom();
		int[] keys = { random.nextInt(), random.nextInt(), random.nextInt(), random.nextInt() };
		// A refused connection throws here, before ready is set, which leaves the client on the
		// login screen.
		connection = new ServerConnection(new Socket(host, port), keys);
		ready = true;
	}

	@Override
	public void setClient(int client) {
		this.clientId = client;
	}

	@Override
	public void setRefreshTokenRequester(RefreshAccessTokenRequester requester) {
		this.refreshRequester = requester;
	}

	@Override
	public void setOtlRequester(OtlTokenRequester requester) {
		this.otlRequester = requester;
	}

	/** No account: these files hold no login. */
	@Override
	public long getAccountHash() {
		return -1L;
	}

	@Override
	public boolean isOnLoginScreen() {
		return !ready;
	}

	@Override
	public void setLoginStage(int stage) {
		this.loginStage = stage;
	}

	@Override
	public void setPendingOtlRequester(OtlTokenRequester requester) {
		this.otlRequester = requester;
	}

	/** Empties the slot only when it holds this requester. */
	@Override
	public void clearOtlTokenRequester(OtlTokenRequester requester) {
		// Identity check: any other instance, even an equal one, leaves the slot as it is.
		if (this.otlRequester == requester)
			this.otlRequester = null;
	}

	@Override
	public void setOtlTokenRequester(OtlTokenRequester requester) {
		this.otlRequester = requester;
	}

	@Override
	public void setAccountOtlRequester(OtlTokenRequester requester) {
		this.otlRequester = requester;
	}

	@Override
	public void setRefreshRequester(RefreshAccessTokenRequester requester) {
		this.refreshRequester = requester;
	}

	@Override
	public void submitOtlTokenRequest(OtlTokenRequester requester) {
		this.otlRequester = requester;
	}

	@Override
	public void refreshAccessToken(RefreshAccessTokenRequester requester) {
		this.refreshRequester = requester;
	}

	@Override
	public boolean isLoggedIn() {
		return ready;
	}

	@Override
	public boolean hasRefreshToken() {
		// True while a non-null refresh requester is stored.
		return this.refreshRequester != null;
	}

	@Override
	public long getSessionId() {
		return this.sessionId;
	}
}
