// Stands in for com.facebook.appevents.o: the Facebook SDK's user data store under its shrunk name: whether it is initialized (c_3), its preferences (b) and a_5.b(), which loads them.
package com.facebook.appevents;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.concurrent.atomic.AtomicBoolean;

public final class o {
    public static final AtomicBoolean c_3 = new AtomicBoolean(false);
    public static volatile SharedPreferences b;
    public static final Companion a_5 = new Companion();

    private o() {
    }

    public static final class Companion {
        /** Loads the user data preferences once. */
        public void b() {
            if (c_3.get()) {
                return;
            }
            synchronized (o.class) {
                if (c_3.get()) {
                    return;
                }
                Context context = com.facebook.k.a();
                b = context.getSharedPreferences("com.facebook.appevents.UserDataStore.userData", Context.MODE_PRIVATE);
                c_3.set(true);
            }
        }
    }
}
