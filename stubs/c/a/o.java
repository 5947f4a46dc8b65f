package c.a;

import android.util.Log;

import c.a.q0.a_2;
import c.a.z0.c_2;
import io.reactivex.Observable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the cloud backend's stored object. The backend is not rebuilt: objects live in this
 * process's memory, by objectId, and each save reaches the live queries that match it.
 */
public class o {
    public static final Logger logger = new Logger();
    static final Map<String, o> store = new LinkedHashMap<>();

    final String className;
    Map<String, Object> serverData = new HashMap<>();

    o(String className) {
        this.className = className;
    }

    public String getObjectId() {
        return getString("objectId");
    }

    public Map<String, Object> getServerData() {
        return serverData;
    }

    public Object get(String key) {
        return serverData.get(key);
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public Observable<c_2> deleteInBackground() {
        store.remove(getObjectId());
        return Observable.just(new c_2());
    }

    /** Stores the object, new or changed in the given keys, and tells the live queries. */
    void save(String... updatedKeys) {
        boolean created = getObjectId() == null;
        if (created) {
            serverData.put("objectId", UUID.randomUUID().toString());
            store.put(getObjectId(), this);
        }
        a_2.saved(this, created, Arrays.asList(updatedKeys));
    }

    /** The backend SDK's log. */
    public static class Logger {
        private static final String TAG = "Backend";

        public void f(String message) {
            Log.i(TAG, message);
        }

        public void k(String message) {
            Log.e(TAG, message);
        }
    }
}
