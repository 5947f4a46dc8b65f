/*
 * Provides a user type on top of a0 that adds a TapTap sign-in flow, a JSON export and friendship
 * helpers, while the password, email, phone and SMS routes fail with
 * UnsupportedOperationException. The static lookup and sign-in methods pass TDSUser.class to a0 so
 * that results come back as this type. loginWithTapTap registers a result handler with
 * TapLoginHelper, starts the login, and on success turns the access token and profile into an auth
 * data map for loginWithAuthData. registerFriendshipNotification and
 * unregisterFriendshipNotification share the lazily built friendshipQuery field. Text keys and
 * messages come from decode over per-class short tables.
 */
package com.tapsdk.bootstrap.account;

import android.app.Activity;

import c.a.a0;
import c.a.f0.b_2;
import c.a.f_2;
import c.a.h0.n;
import c.a.h_2;
import c.a.i_2;
import c.a.o;
import c.a.q0.a_2;
import c.a.q0.d_2;
import c.a.r;
import c.a.z0.c_2;

import com.google.gson.GsonBuilder;
import com.tapsdk.bootstrap.Callback;
import com.tapsdk.bootstrap.exceptions.TapLoginFailError;
import com.tapsdk.bootstrap.tracker.LoginTrackerHelper;
import com.tapsdk.bootstrap.utils.BootstrapLogger;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.tds.common.annotation.Keep;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apart from friendshipQuery, user state such as the username, session token and phone data is
 * read through inherited getters, as toJSONInfo does.
 */
@b_2("_User")
@Keep
public class TDSUser extends a0 {

    /**
     * Callbacks fired by the listener that registerFriendshipNotification installs. A created
     * request whose c() matches this user triggers onNewRequestComing. An updated request whose
     * d() matches this user triggers onRequestAccepted or onRequestDeclined.
     */
    public interface FriendshipNotification {
        /**
         * Called only for requests whose c() object id equals this user's object id.
         */
        void onNewRequestComing(i_2 friendshipRequest);

        /**
         * Called only when the watched status key changed and its new value matches the accept
         * constant, ignoring case.
         */
        void onRequestAccepted(i_2 friendshipRequest);

        /**
         * Called only when the watched status key changed and its new value matches the decline
         * constant, ignoring case. Any other value triggers no callback.
         */
        void onRequestDeclined(i_2 friendshipRequest);
    }

