// Stands in for com.google.firebase.firestore.core.SyncEngine (Cloud Firestore; not served here). m the current user, a_5 the local store, b_3 the remote store, j the write callbacks by user, k_2 the pending-writes waiters; h(changes, event) raises snapshots, g(method) checks it may run; nothing syncs here.
package com.google.firebase.firestore.core;

import androidx.annotation.Nullable;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.auth.d;
import com.google.firebase.firestore.local.j;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncEngine {
    public d m = d.b;
    public final j a_5 = new j();
    public final RemoteStore b_3 = new RemoteStore();
    public final Map<Object, Object> j = new HashMap<>();
    public final Map<Integer, List<TaskCompletionSource<?>>> k_2 = new HashMap<>();

    public void h(@Nullable Object changes, @Nullable Object remoteEvent) {
    }

    public void g(String method) {
    }

    /** The remote store: e whether it is enabled, d() restarts its streams, b() fills the write pipeline. */
    public static class RemoteStore {
        public boolean e;

        public void d() {
        }

        public void b() {
        }
    }
}
