package c.a.h0;

import c.a.f_2;

/** Stand-in for the cloud backend's result callback: done with null, or with the error. */
public interface n<T> {
    void internalDone(f_2 e);
}
