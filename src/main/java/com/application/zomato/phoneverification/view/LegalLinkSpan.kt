/*
 * A clickable text span that opens a URL in WebViewActivity, titled from a string resource. It
 * draws its text in the given color and font with no underline.
 */
package com.application.zomato.phoneverification.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.webview.WebViewActivity
import com.zomato.ui.atomiclib.utils.FontWrapper

class LegalLinkSpan(private val titleResId: Int, private val color: Int, private val activity: FragmentActivity, private val font: FontWrapper.Fonts,
                    private val url: String) : ClickableSpan() {

    override fun onClick(v: View) {
        // The title is resolved from titleResId only when the link is clicked, using the
        // activity's resources.
        val intent = WebViewActivity.createIntent(activity, url, activity.resources.getString(titleResId))
        activity.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Turning off the underline after the super call overrides the default link styling that
        // ClickableSpan applies.
        ds.isUnderlineText = false
        ds.typeface = FontWrapper.getTypeface(font)
        ds.color = color
    }
}
