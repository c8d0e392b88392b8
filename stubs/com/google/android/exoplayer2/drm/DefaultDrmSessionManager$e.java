// Stands in for com.google.android.exoplayer2.drm.DefaultDrmSessionManager$e: the DRM session manager's pre-acquired session reference under its shrunk name (the served exoplayer-core keeps it and the manager's fields private). this$0 is its manager (p: prepare count, t: playback looper, d(...): acquires a session, n_3: the live references), a its event dispatcher, b the acquired session, c whether it was released. There is no DRM here: no session is acquired.
package com.google.android.exoplayer2.drm;

import android.os.Looper;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.Format;
import java.util.LinkedHashSet;
import java.util.Set;

public final class DefaultDrmSessionManager$e {
    public final Manager this$0 = new Manager();
    @Nullable
    public Object a;
    @Nullable
    public Object b;
    public boolean c;

    public static final class Manager {
        public int p;
        @Nullable
        public Looper t;
        public final Set<Object> n_3 = new LinkedHashSet<>();

        @Nullable
        public Object d(Looper playbackLooper, @Nullable Object eventDispatcher, Format format, boolean shouldReportError) {
            return null;
        }
    }
}
