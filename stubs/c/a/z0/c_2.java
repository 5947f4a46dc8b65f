package c.a.z0;

/** Stand-in for the cloud backend's empty result. */
public class c_2 {
}
