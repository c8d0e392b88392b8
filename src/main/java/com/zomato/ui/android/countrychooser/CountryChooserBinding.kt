package com.zomato.ui.android.countrychooser

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.ui.android.nitro.editText.ZEditTextFinal

/**
 * The views of the country chooser screen: the search field and the list of countries (inside the
 * content container), the "no results" line shown when a search matches nothing, and the state
 * container with the loader and the no-content view whose refresh reloads the list. They are looked
 * up once in the window that holds [root].
 */
class CountryChooserBinding(@JvmField val root: View) {
    private val window: View = root.rootView

    @JvmField val searchEditText: ZEditTextFinal = window.findViewById<ZEditTextFinal>(R.id.search_edit_text)!!
    @JvmField val contentContainer: View = window.findViewById<View>(R.id.content_container)!!
    @JvmField val recyclerView: RecyclerView = window.findViewById<RecyclerView>(R.id.recycler_view)!!
    @JvmField val noResultsText: TextView = window.findViewById<TextView>(R.id.no_results_text)!!
    @JvmField val stateContainer: View = window.findViewById<View>(R.id.state_container)!!
    @JvmField val loader: View = window.findViewById<View>(R.id.loader)!!
    @JvmField val swipeRefreshLayout: NoContentView = window.findViewById<NoContentView>(R.id.swipe_refresh_layout)!!
}