    // XOR-encoded string table, read through decode(start, end, key)
    private static short[] ENCODED = {-3360, -3337, -3357, -3353, -3337, -3359, -3354, -3406, -3333, -3359, -3406, -3332,
            -3331, -3354, -3406, -3359, -3353, -3358, -3358, -3331, -3360, -3354, -3337, -3338, -3396, -28447, -28426,
            -28446, -28442, -28426, -28448, -28441, -28493, -28422, -28448, -28493, -28419, -28420, -28441, -28493,
            -28448, -28442, -28445, -28445, -28420, -28447, -28441, -28426, -28425, -28483, 30377, 30398, 30378, 30382,
            30398, 30376, 30383, 30459, 30386, 30376, 30459, 30389, 30388, 30383, 30459, 30376, 30382, 30379, 30379,
            30388, 30377, 30383, 30398, 30399, 30453, 29445, 29458, 29446, 29442, 29458, 29444, 29443, 29527, 29470,
            29444, 29527, 29465, 29464, 29443, 29527, 29444, 29442, 29447, 29447, 29464, 29445, 29443, 29458, 29459,
            29529, 27178, 27197, 27177, 27181, 27197, 27179, 27180, 27256, 27185, 27179, 27256, 27190, 27191, 27180,
            27256, 27179, 27181, 27176, 27176, 27191, 27178, 27180, 27197, 27196, 27254, 23657, 23678, 23658, 23662,
            23678, 23656, 23663, 23611, 23666, 23656, 23611, 23669, 23668, 23663, 23611, 23656, 23662, 23659, 23659,
            23668, 23657, 23663, 23678, 23679, 23605, 3948, 3950, 3939, 3939, 3949, 3950, 3948, 3940, 3887, 3942, 3964,
            3887, 3937, 3962, 3939, 3939, 3875, 3887, 3942, 3944, 3937, 3936, 3965, 3946, 3887, 3964, 3942, 3944, 3937,
            3942, 3937, 3887, 3965, 3946, 3966, 3962, 3946, 3964, 3963, 3873, 6252, 6267, 6255, 6251, 6267, 6253, 6250,
            6206, 6263, 6253, 6206, 6256, 6257, 6250, 6206, 6253, 6251, 6254, 6254, 6257, 6252, 6250, 6267, 6266, 6192,
            2567, 2576, 2564, 2560, 2576, 2566, 2561, 2645, 2588, 2566, 2645, 2587, 2586, 2561, 2645, 2566, 2560, 2565,
            2565, 2586, 2567, 2561, 2576, 2577, 2651, -14466, -14487, -14467, -14471, -14487, -14465, -14472, -14548,
            -14491, -14465, -14548, -14494, -14493, -14472, -14548, -14465, -14471, -14468, -14468, -14493, -14466,
            -14472, -14487, -14488, -14558, -14582, -14563, -14583, -14579, -14563, -14581, -14580, -14504, -14575,
            -14581, -14504, -14570, -14569, -14580, -14504, -14581, -14579, -14584, -14584, -14569, -14582, -14580,
            -14563, -14564, -14506, -27131, -27118, -27130, -27134, -27118, -27132, -27133, -27049, -27106, -27132,
            -27049, -27111, -27112, -27133, -27049, -27132, -27134, -27129, -27129, -27112, -27131, -27133, -27118,
            -27117, -27047, -28854, -28835, -28855, -28851, -28835, -28853, -28852, -28904, -28847, -28853, -28904,
            -28842, -28841, -28852, -28904, -28853, -28851, -28856, -28856, -28841, -28854, -28852, -28835, -28836,
            -28906, 18830, 18841, 18829, 18825, 18841, 18831, 18824, 18908, 18837, 18831, 18908, 18834, 18835, 18824,
            18908, 18831, 18825, 18828, 18828, 18835, 18830, 18824, 18841, 18840, 18898, 21046, 21025, 21045, 21041,
            21025, 21047, 21040, 21092, 21037, 21047, 21092, 21034, 21035, 21040, 21092, 21047, 21041, 21044, 21044,
            21035, 21046, 21040, 21025, 21024, 21098, -22213, -22228, -22216, -22212, -22228, -22214, -22211, -22167,
            -22240, -22214, -22167, -22233, -22234, -22211, -22167, -22214, -22212, -22215, -22215, -22234, -22213,
            -22211, -22228, -22227, -22169, 22917, 22930, 22918, 22914, 22930, 22916, 22915, 22999, 22942, 22916, 22999,
            22937, 22936, 22915, 22999, 22916, 22914, 22919, 22919, 22936, 22917, 22915, 22930, 22931, 23001, -2104,
            -2081, -2101, -2097, -2081, -2103, -2098, -2150, -2093, -2103, -2150, -2092, -2091, -2098, -2150, -2103,
            -2097, -2102, -2102, -2091, -2104, -2098, -2081, -2082, -2156, -8124, -8109, -8121, -8125, -8109, -8123,
            -8126, -8170, -8097, -8123, -8170, -8104, -8103, -8126, -8170, -8123, -8125, -8122, -8122, -8103, -8124,
            -8126, -8109, -8110, -8168, 19358, 19338, 19345, 19357, 19350, 19356, 19371, 19340, 19353, 19340, 19341,
            19339, 6651, 6607, 6612, 6616, 6611, 6617, 6606, 6613, 6612, 6605, 6643, 6610, 6601, 6612, 6619, 6612, 6622,
            6620, 6601, 6612, 6610, 6611, 6557, 6612, 6606, 6557, 6611, 6600, 6609, 6609, 7842, 7867, 7823, 7828, 7832,
            7827, 7833, 7822, 7829, 7828, 7821, 7855, 7832, 7820, 7816, 7832, 7822, 7817, 9795, 9797, 9811, 9796, 12165,
            12177, 12170, 12166, 12173, 12167, 8596, 8578, 8581, 8581, 8594, 8601, 8579, 8663, 8578, 8580, 8594, 8581,
            8663, 8606, 8580, 8663, 8601, 8600, 8579, 8663, 8598, 8578, 8579, 8607, 8594, 8601, 8579, 8606, 8596, 8598,
            8579, 8594, 8595, 8665, 32093, 32074, 32094, 32090, 32074, 32092, 32091, 32015, 32070, 32092, 32015, 32065,
            32064, 32091, 32015, 32092, 32090, 32095, 32095, 32064, 32093, 32091, 32074, 32075, 32001, -27287, -27266,
            -27286, -27282, -27266, -27288, -27281, -27333, -27278, -27288, -27333, -27275, -27276, -27281, -27333,
            -27288, -27282, -27285, -27285, -27276, -27287, -27281, -27266, -27265, -27339, 28664, 28655, 28664, 28653,
            28664, 28651, 18477, 18486, 18481, 18476, 18474, 18455, 18490, 28027, 28027, 28007, 28010, 31533, 31531,
            31549, 31530, 31510, 31545, 31541, 31549, 24979, 24971, 24972, 24973, 24966, 25005, 24982, 24974, 24961,
            24966, 24977, 29043, 29051, 29047, 29055, 29050, 28258, 28276, 28258, 28258, 28280, 28286, 28287, 28229,
            28286, 28282, 28276, 28287, 26759, 26781, 26787, 26753, 26764, 26759, 26754, 26763, 26814, 26758, 26753,
            26752, 26763, 26808, 26763, 26780, 26759, 26760, 26759, 26763, 26762, 27281, 27275, 27321, 27277, 27276,
            27280, 27293, 27286, 27276, 27281, 27291, 27289, 27276, 27293, 27292, 29207, 29197, 29247, 29200, 29201,
            29200, 29191, 29203, 29201, 29195, 29197, 26352, 26359, 26365, 26357, 26320, 26367, 26355, 26363, 30339,
            30340, 30350, 30342, 30339, 30348, 30336, 30344, 29479, 29489, 29478, 29474, 29489, 29478, 29456, 29493,
            29472, 29493, 23757, 23759, 23759, 23753, 23775, 23775, 23795, 23768, 23747, 23751, 23753, 23746, -11459,
            -11478, -11459, -11480, -11459, -11474, -2177, -2179, -2186, -2180, -2179, -2198, 7844, 7846, 7851, -18373,
            -18377, -18379, -18423, -18377, -18374, -18383, -18375, -18396, -18369, -18398, -18370, -18373, -29092,
            -29104, -29102, -29074, -29094, -29100, -29112, -15684, -15685, -15695, -15687, -15684, -15693, -15681,
            -15689, -32118, -32107, -32128, -32117, -32116, -32127, -27569, -27564, -27568, -27554, -27563, -27548,
            -27569, -27582, -27573, -27554, 12024, 12003, 12004, 12002, 12003, 12004, 12009, -8272, -8257, -8269, -8261};

