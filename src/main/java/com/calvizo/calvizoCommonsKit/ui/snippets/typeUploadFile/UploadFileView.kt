package com.calvizo.calvizoCommonsKit.ui.snippets.typeUploadFile

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.application.zomato.R
import com.application.zomato.login.DispatchingClickListener
import com.zomato.ui.atomiclib.atom.ZButton

/**
 * The "upload a file" row of the print store: its button, whose tap opens the file picker through
 * [interaction] (the tap is tracked first).
 */
class UploadFileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        /** [source] is what the tap came from (nothing more for this row); [data] is the row. */
        fun onSelectFileClicked(source: Any?, data: UploadFileData?)
    }

    val button = ZButton(context)

    init {
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        button.setText(R.string.upload_file)
    }

    fun setData(data: UploadFileData?) {
        button.setOnClickListener(DispatchingClickListener(this, 11, data))
    }
}
