package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.zomato.chatsdk.chatuikit.data.DocBubbleDataInterface
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import java.io.File

/**
 * A chat bubble with a document: its icon and file name, a progress spinner while it downloads,
 * the text sent with it and the time. Tapping the file row opens a cached file, or starts its
 * download through [assetManager].
 */
class DocBubbleSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
    var assetManager: AssetManager? = null
) : BaseChatBubbleView(context, attrs, defStyle, defStyleRes), DataBindable<DocBubbleDataInterface> {

    /** Keeps the chat's downloaded files: finds a cached one, downloads one, or opens one. */
    interface AssetManager {
        fun getCachedFile(key: String): File?

        fun downloadFile(data: DocBubbleDataInterface)

        fun openFile(key: String)
    }

    private val ownerNameView = ZTextView(context)
    private val fileRow = LinearLayout(context)
    private val iconView = ZRoundedImageView(context)
    private val fileNameView = ZTextView(context)
    private val progressBar = ProgressBar(context)
    private val textView = ZTextView(context).apply { setTextIsSelectable(true) }
    private val timestampView = ZTextView(context)

    /** The bubble shown now, or null before the first bind. */
    var docBubbleData: DocBubbleDataInterface? = null
        private set

    init {
        fileRow.orientation = HORIZONTAL
        fileRow.gravity = Gravity.CENTER_VERTICAL
        fileRow.addView(iconView)
        fileRow.addView(fileNameView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        fileRow.addView(progressBar)
        progressBar.visibility = View.GONE
        addView(ownerNameView)
        addView(fileRow)
        addView(textView)
        addView(timestampView)
        fileRow.setOnClickListener { onFileClicked() }
    }

    /** Taps while a download runs are ignored, so one tap starts at most one download. */
    private fun onFileClicked() {
        val data = docBubbleData ?: return
        if (data.isDownloading) return
        val key = data.key ?: return
        val manager = assetManager ?: return
        if (manager.getCachedFile(key) == null) {
            manager.downloadFile(data)
            setDownloading(true)
            data.isDownloading = true
        } else {
            manager.openFile(key)
        }
    }

    /** Shows the spinner while the file downloads. */
    fun setDownloading(downloading: Boolean) {
        progressBar.visibility = if (downloading) View.VISIBLE else View.GONE
    }

    /** Null data is ignored, and the view keeps what it shows. */
    override fun setData(data: DocBubbleDataInterface?) {
        if (data == null) return
        docBubbleData = data
        setBaseLayoutParams(data)
        setOwnerName(ownerNameView, data.owner.ownerName)
        iconView.setImageData(data.icon, visibilityIfNull = View.GONE)
        ActivityHelper.setTextData(fileNameView, data.displayFileName)
        ActivityHelper.setTextData(textView, data.text)
        textView.visibility = if (data.text.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        setDownloading(data.isDownloading)
        setTimestamp(timestampView, data.timeData)
    }
}