    /**
     * ENCODED is declared above these fields on purpose: static initializers run in textual order,
     * so moving the table below them would make decode read a null array during class loading.
     * Each call picks the half-open range [start, end) of the outer table with its own key.
     */
    protected static String TAPTAP_OAUTH_ACCESS_TOKEN = decode(770, 782, 23724);
    protected static String TAPTAP_OAUTH_KID = decode(794, 797, 7887);
    protected static String TAPTAP_OAUTH_MAC_KEY = decode(810, 817, -29135);
    protected static String TAPTAP_OAUTH_TOKEN_TYPE = decode(831, 841, -27589);
    protected static String TAPTAP_OAUTH_MAC_ALGORITHM = decode(797, 810, -18346);
    protected static String TAPTAP_OAUTH_OPEN_ID = decode(825, 831, -32027);
    protected static String TAPTAP_OAUTH_UNION_ID = decode(841, 848, 11917);
    protected static String TAPTAP_OAUTH_USERNAME = decode(848, 852, -8226);
    /**
     * NICKNAME and AVATAR are public while the other keys are protected, so code outside the
     * package can read only these two names.
     */
    public static String TAPTAP_OAUTH_NICKNAME = decode(817, 825, -15662);
    public static String TAPTAP_OAUTH_AVATAR = decode(782, 788, -11428);
    protected static String TAPTAP_OAUTH_GENDER = decode(788, 794, -2280);

    public TDSUser() {
    }

    /**
     * Alias that returns the same result as getCurrentUser.
     */
    public static TDSUser currentUser() {
        return getCurrentUser();
    }

    public static TDSUser getCurrentUser() {
        // Passing TDSUser.class lets a0 return the stored user typed as this subclass instead of
        // the base type.
        return a0.getCurrentUser(TDSUser.class);
    }

    public static Observable<? extends TDSUser> logInAnonymously() {
        // The map only casts each emitted a0 to TDSUser. If the object is not a TDSUser, the
        // ClassCastException inside apply reaches subscribers through onError rather than being
        // thrown to the caller.
        return a0.logInAnonymously().map(new Function<a0, TDSUser>() {
            @Override
            public TDSUser apply(@NonNull a0 user) throws Exception {
                return (TDSUser) user;
            }
        });
    }

