/*
 * Draws a divider as a bare View whose height and background are set on each bind from the
 * Gson-parsed Data. One holder type therefore serves dividers of any size and colour.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ColorUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** Renders [Data] rows as a horizontal line of the data's colour and height (grey, 1px by default). */
class DividerSnippetVR : UniversalViewRenderer<DividerSnippetVR.Data, DividerSnippetVR.ViewHolder>(Data::class.java) {

    /**
     * Both fields are optional in the JSON, and bindView supplies a fallback for each.
     */
    data class Data(
        @SerializedName("color") @Expose val color: ColorData? = null,
        /** Height of the line in pixels. */
        @SerializedName("height") @Expose val height: Int? = null
    ) : UniversalRvData

    /**
     * The item view has no content, so its look comes only from its layout params and background.
     */
    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(View(parent.context))

    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(parent)

    override fun bindView(item: Data, holder: ViewHolder?) {
        super.bindView(item, holder)
        val view = holder?.itemView ?: return
        /**
         * Params are replaced on every bind so a recycled view takes the new row's height. For
         * example, height 4 gives a 4-pixel line and a null height gives 1.
         */
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, item.height ?: 1)
        /**
         * Uses the sushi_grey_200 resource colour when the data colour is absent or cannot be
         * resolved.
         */
        view.setBackgroundColor(
            ColorUtils.resolve(view.context, item.color) ?: ContextCompat.getColor(view.context, R.color.sushi_grey_200)
        )
    }
}
