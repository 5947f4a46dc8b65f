package com.taptap.sdk;

import android.app.Activity;

import java.util.UUID;

/**
 * Stand-in for the TapTap sign-in, which is not rebuilt. startTapLogin stands in for the player
 * approving the login in the TapTap app: this device's one TapTap account gets a fresh token,
 * and its profile is current until logout.
 */
public class TapLoginHelper {
    private static final String OPENID = UUID.randomUUID().toString();
    private static final String UNIONID = UUID.randomUUID().toString();
    private static TapLoginResultCallback callback;
    private static Profile profile;

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken accessToken);

        void onLoginError(AccountGlobalError error);

        void onLoginCancel();
    }

    public static void registerLoginCallback(TapLoginResultCallback resultCallback) {
        callback = resultCallback;
    }

    /** The registered callback, through which a test answers as the TapTap app would. */
    public static TapLoginResultCallback getLoginCallback() {
        return callback;
    }

    /**
     * The permissions are ignored here, unlike TapTap.
     */
    public static void startTapLogin(Activity activity, String... permissions) {
        if (activity == null) {
            callback.onLoginError(new AccountGlobalError("no Activity to start the TapTap login from"));
            return;
        }
        AccessToken accessToken = new AccessToken();
        accessToken.access_token = UUID.randomUUID().toString();
        accessToken.kid = UUID.randomUUID().toString();
        accessToken.mac_key = UUID.randomUUID().toString();
        accessToken.token_type = "mac";
        accessToken.mac_algorithm = "hmac-sha-1";
        // The avatar is always null here; TapTap gives an avatar URL.
        profile = new Profile(OPENID, UNIONID, "TapTap player", null);
        callback.onLoginSuccess(accessToken);
    }

    public static Profile getCurrentProfile() {
        return profile;
    }

    public static void logout() {
        profile = null;
    }
}
