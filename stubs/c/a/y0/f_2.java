package c.a.y0;

/** Stand-in for the cloud backend's SMS options. */
public class f_2 {
}
