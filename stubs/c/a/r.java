package c.a;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/** Stand-in for the cloud backend's query, run over the objects kept in memory (see o). */
public class r<T extends o> {
    final String className;
    final List<Predicate<o>> conditions = new ArrayList<>();

    public r(String className) {
        this.className = className;
    }

    /** Equality; a stored object matches by objectId. */
    public r<T> z0(String key, Object value) {
        conditions.add(object -> value instanceof o
                ? object.get(key) instanceof o
                        && Objects.equals(((o) object.get(key)).getObjectId(), ((o) value).getObjectId())
                : Objects.equals(object.get(key), value));
        return this;
    }

    /** Matches what any of the queries matches. */
    public static <T extends o> r<T> Z(List<r> queries) {
        r<T> any = new r<>(queries.get(0).className);
        any.conditions.add(object -> queries.stream().anyMatch(query -> query.matches(object)));
        return any;
    }

    public boolean matches(o object) {
        return className.equals(object.className) && conditions.stream().allMatch(c -> c.test(object));
    }

    /** Runs the query. */
    @SuppressWarnings("unchecked")
    public List<T> find() {
        List<T> found = new ArrayList<>();
        for (o object : o.store.values()) {
            if (matches(object)) {
                found.add((T) object);
            }
        }
        return found;
    }
}
