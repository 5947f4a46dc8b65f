package c.a.q0;

import c.a.f_2;

/** Stand-in for the cloud backend's live query callback: done with null, or with the error. */
public interface d_2 {
    void done(f_2 e);
}
