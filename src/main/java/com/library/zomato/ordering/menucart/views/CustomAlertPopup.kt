package com.library.zomato.ordering.menucart.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.application.zomato.newRestaurant.viewholders.ViewClickListener
import com.library.zomato.ordering.data.CustomAlertPopupData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.setTextData
import java.lang.ref.WeakReference

/**
 * The custom alert popup's content: image, title, subtitle and its action button. A tap on the
 * button runs the button's action (a custom alert opens as an alert, anything else goes to the
 * order action handler) and then tells [listener].
 */
class CustomAlertPopup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told after the popup's action button ran its action (the host usually dismisses). */
    interface Listener {
        fun onActionClicked()
    }

    var listener: Listener? = null

    val imageView: ZRoundedImageView = ZRoundedImageView(context)
    val titleView: ZTextView = ZTextView(context)
    val subtitleView: ZTextView = ZTextView(context)
    val actionButton: ZButton = ZButton(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(actionButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows [data]; the button's action runs against [activity] (or the app context once it is gone). */
    fun setData(data: CustomAlertPopupData?, activity: Activity?) {
        if (data == null) return
        imageView.setImageData(data.imageData)
        titleView.setTextData(data.title)
        subtitleView.setTextData(data.subtitle)
        actionButton.setButtonData(data.actionButton)
        actionButton.setOnClickListener(ViewClickListener(data, 4, this, WeakReference(activity)))
    }
}
