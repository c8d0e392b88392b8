// Stands in for com.google.firebase.firestore.local.SQLitePersistence (Cloud Firestore's SQLite store; Firestore is not served and there is no database here). p(sql) makes a query that finds no rows; transactions j/k run their work at once. f is the remote document cache, d the target cache, f() the reference delegate; d(user, indexManager), b(user) and c(user) give the user's mutation queue, overlay cache and index manager.
package com.google.firebase.firestore.local;

import androidx.annotation.Nullable;
import com.google.firebase.firestore.auth.d;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SQLitePersistence {
    public final RemoteDocumentCache f = new RemoteDocumentCache();
    public final TargetCache d = new TargetCache(this);
    private final ReferenceDelegate referenceDelegate = new ReferenceDelegate();

    public Query p(String sql) {
        return new Query();
    }

    public void o(String sql, Object[] args) {
    }

    public void j(String action, Runnable work) {
        work.run();
    }

    public <T> T j(String action, com.google.firebase.firestore.util.n<T> work) {
        return work.get();
    }

    public void k(String action, Runnable work) {
        work.run();
    }

    public ReferenceDelegate f() {
        return referenceDelegate;
    }

    public u0 d(d user, @Nullable Object indexManager) {
        return new u0();
    }

    @Nullable
    public Object b(d user) {
        return null;
    }

    @Nullable
    public Object c(d user) {
        return null;
    }

    /** A query: a(args) binds its arguments, d(consumer) runs it over each row (none) and counts them, c(function) maps its first row (none: null). */
    public static class Query {
        public Query a(Object... args) {
            return this;
        }

        public int d(@Nullable Object rowConsumer) {
            return 0;
        }

        @Nullable
        public Object c(@Nullable Object rowFunction) {
            return null;
        }
    }

    /** The cached documents: getAll(keys) reads them (none), d(paths) removes them. */
    public static class RemoteDocumentCache {
        public Map<Object, Object> getAll(Iterable<?> keys) {
            return Collections.emptyMap();
        }

        public void d(List<?> paths) {
        }
    }

    /** The targets table: a is its store, f the number of targets, k() saves its metadata. */
    public static class TargetCache {
        public final SQLitePersistence a;
        public long f;

        public TargetCache(SQLitePersistence store) {
            this.a = store;
        }

        public void k() {
        }
    }

    /** e() gives the current listen sequence number. */
    public static class ReferenceDelegate {
        public long e() {
            return 0L;
        }
    }
}
