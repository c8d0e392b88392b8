/*
 * Builds the see-all header in code instead of from a layout. onCreate stacks a back icon above
 * the title text in a padded vertical LinearLayout. newIntent puts the title under the same key
 * that onCreate reads back. The title travels as a Serializable extra, so the TextData passed in
 * must survive serialization.
 */
package com.application.zomato.newRestaurant.seeallfeature

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.activities.ViewClickDispatcher
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * The "see all" page of a restaurant page section: a header with a back icon and the section's
 * title (the "title" extra). The back icon leaves the page unless it is already finishing.
 */
class SeeAllHelperActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(spacing, spacing, spacing, spacing)
        }
        val back = ZIconFontTextView(this).apply {
            text = ResourceHelper.getString(R.string.icon_font_back)
            // Back taps go to ViewClickDispatcher with this activity.
            setOnClickListener(ViewClickDispatcher(this@SeeAllHelperActivity, 8))
        }
        root.addView(back)
        // The as? cast turns a missing extra, or one of another type, into null instead of
        // throwing.
        val title = intent?.getSerializableExtra(KEY_TITLE) as? TextData
        root.addView(ZTextView(this).apply { setTextData(ZTextData.create(24, title)) })
        setContentView(root)
    }

    companion object {
        private const val KEY_TITLE = "title"

        /**
         * The title is stored under KEY_TITLE, the key onCreate reads, so the two must stay in
         * step; a null title reads back as null.
         */
        fun newIntent(context: Context, title: TextData?): Intent =
            Intent(context, SeeAllHelperActivity::class.java).putExtra(KEY_TITLE, title)
    }
}
