/*
 * Static helpers that decode a URL query string into a map, build and style a single list item
 * view through a UniversalAdapter's renderer, and switch between a Lottie animation and an image
 * based on selection and a one-time preference flag. The class is also an event key provider, and
 * its two shared instances report the same key, taken from the canonical class name. Apart from
 * that SharedPreferences flag, the helpers keep no state of their own.
 */
package com.library.zomato.ordering.utils

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.utils.ErrorLogger
import com.calvizo.calvizoCommonsKit.utils.ColorUtils
import com.google.android.gms.internal.measurement.o9
import com.google.android.gms.internal.measurement.p9
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.library.zomato.ordering.dine.commons.snippets.suborderDish.SuborderDishSnippet
import com.zomato.commons.events.EventKeyProvider
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class MiscUtils2 : EventKeyProvider, o0, SuborderDishSnippet.Interaction {
    override fun getKey() = MiscUtils2::class.java.canonicalName

    override fun onInteraction() {

    }

    override fun zza(): Any {
        // Reading q0's list first makes sure that class is initialized
        q0.a
        return (o9.b.a.zza() as p9).zza()
    }


    companion object {
        @JvmField
        val primaryInstance = MiscUtils2()
        @JvmField
        val secondaryInstance = MiscUtils2()

        /**
         * Splits on '&', then splits each pair on its first '=' and URL-decodes both sides as
         * UTF-8. For example, "a=1&b=x%20y&c&d=e=f" gives {a=1, b=x y, d=e=f} and skips c. A
         * repeated key keeps its last value, and null or empty input gives an empty map.
         */
        @JvmStatic
        fun parseQuery(query: String?): HashMap<String, String> {
            val queryPairs: HashMap<String, String> = HashMap()
            if (TextUtils.isEmpty(query)) return queryPairs
            // TextUtils.isEmpty is true for null, so this !! cannot throw.
            val pairs = query!!.split("&").toTypedArray()
            for (pair in pairs) {
                val idx = pair.indexOf("=")
                if (idx < 0) continue
                try {
                    queryPairs[URLDecoder.decode(pair.substring(0, idx), StandardCharsets.UTF_8.name())] =
                        URLDecoder.decode(pair.substring(idx + 1), StandardCharsets.UTF_8.name())
                } catch (e: UnsupportedEncodingException) {
                    // A pair that fails to decode is logged and left out, and parsing continues
                    // with the next pair.
                    ErrorLogger.logException(e, null)
                }
            }
            return queryPairs
        }

        /**
         * Binds data with the renderer for its type, then applies optional styling: an
         * ActionProvider's bgColor becomes the background, and only ImageTextSnippetDataType43
         * gets its spacing as padding. Styling errors are logged and the bound view is still
         * returned; errors while creating or binding the view are not caught.
         */
        @JvmStatic
        fun createItemView(root: LinearLayout, adapter: UniversalAdapter, data: UniversalRvData): View {
            val renderer = adapter.getRendererForData(data)
            val item = renderer.createViewHolder(root)
            renderer.bindView(data, item)
            try {
                (data as? ActionProvider)?.bgColor?.let { hexColor ->
                    ColorUtils.getColor(root.context, hexColor)?.let {
                        item.itemView.setBackgroundColor(it.toInt())
                    }
                }
                if (data is ImageTextSnippetDataType43) {
                    (data as? SpacingConfigurationHolder)?.let {
                        item.itemView.setPadding(it.leftSpacing,
                            it.topSpacing,
                            it.rightSpacing,
                            it.bottomSpacing)
                    }
                }
            }catch (e: Exception){
                CalvizoCommonsKitProvider.calvizoCommonsKitCallback.logAndPrintException(e)
            }
            return item.itemView
        }

        /**
         * When selected, the animation is paused and hidden only if it was running, and the image
         * is hidden. Otherwise the animation plays only while the stored flag is unset; the flag
         * is set before playing. The image shows only when data has a non-empty url.
         */
        @JvmStatic
        fun updateAnimationVisibility(data: ImageData,
                                      animationView: ZLottieAnimationView,
                                      imageView: ZImageView,
                                      isGrocerySelected: Boolean) {
            if (isGrocerySelected) {
                if (animationView.isAnimating) {
                    animationView.pauseAnimation()
                    animationView.visibility = View.GONE
                }
                imageView.visibility = View.GONE
            } else {
                if (data.animationData != null && SharedPrefsHelper.getBoolean("home_grocery_tab", false).not()) {
                    SharedPrefsHelper.putBoolean("home_grocery_tab", true)
                    animationView.visibility = View.VISIBLE
                    animationView.playAnimation()
                }
                imageView.visibility = if (TextUtils.isEmpty(data.url)) View.GONE else View.VISIBLE
            }
        }
    }
}
