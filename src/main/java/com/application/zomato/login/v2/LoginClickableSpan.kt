/*
 * A clickable span for login text that opens key as a URL in WebViewActivity, titled with the
 * stringId string, and draws in color and fonts without an underline.
 */
package com.application.zomato.login.v2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import com.library.zomato.ordering.webview.WebViewActivity
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.FontWrapper

class LoginClickableSpan(
    private val fragment: LoginFragment,
    private val key: String,
    private val stringId: Int,
    @ColorInt private val color: Int,
    private val fonts: FontWrapper.Fonts
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // When the fragment has no context, such as after it is detached, the click does nothing.
        fragment.context?.let {
            fragment.startActivity(
                    WebViewActivity.createIntent(
                        context = it,
                        url = key,
                        title = ResourceHelper.getString(stringId)
                    )
            )
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        // The typeface is set only while the fragment has a context; the color is applied in every
        // case.
        fragment.context?.let { context ->
            context.applicationContext
            ds.typeface = FontWrapper.getTypeface(fonts)
        }
        ds.color = color
    }

}
