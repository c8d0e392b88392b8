/*
 * Turns a Data row into a plain View whose height and colour come from the item. bindView sets
 * full-width layout params with the item's height, then either paints the resolved colour or
 * removes the background.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ColorUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** Renders [Data] rows as blank space of the data's height, filled with its colour when it has one. */
class SpacingSnippetVR : UniversalViewRenderer<SpacingSnippetVR.Data, SpacingSnippetVR.ViewHolder>(Data::class.java) {

    data class Data(
        /** Height of the space in pixels. */
        @SerializedName("height") @Expose val height: Int = 0,
        @SerializedName("bg_color") @Expose val bgColor: ColorData? = null
    ) : UniversalRvData

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(View(parent.context))

    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(parent)

    override fun bindView(item: Data, holder: ViewHolder?) {
        super.bindView(item, holder)
        val view = holder?.itemView ?: return
        /**
         * Layout params are replaced on every bind so a recycled view takes the new item's height;
         * a height of 0 gives a row with no height.
         */
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, item.height)
        val color = ColorUtils.resolve(view.context, item.bgColor)
        /**
         * Clearing the background when no colour resolves stops a recycled view from keeping an
         * earlier row's colour.
         */
        if (color == null) view.background = null else view.setBackgroundColor(color)
    }
}
