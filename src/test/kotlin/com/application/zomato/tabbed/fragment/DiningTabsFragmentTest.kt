/*
 * Robolectric tests that open the dining tab fragment inside a themed activity with a given header
 * in its arguments. They then read back the location snippet's texts and the visibility of the
 * dash line under its title. open attaches the fragment with commitNow, so its view exists when it
 * returns, and texts walks the snippet's view tree.
 */
package com.application.zomato.tabbed.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.library.zomato.ordering.searchv14.data.SearchSnippetHeaderData
import com.zomato.ui.atomiclib.data.text.TextData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The dining tab's location header, filled from the header data the tab is opened with. */
@RunWith(RobolectricTestRunner::class)
class DiningTabsFragmentTest {

    /**
     * The theme is set on the activity before setup, so views inflated during setup can resolve
     * the app's theme attributes. The header may be null; it is stored as a serializable argument
     * under HEADER_DATA.
     */
    private fun open(header: SearchSnippetHeaderData?): DiningTabsFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val tab = DiningTabsFragment().apply { arguments = Bundle().apply { putSerializable(DiningTabsFragment.HEADER_DATA, header) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return tab
    }

    /**
     * Depth-first in child order: a TextView gives its text only if it is non-empty, a group gives
     * its children's texts joined in order, and any other view gives nothing. An unset subtitle
     * therefore leaves no entry in the list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theHeaderShowsTheLocationOfTheHeaderDataAndHidesItsDashLineWhenAsked() {
        val header = SearchSnippetHeaderData(SearchSnippetHeaderData.LocationHeaderData(
            title = TextData("Home"), subtitle = TextData("HSR Layout"), shouldHideBottomDashLine = true))
        val snippet = open(header).locationSnippet!!
        assertEquals(listOf("Home", "HSR Layout"), texts(snippet))
        // The dash line under the title (row, then title column, then its second child).
        val titleColumn = (snippet.getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup
        assertEquals(View.INVISIBLE, titleColumn.getChildAt(1).visibility)

        // A header with only a title: the list holds just that title, and with
        // shouldHideBottomDashLine left unset the dash line must stay VISIBLE.
        val bare = open(SearchSnippetHeaderData(SearchSnippetHeaderData.LocationHeaderData(title = TextData("Work")))).locationSnippet!!
        assertEquals(listOf("Work"), texts(bare))
        assertEquals(View.VISIBLE, ((bare.getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(1).visibility)
    }
}
