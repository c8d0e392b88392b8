/*
 * A LinearLayout that inflates the zigzag snippet layout as its only child and, when data is
 * bound, recolours that zigzag from ZigZagData's bgColor.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeZigZagView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.ZigZagSnippetBinding
import com.calvizo.calvizoCommonsKit.ui.customviews.zigzagview.ZigzagView
import androidx.viewbinding.ViewBindings
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ZigZagSnippetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr), DataBindable<ZigZagData> {

    val binding: ZigZagSnippetBinding

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.qd_calvizo_zigzag_snippet, this, false)
        addView(rootView)
        // The inflated root must contain a view with id topView; otherwise construction throws,
        // naming the missing resource in the message.
        if (rootView.findViewById<ZigzagView>(R.id.topView) == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.topView)))
        }
        // The layout root is cast to ZigzagView and passed as both binding arguments, so
        // binding.topView refers to that root.
        val zigzagView = rootView as ZigzagView
        binding = ZigZagSnippetBinding(zigzagView, zigzagView)
    }

    override fun setData(data: ZigZagData?) {
        // A null data or a null bgColor leaves the current colour unchanged; otherwise the
        // ColorData is converted to an Int before being applied.
        data?.bgColor?.let {
            binding.topView.setZigzagBackgroundColor(it.toInt())
        }
    }
}
