package c.a;

import java.util.Arrays;

/**
 * Stand-in for the cloud backend's friendship request (see o): the applicant under "user", the
 * addressed player under "friend", and a status of pending, accepted or declined.
 */
public class i_2 extends o {
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_ACCEPTED = 2;
    public static final int STATUS_DECLINED = 4;
    public static final int STATUS_ANY = 7;

    i_2() {
        super("_FriendshipRequest");
    }

    /** The addressed player. */
    public a0 c() {
        return (a0) get("friend");
    }

    /** The applicant. */
    public a0 d() {
        return (a0) get("user");
    }

    static int flag(String status) {
        return 1 << Arrays.asList("pending", "accepted", "declined").indexOf(status);
    }
}
