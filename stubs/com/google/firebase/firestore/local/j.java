// Stands in for com.google.firebase.firestore.local.j: Cloud Firestore's local store under its shrunk name (Firestore is not served). a/a_5 its persistence, c the mutation queue, f the local documents view, i_3 the target cache, j the active targets by id, l the target id generator; b(user) switches user. a is the holder of an allocated target (b: id, a: data).
package com.google.firebase.firestore.local;

import android.util.SparseArray;
import androidx.annotation.Nullable;

public class j {
    public final SQLitePersistence a = new SQLitePersistence();
    public final SQLitePersistence a_5 = a;
    public u0 c = new u0();
    public final f f = new f(null, null, null, null);
    public final Targets i_3 = new Targets();
    public final SparseArray<k1> j = new SparseArray<>();
    public final IdGenerator l = new IdGenerator();

    public void b(@Nullable Object user) {
    }

    public static final class Targets {
        public void g(k1 targetData) {
        }
    }

    public static final class IdGenerator {
        public int a_5 = 2;
    }

    public static final class a {
        public int b;
        @Nullable
        public k1 a;
    }
}
