/*
 * Creates the list rows for V3ImageTextSnippetDataType27 items. It passes the item's class to
 * BaseViewRenderer, and createViewHolder builds an ImageTextView that holds the shared
 * actionListener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.setLayoutSizeFromResource
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class V3ImageTextSnippetDataType27Renderer(
    val actionListener: SnippetActionListener? = null,
    viewType: Int = 1
) :
    BaseViewRenderer<V3ImageTextSnippetDataType27>(V3ImageTextSnippetDataType27::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        parent.context.let { context ->
            val imageTextType27View = ImageTextView(context, null, 0, 0, actionListener)
            // Sets the row width from the items_per_screen_image_text_type_35 dimension, using the
            // viewWidth value that the base renderer provides.
            setLayoutSizeFromResource(
                view = imageTextType27View,
                width = R.dimen.items_per_screen_image_text_type_35,
                viewWidth
            )
            BaseViewHolder(imageTextType27View,imageTextType27View)
        }
}
