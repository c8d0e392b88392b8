// Stands in for com.facebook.internal.CallbackManagerImpl: the Facebook SDK's registry of activity-result callbacks (no Facebook login here: none is ever registered).
package com.facebook.internal;

import android.content.Intent;
import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl {
    public interface a {
        boolean a(int resultCode, Intent data);
    }

    public final Map<Integer, a> a = new HashMap<>();
    public static final Object b = new Object();
    public static final Map<Integer, a> c = new HashMap<>();
}
