package e.a.u0;

/** Stand-in for RxJava 2's Disposable under its shrunk name. */
public interface c_2 {
    void dispose();
}
