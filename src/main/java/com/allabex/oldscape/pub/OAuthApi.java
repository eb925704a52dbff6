package com.allabex.oldscape.pub;

/**
 * Every method is abstract, so what happens on a null requester or a repeated call is left to each
 * implementation.
 */
public interface OAuthApi {

	public abstract void setClient(int client);

	/**
	 * Sets the requester to use when retrieving refresh tokens.
	 */
	public abstract void setRefreshTokenRequester(RefreshAccessTokenRequester requester);

	public abstract void setOtlRequester(OtlTokenRequester requester);

	/**
	 * Retrieves the account hash associated with this user.
	 */
	public abstract long getAccountHash();

	/**
	 * Determines whether we are currently on the login screen.
	 */
	public abstract boolean isOnLoginScreen();

	public abstract void setLoginStage(int stage);

	public abstract void setPendingOtlRequester(OtlTokenRequester requester);

	public abstract void clearOtlTokenRequester(OtlTokenRequester requester);

	public abstract void setOtlTokenRequester(OtlTokenRequester requester);

	public abstract void setAccountOtlRequester(OtlTokenRequester requester);

	/**
	 * Takes the same requester type as setRefreshTokenRequester; this interface does not say
	 * whether both set the same slot.
	 */
	public abstract void setRefreshRequester(RefreshAccessTokenRequester requester);

	public abstract void submitOtlTokenRequest(OtlTokenRequester requester);

	public abstract void refreshAccessToken(RefreshAccessTokenRequester requester);

	/**
	 * Determines whether we are logged in
	 */
	public abstract boolean isLoggedIn();

	/**
	 * Determines whether we have a refresh token
	 */
	public abstract boolean hasRefreshToken();

	/**
	 * Gets the session id
	 */
	public abstract long getSessionId();
}
