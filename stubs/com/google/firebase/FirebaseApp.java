// Stands in for com.google.firebase.FirebaseApp (Firebase core): named app instances, kept in this process only.
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final Map<String, FirebaseApp> APPS = new HashMap<>();

    private final Context applicationContext;
    private final String name;
    private final FirebaseOptions options;

    private FirebaseApp(Context context, String name, FirebaseOptions options) {
        this.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.name = name;
        this.options = options;
    }

    /** Throws if an app with this name exists already, as Firebase does. */
    public static FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        synchronized (APPS) {
            if (APPS.containsKey(name)) throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
            FirebaseApp app = new FirebaseApp(context, name, options);
            APPS.put(name, app);
            return app;
        }
    }

    public Context getApplicationContext() { return applicationContext; }
    public String getName() { return name; }
    public FirebaseOptions getOptions() { return options; }
    /** Whether Firebase collects data by default; it does not here. */
    public boolean isDataCollectionDefaultEnabled() { return false; }
}
