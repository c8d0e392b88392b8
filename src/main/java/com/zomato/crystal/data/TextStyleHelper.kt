/*
 * Builds styled text from ZTextData by parsing markdown if asked, then laying one size span and
 * one colour span over the whole text; it also offers helpers that defer work until a view is laid
 * out and report a padded visible item range for a container. buildStyledText feeds textData.type
 * and its resolved colour into applyTextSize and applyTextColor, which skip or fall back when
 * those inputs are missing. The class implements EventKey, LoginEventListener and o0 and keeps no
 * mutable state, exposing three separately created instances on its companion.
 */
package com.zomato.crystal.data

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.aa
import com.google.android.gms.internal.measurement.ba
import com.google.android.gms.measurement.internal.o0
import com.zomato.commons.events.EventKey
import com.zomato.loginkit.LoginKitConfig.LoginEventListener
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

/**
 * Every instance reports the same key, since getKey returns the class's canonical name and nothing
 * per instance.
 */
class TextStyleHelper : EventKey, LoginEventListener, o0 {

    override fun getKey(): String? {
        return TextStyleHelper::class.java.canonicalName
    }

    override fun zza(): Any? {
        return (aa.b.a.zza() as ba).c()
    }

    companion object {

        @JvmField
        val KEY_INSTANCE = TextStyleHelper()

        @JvmField
        val LOGIN_INSTANCE = TextStyleHelper()

        @JvmField
        val SUPPLIER_INSTANCE = TextStyleHelper()

        /** Runs [action] once [view] has been laid out (the ordering home's lifecycle notifier calls it). */
        fun runAfterLayout(view: View?, action: Runnable) = com.zomato.ui.atomiclib.utils.ViewUtils.runOnLayout(view, action)

        /** Runs [action] now if [view] is absent or already laid out, else once its layout is done (the ordering home's anim controller calls it). */
        fun runWhenReady(view: View?, action: () -> Unit) {
            // Requiring both laid out and no pending layout request means a view awaiting a
            // relayout still defers the action.
            if (view == null || (view.isLaidOut && !view.isLayoutRequested)) action() else runAfterLayout(view, action)
        }

        @JvmStatic
        fun buildStyledText(
            context: Context,
            textData: ZTextData?,
            text: String?,
            markdown: Boolean,
        ): SpannableStringBuilder {
            // An explicit text overrides textData.text; if both are null, Kotlin's nullable
            // toString gives the string "null".
            val str = text ?: (textData?.text).toString()
            val spannable = SpannableStringBuilder(
                if (markdown) ViewUtils2.parseMarkdownDefaults(context, str) else str
            )

            // textData.type is passed as the size style; applyTextSize does nothing when it is
            // null.
            applyTextSize(
                spannable, context, integer = textData?.type
            )
            applyTextColor(
                spannable, context, integer = textData?.getTextColor(context)
            )
            return spannable
        }

        @JvmStatic
        fun notifyVisibleRange(
            container: Container,
            onVisibleRange: (Int, Int) -> Unit
        ) {
            // A detached container produces no callback at all.
            if (!container.isAttachedToWindow) return

            val layoutManager = container.layoutManager
            // A non-linear layout manager, or an empty list where
            // findFirst/LastVisibleItemPosition return NO_POSITION, yields -1 here.
            val first = when (layoutManager) {
                is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                else -> RecyclerView.NO_POSITION
            }
            val last = when (layoutManager) {
                is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
                else -> RecyclerView.NO_POSITION
            }

            // Pads two items either side, clamping only the start at zero; e.g. first 5 and last 9
            // give a start of 3 and end of 11, while -1 for both gives 0 and 1.
            val bufferStart = maxOf(0, first - 2)
            val bufferEnd = last + 2

            // The second argument is exclusive, so the example above calls back with (3, 12); the
            // end is not bounded by the item count.
            onVisibleRange(bufferStart, bufferEnd + 1)
        }

        @JvmStatic
        fun applyTextColor(
            spannableStringBuilder: SpannableStringBuilder,
            context: Context,
            colorData: ColorData? = null,
            integer: Int? = null
        ) {
            // Colour precedence is the explicit integer, then the colour resolved from colorData,
            // then the theme's secondary text colour.
            val colorInt =
                integer ?: ViewUtils2.getColorFromData(context, colorData) ?: ViewUtils2.getTextSecondaryColor(context)

            // The span covers the whole current text; EXCLUSIVE_EXCLUSIVE keeps it from growing
            // over text later inserted at either end.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(colorInt),
                0,
                spannableStringBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        @JvmStatic
        fun applyTextSize(
            spannableStringBuilder: SpannableStringBuilder,
            context: Context,
            textSizeData: TextSizeData? = null,
            integer: Int? = null
        ) {
            // With neither a size nor a style integer, the text keeps its existing size.
            if (integer == null && textSizeData == null) return
            // textSizeData takes precedence over integer; either maps to a dimension resource that
            // getDimensionPixelSize turns into whole pixels, which AbsoluteSizeSpan then applies
            // as pixels.
            val size = context.resources.getDimensionPixelSize(
                if (textSizeData != null)
                    ZTextView.Companion.getTextSizeDimen(ViewUtils2.getTextStyleFromSize(textSizeData)) else ZTextView.Companion.getTextSizeDimen(
                    integer ?: return
                )
            )
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(size), 0, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }
    }
}
