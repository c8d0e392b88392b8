/*
 * Builds the screen for a past dine order in code: a back icon, a header with a title, a subtitle
 * and a button that stays hidden until there is one, and a container that takes the remaining
 * height for DineHistoryOrderFragment. On first creation it reads the init model from the intent
 * extras under the fragment's INIT_MODEL key, falls back to an empty one, and adds the fragment.
 * The fragment takes this activity as its PageHeaderListener when it attaches. onPageHeaderUpdated
 * fills the header views and shows the button only when the header has one.
 */
package com.library.zomato.ordering.dine.history.orderDetails.view

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.ActionClickListener
import com.daldelia.quickdelivery.ui.screens.feed.views.ViewClickListener
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryInitModel
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryPageHeaderData
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Hosts a past dine order's details under its header (title, subtitle and a button whose action
 * runs here); the intent's "HISTORY_INIT_MODEL" carries the deeplink's params.
 */
class DineHistoryOrderActivity : BaseActivity(), DineHistoryOrderFragment.PageHeaderListener {

    private lateinit var titleView: ZTextView
    private lateinit var subtitleView: ZTextView
    private lateinit var headerButton: ZButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One spacing value pads the back icon on all sides and the header on its sides and
        // bottom; the header has no top padding.
        val padding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        titleView = ZTextView(this)
        subtitleView = ZTextView(this)
        headerButton = ZButton(this).apply { visibility = View.GONE }
        val backButton = ZIconFontTextView(this).apply {
            text = getString(R.string.icon_font_back)
            setPadding(padding, padding, padding, padding)
            // The back icon's click listener is a ViewClickListener built with this activity.
            setOnClickListener(ViewClickListener(this@DineHistoryOrderActivity, 7))
        }
        val header = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, 0, padding, padding)
            addView(titleView)
            addView(subtitleView)
            addView(headerButton)
        }
        // The fragment transaction below adds into this id, so the two ids must match.
        val container = FrameLayout(this).apply { id = R.id.fragment_container }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(backButton)
            addView(header)
            // Height 0 with weight 1 gives the fragment all the height left after the back icon
            // and the header.
            addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // here would put a second one on top.
        if (savedInstanceState == null) {
            // A missing extra, or one of the wrong type, gives an init model with an empty map
            // instead of failing.
            val initModel = intent.extras?.getSerializable(DineHistoryOrderFragment.INIT_MODEL) as? DineHistoryInitModel
                ?: DineHistoryInitModel(emptyMap())
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, DineHistoryOrderFragment.newInstance(initModel), "DineHistoryOrderFragment")
                .commit()
        }
    }

    /**
     * A null header clears the title and subtitle and hides the button.
     */
    override fun onPageHeaderUpdated(pageHeaderData: DineHistoryPageHeaderData?) {
        titleView.setTextData(pageHeaderData?.title)
        subtitleView.setTextData(pageHeaderData?.subtitle)
        val button = pageHeaderData?.button
        if (button != null) {
            headerButton.setButtonData(button)
            headerButton.visibility = View.VISIBLE
            // The listener is replaced on every update with one that holds the current button, so
            // a tap uses the latest button data.
            headerButton.setOnClickListener(ActionClickListener(this, 15, button))
        } else {
            headerButton.visibility = View.GONE
        }
    }
}