    public static <T extends a0> Observable<T> logIn(String username, String password,
        Class<T> cls) {
        // The disabled routes return Observable.error instead of throwing, so callers see the
        // failure in onError once they subscribe, and nothing happens at call time.
        return Observable.error(new UnsupportedOperationException(decode(0, 25, -3438)));
    }

    public static <T extends a0> Observable<T> loginBySMSCode(String mobilePhoneNumber,
        String smsCode, Class<T> cls) {
        // Each disabled method reads its own 25-element slice of ENCODED with its own key for the
        // exception message, so changing a message means editing both the slice and the key.
        return Observable.error(new UnsupportedOperationException(decode(125, 150, 23579)));
    }

    public static Observable<? extends a0> loginBySMSCode(String mobilePhoneNumber,
        String smsCode) {
        return Observable.error(new UnsupportedOperationException(decode(100, 125, 27224)));
    }

    public static <T extends a0> Observable<T> loginByMobilePhoneNumber(String mobilePhoneNumber,
        String password, Class<T> cls) {
        return Observable.error(new UnsupportedOperationException(decode(75, 100, 29559)));
    }

    public static Observable<? extends a0> loginByMobilePhoneNumber(String mobilePhoneNumber,
        String password) {
        return Observable.error(new UnsupportedOperationException(decode(50, 75, 30427)));
    }

    public static Observable<? extends a0> loginByEmail(String email, String password) {
        return Observable.error(new UnsupportedOperationException(decode(25, 50, -28525)));
    }

    public static Observable<TDSUser> loginWithAuthData(Map<String, Object> userInfo,
        String platformName) {
        // The two-argument form passes no language or extra options. The five-argument overload
        // below passes lang, str2 and z through unchanged.
        return a0.loginWithAuthData(TDSUser.class, userInfo, platformName);
    }

    public static Observable<TDSUser> loginWithAuthData(Map<String, Object> userInfo,
        String platformName,
        String lang,
        String str2, boolean z) {
        return a0.loginWithAuthData(TDSUser.class, userInfo, platformName,
            lang, str2, z);
    }

    @Override
    public Observable<a0> signUpInBackground() {
        // Overrides the inherited background sign-up so that it fails through the stream, keeping
        // sign-up routed through loginWithAuthData.
        return Observable
            .error(new UnsupportedOperationException(decode(619, 644, -27365)));
    }

    @Override
    public void signUp() {
        // A void method cannot return an error stream, so this synchronous variant throws directly
        // to the caller.
        throw new UnsupportedOperationException(decode(594, 619, 32047));
    }

    /**
     * Each SMS, phone-verification and password-reset request method has a one-argument and a
     * two-argument overload. All of them fail the same way, each with its own message slice.
     */
    public static Observable<c_2> requestLoginSmsCodeInBackground(String mobilePhoneNumber) {
        return Observable.error(new UnsupportedOperationException(decode(190, 215, 6174)));
    }

    public static Observable<c_2> requestLoginSmsCodeInBackground(String mobilePhoneNumber, String validateToken) {
        return Observable.error(new UnsupportedOperationException(decode(215, 240, 2677)));
    }

    public static Observable<c_2> requestPasswordResetBySmsCodeInBackground(
        String mobilePhoneNumber) {
        return Observable.error(new UnsupportedOperationException(decode(290, 315, -27017)));
    }

    public static Observable<c_2> requestPasswordResetBySmsCodeInBackground(
        String mobilePhoneNumber, String validateToken) {
        return Observable.error(new UnsupportedOperationException(decode(315, 340, -28872)));
    }

    public static Observable<c_2> requestSMSCodeForUpdatingPhoneNumberInBackground(
        String mobilePhoneNumber,
        c.a.y0.f_2 option) {
        return Observable.error(new UnsupportedOperationException(decode(365, 390, 21060)));
    }

    public static Observable<c_2> requestSMSCodeForUpdatingPhoneNumberInBackground(
        a0 user,
        String mobilePhoneNumber,
        c.a.y0.f_2 option) {
        return Observable.error(new UnsupportedOperationException(decode(340, 365, 18940)));
    }

    public static Observable<c_2> verifySMSCodeForUpdatingPhoneNumberInBackground(
        String str, String str2) {
        return Observable.error(new UnsupportedOperationException(decode(465, 490, -8138)));
    }

