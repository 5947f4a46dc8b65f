/*
 * Keeps backend users as records in o's static in-memory store, with no server behind them. A
 * login with auth data looks for a stored record whose authData holds an equal map under the
 * platform. If none is found it signs up a new one with a random session token, and either way
 * that record becomes the static current user. Users handed back are new instances of the asked
 * class that share the record's serverData map, so changes made through one show in all.
 * Friendship requests and friendships are saved objects, and each save reaches the matching live
 * queries.
 */
package c.a;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the cloud backend's user, kept in memory (see o). Each account is one stored record
 * that holds its session token and the auth data linked to it under their platforms; the users
 * that the calls answer are instances of the asked class that share the record's data.
 */
public class a0 extends o {
    /** The app's user class, registered by the game's SDK set-up; logInAnonymously answers it. */
    public static Class<? extends a0> userClass = a0.class;
    private static a0 current;

    public a0() {
        super("_User");
    }

    public static <T extends a0> T getCurrentUser(Class<T> cls) {
        return current == null ? null : current.as(cls);
    }

    public static Observable<? extends a0> logInAnonymously() {
        Map<String, Object> authData = new HashMap<>();
        authData.put("id", UUID.randomUUID().toString());
        return Observable.just(link(authData, "anonymous").as(userClass));
    }

    public static <T extends a0> Observable<T> loginWithAuthData(Class<T> cls, Map<String, Object> authData,
                                                          String platform) {
        return Observable.just(link(authData, platform).as(cls));
    }

    public static <T extends a0> Observable<T> loginWithAuthData(Class<T> cls, Map<String, Object> authData,
                                                          String platform, String unionId,
                                                          String unionPlatform, boolean asMainAccount) {
        a0 account = link(authData, platform);
        account.serverData.put("loginOptions", Arrays.asList(unionId, unionPlatform, asMainAccount));
        return Observable.just(account.as(cls));
    }

    public static <T extends a0> Observable<T> becomeWithSessionTokenInBackground(String token, boolean saveCurrentUser,
                                                                           Class<T> cls) {
        List<a0> found = new r<a0>("_User").z0("sessionToken", token).find();
        if (token == null || found.isEmpty()) {
            return Observable.error(new f_2(new IllegalArgumentException("unknown session token")));
        }
        if (saveCurrentUser) {
            current = found.get(0);
        }
        return Observable.just(found.get(0).as(cls));
    }

    public static void logOut() {
        current = null;
    }

    /** Finds the account that holds this auth data for the platform, or makes one; it becomes current. */
    private static a0 link(Map<String, Object> authData, String platform) {
        a0 account = null;
        for (o object : store.values()) {
            if (object.get("authData") instanceof Map
                    && authData.equals(((Map<?, ?>) object.get("authData")).get(platform))) {
                account = (a0) object;
                break;
            }
        }
        if (account == null) {
            account = new a0();
            Map<String, Object> linked = new HashMap<>();
            linked.put(platform, new HashMap<>(authData));
            account.serverData.put("authData", linked);
            account.signUp();
        }
        current = account;
        return account;
    }

    private <T extends a0> T as(Class<T> cls) {
        try {
            T user = cls.getConstructor().newInstance();
            user.serverData = serverData;
            return user;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public Observable<a0> signUpInBackground() {
        signUp();
        return Observable.just(this);
    }

    /** Stores this user as a new account with its own session token, and makes it current. */
    public void signUp() {
        serverData.put("sessionToken", UUID.randomUUID().toString());
        save();
        current = this;
    }

    public String getUsername() {
        return getString("username");
    }

    public String getMobilePhoneNumber() {
        return getString("mobilePhoneNumber");
    }

    public String getEmail() {
        return getString("email");
    }

    public String getSessionToken() {
        return getString("sessionToken");
    }

    public boolean isMobilePhoneVerified() {
        return Boolean.TRUE.equals(get("mobilePhoneVerified"));
    }

    public boolean isAuthenticated() {
        return !c.a.c1.a0.h(getSessionToken());
    }

    public boolean isAnonymous() {
        return get("authData") instanceof Map && ((Map<?, ?>) get("authData")).containsKey("anonymous");
    }

    public Observable<i_2> applyFriendshipInBackground(a0 toUser, Map<String, Object> properties) {
        i_2 request = new i_2();
        if (properties != null) {
            request.serverData.putAll(properties);
        }
        request.serverData.put("user", this);
        request.serverData.put("friend", toUser);
        request.serverData.put("status", "pending");
        request.save();
        return Observable.just(request);
    }

    public Observable<i_2> acceptFriendshipRequest(i_2 request, Map<String, Object> properties) {
        return acceptFriendshipRequest(null, request, properties);
    }

    /** The acting user may be null for the current one; the in-memory store needs neither. */
    public Observable<i_2> acceptFriendshipRequest(a0 user, i_2 request, Map<String, Object> properties) {
        request.serverData.put("status", "accepted");
        request.save("status");
        befriend(request.d(), request.c(), properties);
        befriend(request.c(), request.d(), properties);
        return Observable.just(request);
    }

    private static void befriend(a0 user, a0 followee, Map<String, Object> properties) {
        h_2 friendship = new h_2();
        if (properties != null) {
            friendship.serverData.putAll(properties);
        }
        friendship.serverData.put("user", user);
        friendship.serverData.put("followee", followee);
        friendship.serverData.put("friendStatus", true);
        friendship.save();
    }

    public Observable<i_2> declineFriendshipRequest(i_2 request) {
        return declineFriendshipRequest(null, request);
    }

    public Observable<i_2> declineFriendshipRequest(a0 user, i_2 request) {
        request.serverData.put("status", "declined");
        request.save("status");
        return Observable.just(request);
    }

    /** The requests addressed to this user whose status is among the i_2.STATUS_ flags given. */
    public r<i_2> friendshipRequestQuery(int status, boolean includeSourceUser, boolean includeTargetUser) {
        r<i_2> query = new r<i_2>("_FriendshipRequest").z0("friend", this);
        query.conditions.add(object -> (i_2.flag(object.getString("status")) & status) != 0);
        return query;
    }

    public r<h_2> friendshipQuery(boolean includeFollowee) {
        return new r<h_2>("_Followee").z0("user", this);
    }
}
