package com.allabex.oldscape.pub;

/** Handed in by the launcher for one-time-login tokens. */
public interface OtlTokenRequester {
}
