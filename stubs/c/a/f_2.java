package c.a;

/** Stand-in for the cloud backend's exception. */
public class f_2 extends Exception {
    public f_2(Throwable cause) {
        super(cause);
    }
}
