// Stands in for com.google.firebase.firestore.core.ActivityScope: Cloud Firestore's tie of listeners to an activity's life (no Firestore here). b is its stop-callback fragment (a framework fragment holding the callbacks a to run when the activity stops); a(type, fragment, tag) casts the fragment found under the tag to that type.
package com.google.firebase.firestore.core;

import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;

public class ActivityScope {
    @Nullable
    public static <T> T a(Class<T> type, @Nullable Object fragment, String tag) {
        try {
            return type.cast(fragment);
        } catch (ClassCastException e) {
            throw new IllegalStateException("Fragment with tag '" + tag + "' is a " + fragment.getClass().getName()
                    + " but should be a " + type.getName());
        }
    }

    public static class b extends android.app.Fragment {
        public final CallbackList a = new CallbackList();

        @Override
        public void onStop() {
            super.onStop();
            List<Runnable> callbacks;
            synchronized (a) {
                callbacks = new ArrayList<>(a.a);
                a.a.clear();
            }
            for (Runnable callback : callbacks) callback.run();
        }
    }

    /** The callbacks (a) run when the activity stops. */
    public static final class CallbackList {
        public final List<Runnable> a = new ArrayList<>();
    }
}
