// Stands in for com.facebook.appevents.ml.ModelManager: the Facebook SDK's on-device model manager (no models here).
package com.facebook.appevents.ml;

import org.json.JSONObject;

public final class ModelManager {
    public static final ModelManager a_5 = new ModelManager();

    public static JSONObject c() {
        return null;
    }

    public static void a(JSONObject response) {
    }

    public static void b() {
    }
}
