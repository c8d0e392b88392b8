/*
 * Gives coroutine callers a user's draft count by running the blocking Room query on the IO
 * dispatcher.
 */
package com.application.zomato.db

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the drafts database off the main thread. */
class DraftDBWrapper(context: Context) {

    private val draftDao: DraftDao = DraftDB.getInstance(context).draftDao()

    suspend fun getDraftsCount(userId: Int): Int = withContext(Dispatchers.IO) {
        draftDao.getDraftsCount(userId)
    }
}
