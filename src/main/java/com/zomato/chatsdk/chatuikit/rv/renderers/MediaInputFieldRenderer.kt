/*
 * Renders a chat form's media field as a vertical stack built in code: title, a row of buttons, a
 * list of files and the error text. bindView rebuilds the buttons from attachmentButtons on every
 * bind. Each button's click hands the field's id and that button's action to the interaction.
 * bindFiles is shared by the full bind and the MediaFilesUpdated rebind; it redraws the file list
 * from mediaFiles, one label each. A rebind whose payloads are all this renderer's Payload redraws
 * only the parts they name.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.net.Uri
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.MediaFileUploadData
import com.zomato.chatsdk.chatcorekit.network.response.UploadStatus
import com.zomato.chatsdk.chatuikit.molecules.data.ChatMediaInputFieldData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A media row of a chat form: its title, one button for each way of picking files, the files
 * picked so far with their upload state, and the error under it. A button tap hands the field's id
 * and the button's action to [interaction]. The payloads say whether only the files or only the
 * error changed.
 */
class MediaInputFieldRenderer(
    private val interaction: Interaction?
) : UniversalViewRenderer<ChatMediaInputFieldData, MediaInputFieldRenderer.ViewHolder>(ChatMediaInputFieldData::class.java) {

    interface Interaction {
        fun onAttachmentButtonClicked(id: String, action: ChatBaseAction?)
    }

    sealed class Payload {
        object ErrorTextUpdated : Payload()
        object MediaFilesUpdated : Payload()
    }

    class ViewHolder(
        val root: LinearLayout,
        val title: ZTextView,
        val buttons: LinearLayout,
        val files: LinearLayout,
        val errorText: ZTextView
    ) : RecyclerView.ViewHolder(root)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        /**
         * 12dp in pixels; half of it pads the row above and below.
         */
        val spacing = (12 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(0, spacing / 2, 0, spacing / 2)
        }
        val title = ZTextView(context)
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val files = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val errorText = ZTextView(context)
        listOf(title, buttons, files, errorText).forEach {
            root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return ViewHolder(root, title, buttons, files, errorText)
    }

    override fun bindView(item: ChatMediaInputFieldData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.title.setTextData(item.title)
        // Buttons are rebuilt on each bind because holders are reused, and each listener holds the
        // item it was made for.
        holder.buttons.removeAllViews()
        item.attachmentButtons?.forEach { buttonData ->
            val button = ZButton(holder.buttons.context)
            button.text = buttonData.data.text
            button.setOnClickListener {
                // With a null id the tap does nothing.
                item.id?.let { id -> interaction?.onAttachmentButtonClicked(id, buttonData.data.buttonAction) }
            }
            holder.buttons.addView(button)
        }
        bindFiles(item, holder)
        holder.errorText.setTextData(item.errorText)
    }

    override fun rebindView(item: ChatMediaInputFieldData, holder: ViewHolder?, payloads: List<Any>) {
        holder ?: return
        // An empty list, or any payload that is not a Payload, does a full bind. Otherwise only
        // the named parts redraw. [MediaFilesUpdated, ErrorTextUpdated] redraws the files and the
        // error without rebuilding the buttons.
        if (payloads.isEmpty() || payloads.any { it !is Payload }) {
            bindView(item, holder)
            return
        }
        if (payloads.contains(Payload.MediaFilesUpdated)) bindFiles(item, holder)
        if (payloads.contains(Payload.ErrorTextUpdated)) holder.errorText.setTextData(item.errorText)
    }

    /** One line a file: its name and, unless uploaded, its upload state. */
    private fun bindFiles(item: ChatMediaInputFieldData, holder: ViewHolder) {
        holder.files.removeAllViews()
        item.mediaFiles?.forEach { file ->
            val line = ZTextView(holder.files.context)
            line.setTextData(TextData(fileLabel(file)))
            holder.files.addView(line)
        }
    }

    private fun fileLabel(file: MediaFileUploadData): String {
        // The name is the uri's last path segment; a uri string ending "/images/42" gives "42".
        // fileId is used when uriString is null or the uri has no path segment.
        val name = file.uriString?.let { Uri.parse(it).lastPathSegment } ?: file.fileId
        // Any status other than UPLOADED or FAILED, null included, is shown as uploading.
        return when (file.status) {
            UploadStatus.UPLOADED -> name
            UploadStatus.FAILED -> "$name (failed)"
            else -> "$name (uploading)"
        }
    }
}
