/*
 * Draws a separator row whose height and colour come from its data. The width comes from
 * editionRowParams: the full parent, or a share of it when itemsPerScreen is above 1. Height and
 * background are set again on every bind, because a reused view must not keep the previous
 * separator's look.
 */
package com.zomato.library.editiontsp.misc.viewrenderers

import android.view.View
import android.view.ViewGroup
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import java.io.Serializable

/** A separator line between the rows of an edition page, [Data.height] pixels high in its colour. */
class EditionSeparatorVR(private val itemsPerScreen: Int = 1) :
    UniversalViewRenderer<EditionSeparatorVR.Data, EditionViewHolder<View>>(Data::class.java) {

    /**
     * Read by Gson from "color" and "height". Either may be missing: bind then gives 1 pixel of
     * height and no background.
     */
    data class Data(
        @SerializedName("color") @Expose val color: ColorData? = null,
        @SerializedName("height") @Expose val height: Int? = null
    ) : UniversalRvData, Serializable

    override fun createViewHolder(parent: ViewGroup): EditionViewHolder<View> =
        EditionViewHolder(View(parent.context).apply { layoutParams = editionRowParams(parent, itemsPerScreen) })

    override fun bindView(item: Data, holder: EditionViewHolder<View>?) {
        super.bindView(item, holder)
        val view = holder?.view ?: return
        // Assigning layoutParams again makes the view take the new height. A missing height gives
        // 1 pixel.
        view.layoutParams = view.layoutParams.apply { height = item.height ?: 1 }
        val color = ViewUtils2.getColorFromData(view.context, item.color)
        // A colour that doesn't resolve clears the background, so a reused view can't show the
        // previous separator's colour.
        if (color != null) view.setBackgroundColor(color) else view.background = null
    }
}
