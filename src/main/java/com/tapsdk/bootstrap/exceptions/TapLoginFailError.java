package com.tapsdk.bootstrap.exceptions;

/**
 * A TapTap login that did not end in a logged-in user.
 */
public class TapLoginFailError extends Exception {
    /**
     * Only a message is carried; no cause is attached.
     */
    public TapLoginFailError(String message) {
        super(message);
    }
}
