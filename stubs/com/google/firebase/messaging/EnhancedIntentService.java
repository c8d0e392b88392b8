// Stands in for com.google.firebase.messaging.EnhancedIntentService: Firebase Messaging's intent-handling service (no push service here: intents are not handled).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class EnhancedIntentService extends Service {
    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    public static void a(EnhancedIntentService service, Intent intent, Object task) {
    }

    public static void b(EnhancedIntentService service, Intent intent, Object task) {
    }
}
