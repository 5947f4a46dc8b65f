package c.a.q0;

import c.a.o;

import java.util.List;

/** Stand-in for the cloud backend's live query handler; each event does nothing unless overridden. */
public abstract class c_2 {
    public void onObjectCreated(o object) {
    }

    public void onObjectUpdated(o object, List<String> updatedKeys) {
    }
}
