/*
 * Builds the post-refund page in code. newIntent and onCreate share KEY_BODY for the
 * RefundBodySnippetData. onCreate feeds its title and subtitle to two text views and its button
 * data to a ZButton. A ClickDispatcher is attached only when that data carries a click action.
 * onActionItemClicked passes an action to resolveActionItem with this activity as the context.
 */
package com.application.zomato.red.screens.cancelmembership

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.login.v2.ClickDispatcher
import com.application.zomato.red.screens.cancelmembership.snippets.RefundBodySnippetData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * The page after a gold membership refund: the refund's title and text from the "body" extra
 * ([RefundBodySnippetData]) and a button that runs its click action.
 */
class RefundGoldFeedbackActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one of another type, gives a null body, and the page still opens
        // with every view given null data rather than finishing.
        val body = intent?.getSerializableExtra(KEY_BODY) as? RefundBodySnippetData
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(spacing, spacing, spacing, spacing)
        }
        root.addView(ZTextView(this).apply { setTextData(ZTextData.create(24, body?.title)) })
        root.addView(ZTextView(this).apply { setTextData(ZTextData.create(13, body?.subtitle)) })
        val button = ZButton(this)
        button.setButtonData(body?.buttonData)
        // With no click action no listener is set, so the button shows its data but does nothing
        // when tapped.
        body?.buttonData?.clickAction?.let { button.setOnClickListener(ClickDispatcher(this, 3, it)) }
        root.addView(button)
        setContentView(root)
    }

    /** Runs the page's button action from this page. */
    fun onActionItemClicked(actionItemData: ActionItemData) {
        resolveActionItem(this, actionItemData, null)
    }

    companion object {
        private const val KEY_BODY = "body"

        /**
         * The body may be null, and onCreate then reads no extra and shows the empty page
         * described there.
         */
        fun newIntent(context: Context, body: RefundBodySnippetData?): Intent =
            Intent(context, RefundGoldFeedbackActivity::class.java).putExtra(KEY_BODY, body)
    }
}
