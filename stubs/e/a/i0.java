package e.a;

/** Stand-in for RxJava 2's Observer under its shrunk name; b0 hands io.reactivex's calls to it. */
public interface i0<T> {
    void onSubscribe(e.a.u0.c_2 d);

    void onNext(T item);

    void onError(Throwable e);

    void onComplete();
}