    public static Observable<c_2> verifySMSCodeForUpdatingPhoneNumberInBackground(
        a0 user, String str,
        String str2) {
        return Observable.error(new UnsupportedOperationException(decode(440, 465, -2118)));
    }

    public static Observable<c_2> requestMobilePhoneVerifyInBackground(
        String mobilePhoneNumber) {
        return Observable.error(new UnsupportedOperationException(decode(240, 265, -14580)));
    }

    public static Observable<c_2> requestMobilePhoneVerifyInBackground(
        String mobilePhoneNumber, String validateToken) {
        return Observable.error(new UnsupportedOperationException(decode(265, 290, -14472)));
    }

    public static Observable<c_2> verifyMobilePhoneInBackground(String smsCode) {
        return Observable.error(new UnsupportedOperationException(decode(415, 440, 23031)));
    }

    public static Observable<TDSUser> becomeWithSessionTokenInBackground(
        String sessionToken) {
        // Delegates with false as the flag, which matches what the blocking one-argument variant
        // passes as well.
        return becomeWithSessionTokenInBackground(sessionToken, false);
    }

    public static Observable<TDSUser> becomeWithSessionTokenInBackground(
        String sessionToken, boolean z) {
        // TDSUser.class is passed last so the emitted user has this type. Unlike logInAnonymously,
        // no cast map is needed.
        return a0.becomeWithSessionTokenInBackground(sessionToken, z,
            TDSUser.class);
    }

    public static TDSUser becomeWithSessionToken(String sessionToken) {
        // Uses the same default false flag as the background variant.
        return becomeWithSessionToken(sessionToken, false);
    }

    /**
     * blockingFirst holds the calling thread until the first user is emitted. An error signal is
     * thrown out of this method instead of being delivered through a callback.
     */
    public static TDSUser becomeWithSessionToken(String sessionToken,
        boolean z) {
        // Converts the stream result to a plain return value through blockingFirst().
        return becomeWithSessionTokenInBackground(sessionToken, z).blockingFirst();
    }

    public static <T extends a0> Observable<T> signUpOrLoginByMobilePhoneInBackground(
            String mobilePhoneNumber, String validateToken, Class<T> cls) {
        return Observable.error(new UnsupportedOperationException(decode(390, 415, -22199)));
    }

    public static void logOut() {
        // A failure in the TapTap logout is swallowed on purpose so that a0.logOut below still
        // runs and the local session is cleared either way.
        try {
            TapLoginHelper.logout();
        } catch (Exception e) {
        }
        a0.logOut();
    }

    public Observable<i_2> applyFriendshipInBackground(TDSUser toUser,
        Map<String, Object> properties) {
        // Narrows the target parameter to TDSUser and otherwise forwards to the inherited method
        // unchanged.
        return super.applyFriendshipInBackground(toUser, properties);
    }

    @Override
    public Observable<i_2> acceptFriendshipRequest(i_2 tdsFriendshipRequest,
        Map<String, Object> properties) {
        // Passes null as the first argument of the three-argument inherited form. The declining
        // method below does the same with its two-argument form.
        return super.acceptFriendshipRequest(null, tdsFriendshipRequest, properties);
    }

    @Override
    public Observable<i_2> declineFriendshipRequest(i_2 request) {
        return super.declineFriendshipRequest(null, request);
    }

    @Override
    public r<i_2> friendshipRequestQuery(int status, boolean includeSourceUser, boolean includeTargetUser) {
        return super.friendshipRequestQuery(status, includeSourceUser, includeTargetUser);
    }

    public r<h_2> friendshipQuery() {
        // Calls the inherited query builder with false, then applies z0 with a fixed key and true
        // before handing the query back. Every caller therefore gets the same extra condition.
        r<h_2> query = super.friendshipQuery(false);
        query.z0(decode(490, 502, 19448), true);
        return query;
    }

