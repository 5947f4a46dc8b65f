package c.a.q0;

import c.a.o;
import c.a.r;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cloud backend's live query, in this process: while subscribed, each save of an
 * object that its query matches reaches its handler.
 */
public class a_2 {
    private static final List<a_2> subscribed = new ArrayList<>();
    private final r<?> query;
    private c_2 handler = new c_2() {};

    private a_2(r<?> query) {
        this.query = query;
    }

    public static a_2 f(r<?> query) {
        return new a_2(query);
    }

    public void k(c_2 handler) {
        this.handler = handler;
    }

    public void l(d_2 callback) {
        if (!subscribed.contains(this)) {
            subscribed.add(this);
        }
        callback.done(null);
    }

    public void n(d_2 callback) {
        subscribed.remove(this);
        callback.done(null);
    }

    /** Called by the store on each save. */
    public static void saved(o object, boolean created, List<String> updatedKeys) {
        for (a_2 live : new ArrayList<>(subscribed)) {
            if (!live.query.matches(object)) {
                continue;
            }
            if (created) {
                live.handler.onObjectCreated(object);
            } else {
                live.handler.onObjectUpdated(object, updatedKeys);
            }
        }
    }
}
