package c.a.f0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the cloud backend's annotation: the class name a type is stored under. */
@Retention(RetentionPolicy.RUNTIME)
public @interface b_2 {
    String value();
}
