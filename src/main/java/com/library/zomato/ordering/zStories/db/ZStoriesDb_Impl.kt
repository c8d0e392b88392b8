/*
 * Opens the stories database with one table, seen_stories, keyed by story_id, and hands out one
 * DAO that writes and reads it. createOpenHelper creates the tables on first open, drops
 * seen_stories when the schema is rebuilt, and checks on each open that the table's columns match
 * ZStorySeenEntity. ZStoriesDao_Impl writes a row inside a transaction with INSERT OR REPLACE, so
 * a story seen twice keeps one row with its latest seen_at. It reads every story_id back on the IO
 * dispatcher.
 */
package com.library.zomato.ordering.zStories.db

import androidx.room.DatabaseConfiguration
import androidx.room.EntityInsertionAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.RoomSQLiteQuery
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The stories database as Room builds it: one table, seen_stories, read through [ZStoriesDao_Impl]. */
class ZStoriesDb_Impl : ZStoriesDb() {

    /**
     * Set once by zStoriesDao; volatile so a thread reading outside the lock sees the finished
     * object.
     */
    @Volatile
    private var dao: ZStoriesDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The 1 is the schema version and matches the version in @Database on ZStoriesDb.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // story_id is the primary key, so a second insert for the same id replaces the row
                // instead of failing.
                db.execSQL("CREATE TABLE IF NOT EXISTS `seen_stories` (`story_id` TEXT NOT NULL, `seen_at` INTEGER NOT NULL, PRIMARY KEY(`story_id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Stores the identity hash that RoomOpenHelper compares with IDENTITY_HASH on
                // later opens.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `seen_stories`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The database is set and the invalidation tracker started before any added
                // callbacks run, so those callbacks see an open, tracked database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            // story_id is key column 1 and seen_at is 0, which means seen_at is not part of the
            // key; any other type, nullability or key gives a mismatch.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val columns = hashMapOf(
                    "story_id" to TableInfo.Column("story_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
                    "seen_at" to TableInfo.Column("seen_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                val expected = TableInfo("seen_stories", columns, HashSet(), HashSet())
                val found = TableInfo.read(db, "seen_stories")
                // On a mismatch the message carries both descriptions, so the open fails showing
                // expected and found side by side.
                return if (expected == found) RoomOpenHelper.ValidationResult(true, null)
                else RoomOpenHelper.ValidationResult(false, "seen_stories(ZStorySeenEntity).\n Expected:\n$expected\n Found:\n$found")
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * Only seen_stories is watched for changes; the empty maps mean no shadow tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), "seen_stories")

    override fun clearAllTables() {
        // Throws when called on the main thread.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            // The delete commits only if setTransactionSuccessful is reached; endTransaction in
            // finally always closes the transaction.
            beginTransaction()
            db.execSQL("DELETE FROM `seen_stories`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    /**
     * The second check inside the lock means two threads that both find no DAO still build only
     * one.
     */
    override fun zStoriesDao(): ZStoriesDao =
        dao ?: synchronized(this) { dao ?: ZStoriesDao_Impl(this).also { dao = it } }

    private companion object {
        const val IDENTITY_HASH = "6d1c1e0f0c1a4b7c9e0e6f3e5b2a9d41"
        const val LEGACY_HASH = "2b9e7c1d4f6a8e0c3b5d7f9a1c3e5b70"
    }
}

/** [ZStoriesDao] on the stories database; its calls run off the main thread. */
class ZStoriesDao_Impl(private val database: RoomDatabase) : ZStoriesDao {

    private val insertSeen = object : EntityInsertionAdapter<ZStorySeenEntity>(database) {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `seen_stories` (`story_id`,`seen_at`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ZStorySeenEntity) {
            // Indexes follow the column order of the query: 1 is story_id, 2 is seen_at.
            statement.bindString(1, entity.storyId)
            statement.bindLong(2, entity.seenAt)
        }
    }

    override suspend fun insertSeenStory(story: ZStorySeenEntity) = withContext(Dispatchers.IO) {
        database.beginTransaction()
        try {
            // An exception here skips setTransactionSuccessful, so endTransaction rolls the insert
            // back.
            insertSeen.insert(story)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override suspend fun getSeenStoryIds(): List<String> = withContext(Dispatchers.IO) {
        // Takes no bind arguments; an empty table gives an empty list.
        val query = RoomSQLiteQuery.acquire("SELECT story_id FROM seen_stories", 0)
        val cursor = database.query(query, null)
        try {
            buildList { while (cursor.moveToNext()) add(cursor.getString(0)) }
        } finally {
            cursor.close()
            // Both are released even when reading fails, so the pooled query goes back to the
            // pool.
            query.release()
        }
    }
}
