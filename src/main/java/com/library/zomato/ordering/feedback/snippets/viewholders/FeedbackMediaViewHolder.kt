/*
 * Binds a FeedbackMediaSnippetData into a heading and an "add photos" line, both text views
 * stacked in a feedback row. The "add photos" view is public and its click is handed to
 * ViewClickListener with this holder and kind 15; currentData holds the row last bound, and
 * Interaction.onAddPhotosClicked is the screen's entry for adding photos.
 */
package com.library.zomato.ordering.feedback.snippets.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.daldelia.quickdelivery.ui.screens.feed.views.ViewClickListener
import com.library.zomato.ordering.feedback.snippets.data.FeedbackMediaSnippetData
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.atom.ZTextView
import java.io.Serializable

/**
 * The photos part of the feedback form: its heading and the "add photos" button, which asks the
 * screen to pick photos ([ViewClickListener] kind 15).
 */
class FeedbackMediaViewHolder(row: LinearLayout, val interaction: Interaction?) : RecyclerView.ViewHolder(row) {

    interface Interaction {
        /** Add photos to [selectedPhotos] for the item [extraData]. */
        fun onAddPhotosClicked(selectedPhotos: ArrayList<Photo>, extraData: Serializable, buttonData: ButtonData?)
    }

    /**
     * Replaced on every bind, null when the holder was bound with null.
     */
    var currentData: FeedbackMediaSnippetData? = null
        private set

    private val headingView: ZTextView = row.addText()
    val addMediaView: ZTextView = row.addText()

    init {
        addMediaView.setOnClickListener(ViewClickListener(this, 15))
    }

    fun bind(data: FeedbackMediaSnippetData?) {
        currentData = data
        // The heading is hidden when its text is null or empty.
        headingView.show(data?.heading)
        addMediaView.text = data?.addPhotosBtnData?.text
        // Hidden only when there is no button data; button data with null text leaves an empty,
        // visible view.
        addMediaView.visibility = if (data?.addPhotosBtnData == null) View.GONE else View.VISIBLE
    }

    companion object {
        fun create(parent: ViewGroup, interaction: Interaction?) =
            FeedbackMediaViewHolder(feedbackRow(parent.context), interaction)
    }
}
