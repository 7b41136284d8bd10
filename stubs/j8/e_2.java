// Stand-in for Remote Config's config container: values, template version and rollouts.
package j8;

import org.json.JSONArray;
import org.json.JSONObject;

public final class e_2 {
    public final JSONObject b;
    public final long f;
    public final JSONArray g;

    public e_2(JSONObject b, long f, JSONArray g) {
        this.b = b;
        this.f = f;
        this.g = g;
    }
}
