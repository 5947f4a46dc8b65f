package c.a;

/**
 * Stand-in for the cloud backend's friendship (see o): "user" follows "followee", and
 * "friendStatus" is true once both are friends.
 */
public class h_2 extends o {
    h_2() {
        super("_Followee");
    }
}
