package c.a.c1;

/** Stand-in for the cloud backend's string helpers. */
public class a0 {
    public static boolean h(String s) {
        return s == null || s.isEmpty();
    }
}
