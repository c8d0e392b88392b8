/*
 * Builds an error row in code: a vertical LinearLayout holding an image, a title, a subtitle and a
 * button, all created once per holder and reused across binds. bind stores its data in rvData and
 * then fills each view from it. The button's click listener is set once in init and reads rvData
 * at tap time, so a tap reports the button of the most recently bound data.
 */
package com.zomato.ui.lib.utils.rv

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer

/**
 * An error row: image (from a url or a drawable), title, subtitle and a retry button. A tap on the
 * button is reported to [listener] with the button's data.
 */
class ErrorType1ViewHolder(
    parent: ViewGroup,
    val listener: Listener?
) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {

    interface Listener {
        fun onErrorButtonClicked(button: ButtonData)
    }

    /**
     * Only bind sets this; the click listener reads it later.
     */
    var rvData: ErrorType1Renderer.ErrorType1RVData? = null
        private set

    private val imageView = ImageView(parent.context)
    private val titleView = ZTextView(parent.context)
    private val subtitleView = ZTextView(parent.context)
    private val button = ZButton(parent.context)

    init {
        val root = itemView as LinearLayout
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        // The root is built in code rather than inflated against the parent, so it gets its list
        // layout params here; the full width lets the centre gravity place the children across the
        // row.
        root.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        val padding = parent.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        root.setPadding(padding, padding, padding, padding)
        root.addView(imageView)
        root.addView(titleView)
        root.addView(subtitleView)
        root.addView(button)
        button.setOnClickListener {
            // Nothing is reported when no data has been bound yet, when the error has no button or
            // when there is no listener.
            rvData?.errorData?.button?.let { listener?.onErrorButtonClicked(it) }
        }
    }

    fun bind(data: ErrorType1Renderer.ErrorType1RVData) {
        rvData = data
        val error = data.errorData
        val drawable = error.imageDrawable
        // A drawable resource takes precedence; imageData goes to loadImageOrHide only when no
        // drawable is set.
        if (drawable != null) {
            imageView.visibility = View.VISIBLE
            imageView.setImageResource(drawable)
        } else {
            ViewUtils.loadImageOrHide(imageView, error.imageData)
        }
        ViewUtils.applyZTextDataDefaults(titleView, ZTextData.create(type = 24, textData = error.titleData))
        ViewUtils.applyZTextDataDefaults(subtitleView, ZTextData.create(type = 13, textData = error.subtitleData))
        if (error.button == null) button.visibility = View.GONE else button.setButtonData(error.button)
    }
}
