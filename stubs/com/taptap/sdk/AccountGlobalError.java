package com.taptap.sdk;

/** Stand-in for the TapTap sign-in's error (see TapLoginHelper). */
public class AccountGlobalError extends Exception {
    AccountGlobalError(String message) {
        super(message);
    }
}
