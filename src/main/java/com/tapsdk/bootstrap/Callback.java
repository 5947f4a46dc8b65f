package com.tapsdk.bootstrap;

import com.tapsdk.bootstrap.exceptions.TapLoginFailError;

/**
 * The result of a login: the value on success, the error otherwise.
 */
public interface Callback<T> {
    /**
     * Called once per successful login, with the logged-in user.
     */
    void onSuccess(T result);

    /**
     * Also called when the player cancels the TapTap sign-in.
     */
    void onFail(TapLoginFailError error);
}
