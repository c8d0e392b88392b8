package com.calvizo.calvizoCommonsKit.base.gms

import android.database.Cursor
import com.google.android.datatransport.runtime.scheduling.persistence.o

/**
 * A cursor function picked by [kind], run over a query's rows (the local cache's row counts read
 * by the garbage collector): the first row's first column as a long, 0 when there is no row.
 */
class IndexedLambda(private val kind: Int) : o.a<Cursor, Any?> {

    override fun apply(t: Cursor): Any? {
        return if (t.moveToFirst()) t.getLong(0) else 0L
    }
}
