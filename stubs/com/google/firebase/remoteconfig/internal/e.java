// Stands in for com.google.firebase.remoteconfig.internal.e: Firebase Remote Config's ConfigContainer under its
// shrunk name (one fetched set of values); d = the A/B testing experiments that came with it.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;

public class e {
    public final JSONArray d;

    public e(JSONArray experiments) {
        d = experiments;
    }
}
