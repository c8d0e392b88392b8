// Stands in for com.google.firebase.e: FirebaseApp under its shrunk name, as the Crashlytics registrar reads it:
// a() checks the app is not deleted (never, here), a_5 is the application context, c_3 the options (c_3.b = the
// Google app id).
package com.google.firebase;

import android.content.Context;

public class e {
    public final Context a_5;
    public final FirebaseOptions c_3;

    public e(Context context, FirebaseOptions options) {
        a_5 = context;
        c_3 = options;
    }

    public void a() {
    }
}
