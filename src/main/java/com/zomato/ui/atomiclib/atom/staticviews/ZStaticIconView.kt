/*
 * Hosts one child view inside a frame and routes binding and padding to it. At construction it
 * picks the child once: a StaticIconLayoutView fed a freshly built CachedLayout when the provider
 * returned by AppUtils.crashLogger reports static views enabled, otherwise a ZIconFontTextView
 * bound through ViewUtils2. Later calls find that child with children.firstOrNull() and branch on
 * its type, so both kinds of child are reached through the same bindIcon and setPadding calls.
 * After each bind the frame copies the child's visibility.
 */
package com.zomato.ui.atomiclib.atom.staticviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat

import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.staticviews.textlayoutbuilder.CachedLayout
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.init.providers.AtomicLibInitProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2

import androidx.core.view.children
import kotlin.sequences.firstOrNull

@Suppress("unused")
class ZStaticIconView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(ctx) {

    /**
     * The branch is decided once here, so a later change to the static-views flag does not swap
     * the child of an existing frame.
     */
    init {
        val atomicLibInitProvider: AtomicLibInitProvider? = AppUtils.crashLogger
        if (atomicLibInitProvider != null && atomicLibInitProvider.isStaticViewsEnabled()) {
            val child = StaticIconLayoutView(ctx, attrs, defStyleAttr, defStyleRes).also {
                addView(it)
            }
            // FrameLayout is built without attrs, so the frame takes its id from the child, the
            // only view here that receives attrs.
            id = child.id
        } else {
            // With no explicit style attribute, R.attr.sushiIconAppearance becomes the default
            // style for the icon-font view.
            val child = ZIconFontTextView(
                ctx,
                attrs,
                if (defStyleAttr == 0) R.attr.sushiIconAppearance else defStyleAttr,
                defStyleRes
            ).also {
                addView(it)
            }
            id = child.id
        }
    }

    fun bindIcon(data: ZIconData, default: Int?) {
        when (val child = children.firstOrNull()) {
            is StaticIconLayoutView -> child.also { view ->
                run {
                    // return@run leaves only the run block, so the frame still copies the GONE
                    // visibility below.
                    if (data.icon.isEmpty()) {
                        view.visibility = View.GONE
                        return@run
                    }

                    val cachedLayout = CachedLayout().apply {
                        setText(data.icon)

                        data.getColor(view.context).let { color ->
                            params.apply {
                                markChanged()
                                paint.color = color
                            }
                            savedLayout = null
                        }

                        data.size?.let {
                            // default is handed to toPixels as its first argument, with null
                            // passed as 0; with no data.size the dimension
                            // static_icon_default_size is used instead.
                            setSize(view.context.toPixels(default ?: 0, it).toInt())
                        } ?: run {
                            // set default size
                            setSize(view.context.resources.getDimensionPixelOffset(R.dimen.static_icon_default_size))
                        }

                        // font setup
                        ResourcesCompat.getFont(
                            view.context,
                            R.font.wasabicons
                        ).let { typeFace ->
                            if (params.paint.typeface != typeFace) {
                                params.apply {
                                    markChanged()
                                    paint.typeface = typeFace
                                }
                                savedLayout = null
                            }
                        }

                        // ready is set last, once text, paint color, size and font are all in
                        // place.
                        glyphWarmer = GLYPH_WARMER
                        ready = true
                    }

                    view.apply {
                        layoutState = cachedLayout
                        maxLines = Int.MIN_VALUE
                        contentDescription = cachedLayout.params.text
                        requestLayout()
                        invalidate()
                        visibility = View.VISIBLE
                    }
                }
                // Runs after both the early exit and the full bind, so the frame is hidden exactly
                // when the icon is.
                visibility = view.visibility
            }

            is ZIconFontTextView -> child.also { view ->
                ViewUtils2.applyIconDataDefaults(view, data)
                visibility = view.visibility
            }
        }
    }

    /**
     * Returns null when the static child was created.
     */
    fun getZIconFontTextView(): ZIconFontTextView? = children.firstOrNull() as? ZIconFontTextView

    /**
     * Padding goes to the result of children.firstOrNull(), not to this frame. When that result is null,
     * the call does nothing.
     */
    override fun setPadding(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        children.firstOrNull()?.setPadding(
            left,
            top,
            right,
            bottom
        )
    }
}
