// Stands in for com.google.firebase.crashlytics.internal.settings.f: Crashlytics' settings controller under its
// shrunk name; c(executor) loads the settings (there are none to fetch here: the task completes at once).
package com.google.firebase.crashlytics.internal.settings;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.common.d0;
import com.google.firebase.crashlytics.internal.common.l0;

import java.util.concurrent.Executor;

public class f {
    public final Context a;
    public final j b;

    public f(Context context, j request, l0 currentTimeProvider, g parser, a cachedSettingsIo, c spiCall,
             d0 dataCollectionArbiter) {
        a = context;
        b = request;
    }

    public Task<Void> c(Executor executor) {
        return Tasks.forResult(null);
    }
}
