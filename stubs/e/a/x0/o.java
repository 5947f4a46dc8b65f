package e.a.x0;

/** Stand-in for RxJava 2's Function under its shrunk name: it is io.reactivex's Function. */
public interface o<T, R> extends io.reactivex.functions.Function<T, R> {
}
