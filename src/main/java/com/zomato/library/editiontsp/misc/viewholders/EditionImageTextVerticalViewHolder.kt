/*
 * Holds the views for one vertical item in a RecyclerView: an image, a title, a subtitle and a
 * button. It looks each view up once from the item layout and sends button clicks through a shared
 * click dispatcher that carries this holder and the listener.
 */
package com.zomato.library.editiontsp.misc.viewholders

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.dimenFloat
import com.library.zomato.ordering.newpromos.view.viewrender.ClickDispatchListener
import com.zomato.library.editiontsp.misc.models.EditionImageTextVerticalModel
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData

class EditionImageTextVerticalViewHolder(
    val view: View,
    listener: EditionVerticalButtonListener? = null,
) : RecyclerView.ViewHolder(view) {

    /**
     * Stays null until a binder assigns it. Nothing in this holder reads it.
     */
    var model: EditionImageTextVerticalModel? = null

    val imageView: ImageView = itemView.findViewById(R.id.iv_edition_vertical)
    val titleView: ZTextView = itemView.findViewById(R.id.tv_edition_vertical_title)
    val subtitleView: ZTextView = itemView.findViewById(R.id.tv_edition_vertical_sub_title)

    val button: ZButton = itemView.findViewById(R.id.btn_edition_vertical)

    val miniSpacing: Float = dimenFloat(view, R.dimen.sushi_spacing_mini)


    init {
        // The click listener is attached once here rather than on each bind. A null listener,
        // which is the constructor default, is passed to the dispatcher as it is.
        button.setOnClickListener(ClickDispatchListener(this, 18, listener))
    }

    /**
     * Callers implement this to receive the data of the button that was tapped.
     */
    interface EditionVerticalButtonListener {
        fun onButtonClick(buttonData: ButtonData)
    }
}
