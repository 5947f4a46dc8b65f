package e.a.t0;

/** Stand-in for RxJava 2's NonNull annotation under its shrunk name. */
public @interface f_2 {
}
