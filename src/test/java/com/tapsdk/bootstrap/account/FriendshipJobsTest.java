/*
 * Tests friendship requests and notifications between TDSUser players on the in-memory backend.
 * Each test logs in two fresh players, a and b, with random auth data. Logging in makes the latest
 * account current, so b is current once setUp is done. Requests are made with
 * applyFriendshipInBackground and looked up with friendshipRequestQuery, filtered by status flags.
 * Friendships are read through friendshipQuery. The notification tests record each callback as
 * "who kind id" in events, and each register or unregister result in done.
 */
package com.tapsdk.bootstrap.account;

import static com.tapsdk.bootstrap.account.AccountJobsTest.authData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import c.a.a0;
import c.a.f_2;
import c.a.i_2;
import c.a.o;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FriendshipJobsTest {
    /**
     * The applicant in most tests; b is the player the requests are addressed to.
     */
    private TDSUser a;
    private TDSUser b;
    private final List<String> events = new ArrayList<>();
    /**
     * What the done callbacks of register and unregister received: null on success, or the backend
     * exception.
     */
    private final List<f_2> done = new ArrayList<>();

    @Before
    public void logIn() {
        a0.userClass = TDSUser.class;
        a = TDSUser.loginWithAuthData(authData(), "test").blockingFirst();
        b = TDSUser.loginWithAuthData(authData(), "test").blockingFirst();
    }

    @Test
    public void applyReachesTheAddressedPlayersPendingRequests() {
        i_2 request = a.applyFriendshipInBackground(b, null).blockingFirst();
        // A request is filed only under the player it is addressed to. b finds it as pending and
        // not as accepted. a, the applicant, finds nothing even with STATUS_ANY, since the
        // backend's query matches only on the addressed player.
        assertEquals(List.of(request.getObjectId()), ids(b.friendshipRequestQuery(i_2.STATUS_PENDING, true, true).find()));
        assertTrue(b.friendshipRequestQuery(i_2.STATUS_ACCEPTED, true, true).find().isEmpty());
        assertTrue(a.friendshipRequestQuery(i_2.STATUS_ANY, true, true).find().isEmpty());
    }

    @Test
    public void acceptMakesBothFriendsAndDeclineMakesNone() {
        // Accepting must make a friendship in each direction, so each player has exactly the other
        // as its one followee.
        b.acceptFriendshipRequest(a.applyFriendshipInBackground(b, null).blockingFirst(), null).blockingFirst();
        assertEquals(List.of(b.getObjectId()), followees(a));
        assertEquals(List.of(a.getObjectId()), followees(b));

        TDSUser c = TDSUser.loginWithAuthData(authData(), "test").blockingFirst();
        i_2 request = c.applyFriendshipInBackground(b, null).blockingFirst();
        // Declining keeps the request, now with the declined status, and gives the applicant no
        // friendship.
        b.declineFriendshipRequest(request).blockingFirst();
        assertEquals(List.of(request.getObjectId()), ids(b.friendshipRequestQuery(i_2.STATUS_DECLINED, true, true).find()));
        assertTrue(followees(c).isEmpty());
    }

    @Test
    public void deleteRemovesTheRequest() {
        i_2 request = a.applyFriendshipInBackground(b, null).blockingFirst();
        // Deleting a request answers true, and deleting null answers false instead of throwing.
        assertTrue(b.deleteFriendshipRequest(request).blockingFirst());
        assertTrue(b.friendshipRequestQuery(i_2.STATUS_ANY, true, true).find().isEmpty());
        assertFalse(b.deleteFriendshipRequest(null).blockingFirst());
    }

    @Test
    public void notificationsReachBothPlayersUntilUnregistered() {
        // b, the addressed player, should hear of new requests. a, the applicant, should hear when
        // its requests are accepted or declined.
        b.registerFriendshipNotification(recorder("b"), done::add);
        a.registerFriendshipNotification(recorder("a"), done::add);
        i_2 first = a.applyFriendshipInBackground(b, null).blockingFirst();
        // The accept and decline results are never subscribed, and events is checked right after.
        // So the status change and its notification are expected to happen within the call itself.
        b.acceptFriendshipRequest(first, null);
        i_2 second = a.applyFriendshipInBackground(b, null).blockingFirst();
        b.declineFriendshipRequest(second);
        // Exactly these four, in this order: a gets no "new" for its own requests, and b gets no
        // "accepted" or "declined" for the ones it answered.
        assertEquals(List.of("b new " + first.getObjectId(), "a accepted " + first.getObjectId(),
                "b new " + second.getObjectId(), "a declined " + second.getObjectId()), events);

        // Each done::add is a new object, yet both registrations are expected to end.
        a.unregisterFriendshipNotification(done::add);
        b.unregisterFriendshipNotification(done::add);
        b.acceptFriendshipRequest(a.applyFriendshipInBackground(b, null).blockingFirst(), null);
        // The later apply and accept add no events. done holds the two registrations and the two
        // unregistrations, all null.
        assertEquals(4, events.size());
        assertEquals(4, done.size());
        done.forEach(e -> assertNull(e));
    }

    @Test
    public void registrationRejectsANullNotificationAndAUserNotLoggedIn() {
        // A null notification and a user who never logged in are both refused through done, with a
        // backend exception whose cause gives the kind of error. Neither registration hears the
        // later request.
        b.registerFriendshipNotification(null, done::add);
        new TDSUser().registerFriendshipNotification(recorder("x"), done::add);
        assertTrue(done.get(0).getCause() instanceof IllegalArgumentException);
        assertTrue(done.get(1).getCause() instanceof IllegalStateException);
        a.applyFriendshipInBackground(b, null).blockingFirst();
        assertTrue(events.isEmpty());
    }

    /**
     * Builds a notification that records each callback as the player's label, the event kind and
     * the request id.
     */
    private TDSUser.FriendshipNotification recorder(String who) {
        return new TDSUser.FriendshipNotification() {
            @Override
            public void onNewRequestComing(i_2 request) {
                events.add(who + " new " + request.getObjectId());
            }

            @Override
            public void onRequestAccepted(i_2 request) {
                events.add(who + " accepted " + request.getObjectId());
            }

            @Override
            public void onRequestDeclined(i_2 request) {
                events.add(who + " declined " + request.getObjectId());
            }
        };
    }

    /**
     * The followee ids of the user's friendships, in the order the query finds them.
     */
    private static List<String> followees(TDSUser user) {
        return user.friendshipQuery().find().stream()
                .map(friendship -> ((o) friendship.get("followee")).getObjectId()).collect(Collectors.toList());
    }

    private static List<String> ids(List<? extends o> objects) {
        return objects.stream().map(o::getObjectId).collect(Collectors.toList());
    }
}
