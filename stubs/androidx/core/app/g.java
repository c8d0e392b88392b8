// Stands in for androidx.core.app.g: androidx.core's activity recreator under its shrunk name (package-private in the served androidx.core): the reflective handles of the pre-API-28 relaunch route (the ActivityThread field b, the token field c, the stop methods d and e, the relaunch method f), the main-thread handler g, and a(), which makes the lifecycle callbacks that watch the recreated activity.
package androidx.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class g {
    public static final Handler g = new Handler(Looper.getMainLooper());
    public static final Field b = field(Activity.class, "mMainThread");
    public static final Field c = field(Activity.class, "mToken");
    public static final Method d = method("performStopActivity", Object.class, boolean.class);
    public static final Method e = method("performStopActivity", Object.class, boolean.class, String.class);
    public static final Method f = relaunchMethod();

    private g() {
    }

    /** The callbacks that follow [activity] while it is recreated. */
    public static Callbacks a(Activity activity) {
        return new Callbacks(activity);
    }

    private static Class<?> activityThreadClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field field(Class<?> owner, String name) {
        try {
            Field result = owner.getDeclaredField(name);
            result.setAccessible(true);
            return result;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... parameterTypes) {
        Class<?> owner = activityThreadClass();
        if (owner == null) {
            return null;
        }
        try {
            Method result = owner.getDeclaredMethod(name, parameterTypes);
            result.setAccessible(true);
            return result;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method relaunchMethod() {
        if (android.os.Build.VERSION.SDK_INT != 26 && android.os.Build.VERSION.SDK_INT != 27) {
            return null;
        }
        return method("requestRelaunchActivity", Object.class, java.util.List.class, java.util.List.class,
                int.class, boolean.class, android.content.res.Configuration.class,
                android.content.res.Configuration.class, boolean.class, boolean.class);
    }

    /**
     * Follows the activity being recreated: once it has started and the old instance (same token)
     * is destroyed, the old instance is no longer tracked.
     */
    public static final class Callbacks implements Application.ActivityLifecycleCallbacks {
        public Object a;
        private Activity activity;
        private final int recreatingHashCode;
        private boolean started;
        private boolean destroyed;
        private boolean stopQueued;

        Callbacks(Activity activity) {
            this.activity = activity;
            this.recreatingHashCode = activity.hashCode();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (this.activity == activity) {
                started = true;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (destroyed && !stopQueued && !started && activity.hashCode() == recreatingHashCode) {
                stopQueued = true;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (this.activity == activity) {
                this.activity = null;
                destroyed = true;
            }
        }
    }
}
