package com.allabex.oldscape.pub;

/** Handed in by the launcher for refresh tokens. */
public interface RefreshAccessTokenRequester {
}
