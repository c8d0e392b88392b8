// Stands in for androidx.camera.core.impl.y0: an R8-merged function class (one class for many small cursor functions, picked by the int argument) that the shrunk build placed under this library package. Its case bodies are not in the first commit; what its callers read is kept: kind 7 answers whether the cursor has a row (the event store's "has events" check), any other kind the first row's first column as a long (the SQLite PRAGMA counts).
package androidx.camera.core.impl;

import android.database.Cursor;

public final class y0 implements com.google.android.datatransport.runtime.scheduling.persistence.o.a<Cursor, Object> {
    private final int kind;

    public y0(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Cursor cursor) {
        if (kind == 7) return cursor.moveToNext();
        return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
    }
}
