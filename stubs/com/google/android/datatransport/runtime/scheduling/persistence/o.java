// Stands in for com.google.android.datatransport.runtime.scheduling.persistence.o: the data-transport runtime's SQLite event store under its shrunk name: its clock (b), limits (d), database (g), the dropped-event count (c), the context id lookup (i) and the cursor helper (o); o.a is its database/cursor function.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.t;
import java.util.ArrayList;

public abstract class o implements d, c {
    public interface a<T, U> {
        U apply(T t);
    }

    /** The store's wall clock. */
    public interface Clock {
        long a();
    }

    /** The store's limits: the database size (e) and the largest payload kept inline (d). */
    public interface Config {
        long e();

        int d();
    }

    public static final Encoding f = new Encoding("proto");

    public final Clock b;
    public final Config d;

    protected o(Clock clock, Config config) {
        this.b = clock;
        this.d = config;
    }

    /** The store's writable database. */
    public abstract SQLiteDatabase g();

    /** Adds [count] events of [logSource] dropped for [reason] to the dropped-event counts. */
    public void c(long count, LogEventDropped.Reason reason, String logSource) {
        SQLiteDatabase db = g();
        String reasonNumber = String.valueOf(reason.ordinal());
        Cursor cursor = db.rawQuery(
                "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?",
                new String[]{logSource, reasonNumber});
        boolean exists;
        try {
            exists = cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
        if (!exists) {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", reason.ordinal());
            values.put("events_dropped_count", count);
            db.insert("log_event_dropped", null, values);
        } else {
            db.execSQL(
                    "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    new Object[]{count, logSource, reasonNumber});
        }
    }

    public void c(int count, LogEventDropped.Reason reason, String logSource) {
        c((long) count, reason, logSource);
    }

    /** The row id of [transportContext] in transport_contexts, or null when it has none. */
    public static Long i(SQLiteDatabase db, t transportContext) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(transportContext.b());
        args.add(String.valueOf(com.google.android.datatransport.runtime.util.a.a(transportContext.d())));
        if (transportContext.c() != null) {
            selection.append(" and extras = ?");
            args.add(Base64.encodeToString(transportContext.c(), 0));
        } else {
            selection.append(" and extras is null");
        }
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, selection.toString(),
                args.toArray(new String[0]), null, null, null);
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Runs [function] on [cursor], then closes it. */
    public static <T> T o(Cursor cursor, a<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