    /**
     * Runs the whole TapTap login. The result handler is registered first, then startTapLogin
     * opens the flow, then the tracker records the start. Success goes through loginWithAuthData,
     * and each failure or cancel ends in callback.onFail with a TapLoginFailError. The permissions
     * varargs are passed to startTapLogin unchanged.
     */
    public static void loginWithTapTap(final Activity activity, final Callback<TDSUser> callback, String... permissions) {
        // Without a callback there is nowhere to deliver the result, so the method only logs and
        // returns without starting a login.
        if (callback == null) {
            BootstrapLogger.e(decode(150, 190, 3855));
            return;
        }

        // The handler is registered before startTapLogin so that it is already in place when the
        // login result is delivered.
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
            // This table belongs to the anonymous handler, and its decode reads only this table.
            // Offsets in the methods below therefore index this array, not the outer ENCODED.
            private static short[] ENCODED = {-29350, -29376, -29362, -29369, -29376, -29369, -29314, -29376, -29347,
                    -29375, -29315, -29368, -29351, -29347, -29368, -29351, -29431, -29334, -29368, -29369, -29366,
                    -29364, -29371, -29371, -29364, -29363, -30805, -30808, -30816, -30802, -30807, -30745, -30802,
                    -30796, -30745, -30812, -30810, -30807, -30812, -30814, -30805, -30805, -30814, -30813, -30743,
                    -30521, -30499, -30509, -30502, -30499, -30502, -30493, -30499, -30528, -30500, -30496, -30507,
                    -30524, -30528, -30507, -30524, -30572, -30478, -30507, -30499, -30504, -30511, -30512, -30566,
                    -30572, -30505, -30507, -30527, -30521, -30511, -30578, -30572, -9365, -9359, -9345, -9354, -9359,
                    -9354, -9393, -9359, -9364, -9360, -9396, -9351, -9368, -9396, -9351, -9368, -9416, -9351, -9363,
                    -9364, -9360, -9353, -9366, -9359, -9374, -9351, -9364, -9359, -9353, -9354, -9416, -9365, -9363,
                    -9349, -9349, -9347, -9347, -9348, -9961, -9963, -9963, -9965, -9979, -9979, -9943, -9982, -9959,
                    -9955, -9965, -9960, -6860, -6858, -6853, -8063, -8051, -8049, -8013, -8057, -8055, -8043, -6193,
                    -6188, -6192, -6178, -6187, -6172, -6193, -6206, -6197, -6178, -9501, -9489, -9491, -9519, -9489,
                    -9502, -9495, -9503, -9476, -9497, -9478, -9498, -9501, -5798, -5819, -5808, -5797, -5796, -5807,
                    -3145, -3156, -3157, -3155, -3156, -3157, -3162, -2753, -2768, -2756, -2764, -5770, -5791, -5770,
                    -5789, -5770, -5787, -586, -605, -590, -586, -605, -590};

            @Override
            public void onLoginSuccess(AccessToken accessToken) {
                o.logger.f(decode(77, 115, -9448));
                LoginTrackerHelper.authorizationSuccess();
                // The profile is read from TapLoginHelper after the token arrives. Its open id,
                // union id, name and avatar go into the same map as the five token fields.
                Profile profile = TapLoginHelper.getCurrentProfile();
                // The map holds nine entries: five copied from the AccessToken and four from the
                // Profile. It is sent as the auth data for one platform name decoded below.
                Map<String, Object> oauthData = new HashMap<>();
                oauthData.put(decode(115, 127, -9866), accessToken.access_token);
                oauthData.put(decode(127, 130, -6817), accessToken.kid);
                oauthData.put(decode(130, 137, -7956), accessToken.mac_key);
                oauthData.put(decode(137, 147, -6213), accessToken.token_type);
                oauthData.put(decode(147, 160, -9586), accessToken.mac_algorithm);
                oauthData.put(decode(160, 166, -5835), profile.getOpenid());
                oauthData.put(decode(166, 173, -3134), profile.getUnionid());
                oauthData.put(decode(173, 177, -2735), profile.getName());
                oauthData.put(decode(177, 183, -5865), profile.getAvatar());
                // The Observer forwards only the first outcome to the caller: onNext reports
                // success, and onError wraps the message in TapLoginFailError. onSubscribe and
                // onComplete do nothing.
                TDSUser.loginWithAuthData(oauthData, decode(183, 189, -574)).subscribe(new Observer<TDSUser>() {
                    // This is the third separate table in the file. Offsets used inside this
                    // Observer refer to this array and its own decode only.
                    private static short[] ENCODED = {-19769, -19753, -19776, -19770, -19744, -19722, -19743, -19789,
                            -19713, -19716, -19724, -19718, -19715, -19789, -19755, -19726, -19718, -19713, -19722,
                            -19721, -19779, -19789, -19728, -19726, -19738, -19744, -19722, -19799, -19789, 7397, 7413,
                            7394, 7396, 7362, 7380, 7363, 7313, 7389, 7390, 7382, 7384, 7391, 7313, 7362, 7364, 7378,
                            7378, 7380, 7380, 7381};

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull TDSUser userModel) {
                        o.logger.f(decode(29, 50, 7345));
                        if (callback != null) {
                            callback.onSuccess(userModel);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error message is appended to the log line and also becomes the
                        // TapLoginFailError message, so both carry the same text.
                        o.logger.k(decode(0, 29, -19821) + e.getMessage());
                        if (callback != null) {
                            callback.onFail(new TapLoginFailError(e.getMessage()));
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    private static String decode(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            chars[i] = (char) (ENCODED[start + i] ^ key);
                        }
                        return new String(chars);
                    }
                });
            }

            @Override
            public void onLoginError(AccountGlobalError error) {
                // A login error is logged, reported to LoginTrackerHelper with the same message,
                // and then passed to the caller as a TapLoginFailError.
                o.logger.k(decode(45, 77, -30540) + error.getMessage());
                LoginTrackerHelper.authorizationFail(error.getMessage());
                if (callback != null) {
                    callback.onFail(new TapLoginFailError(error.getMessage()));
                }
            }

            @Override
            public void onLoginCancel() {
                // Cancellation is logged and tracked separately from errors, but the caller still
                // gets onFail, with a fixed message rather than one from the SDK.
                o.logger.k(decode(0, 26, -29399));
                LoginTrackerHelper.authorizationCancel();
                if (callback != null) {
                    callback.onFail(new TapLoginFailError(decode(26, 45, -30777)));
                }
            }

            // Same XOR routine as the outer decode, but bound to this class's ENCODED table.
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }
        });
        // Runs after registration, and the tracker start is recorded only after the login flow has
        // been asked to start.
        TapLoginHelper.startTapLogin(activity, permissions);
        LoginTrackerHelper.authorizationStart();
    }


    /**
     * Builds a flat JSON string of the user's id, username, phone, email, session token, three
     * boolean flags, three extra fields read with get, and the server data. The server data is
     * serialized by Gson into a string and stored as a string value, not as a nested object.
     */
    public String toJSONInfo() {
        // key1 and key2 serve as both the output name and the lookup key, so those two fields keep
        // the same name in the JSON. The field on the next put after key2 uses different strings
        // for the two roles.
        String key1 = decode(644, 650, 28569);
        String key2 = decode(650, 657, 18526);
        JSONObject jsonobject = new JSONObject();

        // If a put throws JSONException, the stack trace is printed and the later puts are
        // skipped, so the returned string holds only the fields added before the failure.
        try {
            jsonobject.put(decode(657, 661, 27918), this.getObjectId());
            jsonobject.put(decode(661, 669, 31576), this.getUsername());
            jsonobject.put(decode(669, 680, 25059), this.getMobilePhoneNumber());
            jsonobject.put(decode(680, 685, 28950), this.getEmail());
            jsonobject.put(decode(685, 697, 28177), this.getSessionToken());
            jsonobject.put(decode(697, 718, 26862), this.isMobilePhoneVerified());
            jsonobject.put(decode(718, 733, 27384), this.isAuthenticated());
            jsonobject.put(decode(733, 744, 29310), this.isAnonymous());

            jsonobject.put(key2, this.get(key2));
            jsonobject.put(decode(744, 752, 26270), this.get(decode(752, 760, 30445)));

            jsonobject.put(key1, this.get(key1));

            jsonobject.put(decode(760, 770, 29524), new GsonBuilder().create().toJson(this.getServerData()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonobject.toString();
    }

    /**
     * A null request gives a stream of false without any network work. Otherwise any item from
     * deleteInBackground becomes true, and a failed delete reaches the subscriber as an error
     * rather than as false.
     */
    public Observable<Boolean> deleteFriendshipRequest(
        final i_2 tdsFriendshipRequest) {
        if (tdsFriendshipRequest == null) {
            return Observable.just(false);
        }
        return tdsFriendshipRequest.deleteInBackground()
            .map(result -> true);
    }

    /**
     * Checks its inputs, builds friendshipQuery on first use, installs a listener that turns
     * object events into FriendshipNotification calls, and then calls l. Every problem is reported
     * through callback.internalDone with an f_2, and a null callback just means nothing is
     * reported.
     */
    public void registerFriendshipNotification(
        final FriendshipNotification notification, final n<c_2> callback) {
        // A missing notification is reported as IllegalArgumentException wrapped in f_2, and the
        // method returns before touching friendshipQuery.
        if (notification == null) {
            if (callback != null) {
                callback.internalDone(new f_2(new IllegalArgumentException(decode(502, 532, 6589))));
            }
            return;
        }
        // The method also stops early, with IllegalStateException, when c.a.c1.a0.h returns true
        // for the object id or when the user is not authenticated.
        if (c.a.c1.a0.h(getObjectId()) || !isAuthenticated()) {
            if (callback != null) {
                callback.internalDone(new f_2(new IllegalStateException(decode(560, 594, 8695))));
            }
            return;
        }
        // The field is built only once per user object. Later calls reuse it and only replace the
        // listener and call l again.
        if (this.friendshipQuery == null) {
            String className = decode(532, 550, 7933);
            // Both r instances use the same class name, and each applies z0 with this user under a
            // different key. r.Z combines the two, and a_2.f wraps the result.
            r firstQuery = new r<>(className);
            firstQuery.z0(decode(550, 554, 9782), this);
            r secondQuery = new r<>(className);
            secondQuery.z0(decode(554, 560, 12259), this);
            this.friendshipQuery = a_2.f(r.Z(Arrays.asList(firstQuery, secondQuery)));
        }
        this.friendshipQuery.k(new c.a.q0.c_2() {
            // This table belongs to the listener, and its decode reads only this table, so offsets
            // 0 to 22 here are not positions in the outer table.
            private static short[] ENCODED = {29548, 29547, 29566, 29547, 29546, 29548, 32350, 32348, 32348, 32346,
                    32335, 32331, 32346, 32347, 30571, 30570, 30572, 30563, 30566, 30561, 30570, 30571};

            @Override
            public void onObjectCreated(o object) {
                // Only i_2 instances are considered. Any other object type is ignored.
                if (object != null && object instanceof i_2) {
                    i_2 request = (i_2) object;
                    // The object id comparison uses TDSUser.this, because a bare this inside the
                    // anonymous class would mean the listener.
                    if (request.c() != null && request.c().getObjectId().equals(TDSUser.this.getObjectId())) {
                        notification.onNewRequestComing(request);
                    }
                }
            }

            @Override
            public void onObjectUpdated(o object, List<String> updatedKeys) {
                // Updates without a key list are ignored. An update fires a callback only when the
                // watched key is among the changed keys and request.d() matches this user.
                if (object != null && object instanceof i_2 && updatedKeys != null) {
                    String key = decode(0, 6, 29471);
                    if (updatedKeys.contains(key)) {
                        i_2 request = (i_2) object;
                        if (request.d() != null && request.d().getObjectId().equals(TDSUser.this.getObjectId())) {
                            String value = request.getString(key);
                            // The constant is the receiver of equalsIgnoreCase, so a null value
                            // simply fails both checks and produces no callback.
                            if (decode(6, 14, 32319).equalsIgnoreCase(value)) {
                                notification.onRequestAccepted(request);
                            } else if (decode(14, 22, 30479).equalsIgnoreCase(value)) {
                                notification.onRequestDeclined(request);
                            }
                        }
                    }
                }
            }

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }
        });
        // The result of l is passed straight to the caller, including any f_2, and the
        // notification listener stays installed however this completes.
        this.friendshipQuery.l(new d_2() {
            @Override
            public void done(f_2 ex) {
                if (callback != null) {
                    callback.internalDone(ex);
                }
            }
        });
    }

    /**
     * Replaces the listener with an empty c.a.q0.c_2 so that later events no longer reach the old
     * notification, then calls n and forwards its result. The field keeps its value, so a later
     * register call reuses the same a_2.
     */
    public void unregisterFriendshipNotification(
        final n<c_2> callback) {
        if (this.friendshipQuery != null) {
            this.friendshipQuery.k(new c.a.q0.c_2() {});
            this.friendshipQuery.n(new d_2() {
                public void done(f_2 ex) {
                    if (callback != null) {
                        callback.internalDone(ex);
                    }
                }
            });
        } else if (callback != null) {
            // With no friendshipQuery there is nothing to stop, so the callback gets a null f_2
            // straight away.
            callback.internalDone(null);
        }
    }

    /**
     * Returns end minus start chars, each being ENCODED[start + i] XOR key, narrowed to 16 bits by
     * the char cast. For example, a stored 5 with key 3 gives char 6. If end is less than start,
     * the array allocation throws NegativeArraySizeException, and an end past the table length
     * throws ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Null until the first successful registerFriendshipNotification. It is held per user object
     * and never reset in this class.
     */
    private a_2 friendshipQuery;

}
