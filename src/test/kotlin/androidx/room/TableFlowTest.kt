/*
 * Builds an in-memory stories database, collects the flow that f.a.a returns for the seen_stories
 * table and a count query, and inserts one row when the count reads zero; the test expects the
 * counts 0 and then 1.
 */
package androidx.room

import com.library.zomato.ordering.zStories.db.ZStoriesDb
import com.library.zomato.ordering.zStories.db.ZStorySeenEntity
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Callable

/** A query's flow over the stories database's table, as rows are added to it. */
@RunWith(RobolectricTestRunner::class)
class TableFlowTest {

    @Test
    fun theFlowEmitsTheQueryAgainAfterARowIsAddedToItsTable() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ZStoriesDb::class.java).build()
        val count = Callable { db.query("SELECT COUNT(*) FROM seen_stories", null).use { it.moveToFirst(); it.getLong(0) } }
        val counts = runBlocking {
            withTimeout(10_000) {
                // The insert runs inside onEach only on the zero count, so take(2) ends the
                // collection after the value that follows it, and withTimeout fails the test if
                // that value never comes.
                f.a.a(db, arrayOf("seen_stories"), count)
                    .onEach { if (it == 0L) db.zStoriesDao().insertSeenStory(ZStorySeenEntity("s1", 1L)) }
                    .take(2)
                    .toList()
            }
        }
        db.close()
        assertEquals(listOf(0L, 1L), counts)
    }
}
