/*
 * Tests the account calls of TDSUser under Robolectric: the login helper, the in-memory backend
 * user, and what reaches the Callback, the current user and the login helper's profile. The
 * current user is static, so each test first registers the user class and logs out, or a user
 * would carry over from the last test. The account store is not cleared, so tests make fresh auth
 * data with a random uid. Successes and failures go into two lists in call order, which lets a
 * test count each kind. Observable results are read with blockingFirst, and errors through the
 * error helper.
 */
package com.tapsdk.bootstrap.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import c.a.a0;
import c.a.f_2;

import com.tapsdk.bootstrap.Callback;
import com.tapsdk.bootstrap.exceptions.TapLoginFailError;
import com.taptap.sdk.TapLoginHelper;

import io.reactivex.Observable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Filled by the callback in call order, so logins.get(0) is the first user passed to
     * onSuccess.
     */
    private final List<TDSUser> logins = new ArrayList<>();
    private final List<TapLoginFailError> failures = new ArrayList<>();
    private final Callback<TDSUser> callback = new Callback<TDSUser>() {
        @Override
        public void onSuccess(TDSUser user) {
            logins.add(user);
        }

        @Override
        public void onFail(TapLoginFailError error) {
            failures.add(error);
        }
    };

    @Before
    public void setUp() {
        // Registers TDSUser as the user class, so the backend's anonymous login builds TDSUser
        // instances and not base users.
        a0.userClass = TDSUser.class;
        // Clears only the static current user; stored accounts stay, which is why each test uses
        // new auth data.
        TDSUser.logOut();
    }

    @Test
    public void tapTapLoginAnswersTheCurrentUserWithASessionToken() {
        // The Activity comes from Robolectric, and the assertions follow with no looper idling, so
        // the login is expected to finish inside this call.
        TDSUser.loginWithTapTap(Robolectric.buildActivity(Activity.class).setup().get(), callback);
        assertTrue(failures.isEmpty());
        TDSUser user = logins.get(0);
        assertTrue(user.isAuthenticated());
        // Object ids are compared, not instances: the backend hands out a new instance of the
        // asked class for each call, sharing the stored account's data.
        assertEquals(user.getObjectId(), TDSUser.currentUser().getObjectId());
    }

    @Test
    public void tapTapLoginFailsOnSignInErrorAndCancel() {
        // A null Activity is expected to give exactly one failure at once, without throwing.
        TDSUser.loginWithTapTap(null, callback);
        assertEquals(1, failures.size());
        // Replays a cancel through the callback that the login helper kept from the attempt above,
        // which must add a second failure and still no user.
        TapLoginHelper.getLoginCallback().onLoginCancel();
        assertEquals(2, failures.size());
        assertTrue(logins.isEmpty());
        assertNull(TDSUser.currentUser());
    }

    @Test
    public void tapTapLoginWithoutCallbackStartsNothing() {
        // Without a Callback nothing may start: the helper's login callback must stay the very
        // same object, and no profile or current user may appear.
        TapLoginHelper.TapLoginResultCallback before = TapLoginHelper.getLoginCallback();
        TDSUser.loginWithTapTap(Robolectric.buildActivity(Activity.class).setup().get(), null);
        assertSame(before, TapLoginHelper.getLoginCallback());
        assertNull(TapLoginHelper.getCurrentProfile());
        assertNull(TDSUser.currentUser());
    }

    @Test
    public void anonymousLoginAnswersACurrentAnonymousUser() {
        // blockingFirst waits for the first user the stream emits.
        TDSUser user = TDSUser.logInAnonymously().blockingFirst();
        assertTrue(user.isAnonymous());
        assertEquals(user.getObjectId(), TDSUser.getCurrentUser().getObjectId());
    }

    @Test
    public void authDataReachesTheSameAccountAndNewDataANewOne() {
        // The backend finds an account by comparing its stored auth data under the platform name
        // with equals. So this same map must reach the same account, while a new map with another
        // random uid makes a new one.
        Map<String, Object> authData = authData();
        TDSUser user = TDSUser.loginWithAuthData(authData, "test").blockingFirst();
        assertFalse(user.isAnonymous());
        // The overload with union id, union platform and main-account flag links by the same auth
        // data, so it must answer the same object id.
        assertEquals(user.getObjectId(), TDSUser.loginWithAuthData(authData, "test", "u1", "test", true).blockingFirst().getObjectId());
        assertNotEquals(user.getObjectId(), TDSUser.loginWithAuthData(authData(), "test").blockingFirst().getObjectId());
    }

    @Test
    public void sessionTokenAnswersItsAccountAndAnUnknownOneFails() {
        TDSUser user = TDSUser.loginWithAuthData(authData(), "test").blockingFirst();
        // Logging out first shows the token lookup works with no current user.
        TDSUser.logOut();
        assertEquals(user.getObjectId(), TDSUser.becomeWithSessionTokenInBackground(user.getSessionToken()).blockingFirst().getObjectId());
        // The one-argument form must leave the found user not current, while passing true makes it
        // current.
        assertNull(TDSUser.currentUser());
        assertEquals(user.getObjectId(), TDSUser.becomeWithSessionTokenInBackground(user.getSessionToken(), true).blockingFirst().getObjectId());
        assertEquals(user.getObjectId(), TDSUser.currentUser().getObjectId());
        assertEquals(user.getObjectId(), TDSUser.becomeWithSessionToken(user.getSessionToken()).getObjectId());

        // An unknown token ends the stream with the backend exception; the blocking form is
        // expected to throw it wrapped in a RuntimeException.
        assertTrue(error(TDSUser.becomeWithSessionTokenInBackground("unknown")) instanceof f_2);
        try {
            TDSUser.becomeWithSessionToken("unknown");
            // Reached only if nothing was thrown. AssertionError is not a RuntimeException, so the
            // catch below does not swallow it and the test fails.
            throw new AssertionError("an unknown token was accepted");
        } catch (RuntimeException expected) {
            assertTrue(expected.getCause() instanceof f_2);
        }
    }

    @Test
    public void logOutLeavesNoUserAndLogsOutOfTapTap() {
        TDSUser.loginWithTapTap(Robolectric.buildActivity(Activity.class).setup().get(), callback);
        TDSUser.logOut();
        // Both accessors for the current user must give null, and the login helper's profile must
        // be cleared too.
        assertNull(TDSUser.currentUser());
        assertNull(TDSUser.getCurrentUser());
        assertNull(TapLoginHelper.getCurrentProfile());
    }

    @Test
    public void passwordSmsPhoneEmailAndSignUpAreRejected() {
        // Password, SMS code and sign-up are expected to fail with UnsupportedOperationException:
        // as a stream error for the background calls, and as a throw for signUp.
        assertTrue(error(TDSUser.logIn("name", "password", TDSUser.class)) instanceof UnsupportedOperationException);
        assertTrue(error(TDSUser.requestLoginSmsCodeInBackground("123")) instanceof UnsupportedOperationException);
        assertTrue(error(new TDSUser().signUpInBackground()) instanceof UnsupportedOperationException);
        try {
            new TDSUser().signUp();
            throw new AssertionError("signUp was accepted");
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void jsonInfoHoldsTheIdTokenFlagsAndServerData() throws Exception {
        TDSUser user = TDSUser.loginWithAuthData(authData(), "test").blockingFirst();
        // Only the JSON's values are checked, not its keys: the object id, the session token, a
        // true flag, and some other string that contains both id and token.
        JSONObject json = new JSONObject(user.toJSONInfo());
        List<Object> values = new ArrayList<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            values.add(json.get(keys.next()));
        }
        assertTrue(values.contains(user.getObjectId()));
        assertTrue(values.contains(user.getSessionToken()));
        assertTrue(values.contains(Boolean.TRUE));
        assertTrue(values.stream().anyMatch(v -> v instanceof String && !v.equals(user.getObjectId())
                && ((String) v).contains(user.getObjectId()) && ((String) v).contains(user.getSessionToken())));
    }

    /**
     * Each call returns a new map with a random uid, so each call stands for a new player.
     */
    static Map<String, Object> authData() {
        Map<String, Object> authData = new HashMap<>();
        authData.put("uid", UUID.randomUUID().toString());
        return authData;
    }

    /**
     * test() subscribes a TestObserver. The first recorded error is returned, or null when the
     * stream ended without one.
     */
    static Throwable error(Observable<?> stream) {
        List<Throwable> errors = stream.test().errors();
        return errors.isEmpty() ? null : errors.get(0);
    }
}
