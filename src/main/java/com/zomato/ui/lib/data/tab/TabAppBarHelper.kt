package com.zomato.ui.lib.data.tab

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Follows the app bar above a tabbed list: when it collapses, the toolbar's bottom separator
 * ([separator]) shows and [onCollapsed] runs (e.g. pausing a header video); when it expands again,
 * the separator hides and [onExpanded] runs. In-between states change nothing. [adapter] is the
 * list below the bar.
 */
class TabAppBarHelper(
    private val separator: View,
    val adapter: UniversalAdapter?,
    private val onCollapsed: () -> Unit,
    private val onExpanded: () -> Unit
) : AppBarStateChangeListener() {

    override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
        when (state) {
            State.COLLAPSED -> {
                separator.visibility = View.VISIBLE
                onCollapsed()
            }
            State.EXPANDED -> {
                separator.visibility = View.GONE
                onExpanded()
            }
            else -> Unit
        }
    }
}
