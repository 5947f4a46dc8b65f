package e.a;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Stand-in for RxJava 2's Observable under its shrunk name; it hands on to io.reactivex. */
public class b0<T> {
    private final Observable<T> observable;

    private b0(Observable<T> observable) {
        this.observable = observable;
    }

    public static <T> b0<T> f2(Throwable error) {
        return new b0<>(Observable.error(error));
    }

    public static <T> b0<T> m3(T item) {
        return new b0<>(Observable.just(item));
    }

    public <R> b0<R> A3(e.a.x0.o<? super T, ? extends R> mapper) {
        return new b0<>(observable.map(mapper));
    }

    public void d(i0<? super T> observer) {
        observable.subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d::dispose);
            }

            @Override
            public void onNext(T item) {
                observer.onNext(item);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }

    public T k() {
        return observable.blockingFirst();
    }
}
