package d.d.a;

import com.google.gson.GsonBuilder;

/**
 * Stand-in for Gson's builder under its shrunk name; it hands on to com.google.gson. e() and d()
 * are builder steps that nothing explains, so Gson's defaults stay.
 */
public class g_2 {
    private final GsonBuilder builder = new GsonBuilder();

    public g_2 e() {
        return this;
    }

    public g_2 d() {
        return this;
    }

    public String z(Object src) {
        return builder.create().toJson(src);
    }
}
