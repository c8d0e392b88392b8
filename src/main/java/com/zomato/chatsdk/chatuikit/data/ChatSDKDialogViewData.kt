package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.molecules.data.FileUploadProgressViewData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Contents of a chat dialog: picture, title and message, an optional progress block, a positive
 * and a neutral button. A blocking dialog cannot be dismissed by tapping outside or back; with
 * [dismissOnButtonClick] either button also closes it.
 */
data class ChatSDKDialogViewData(
    val image: ImageData? = null,
    val title: TextData? = null,
    val subtitle: TextData? = null,
    val positiveButton: ButtonData? = null,
    val neutralButton: ButtonData? = null,
    val isBlocking: Boolean = false,
    val progressView: FileUploadProgressViewData? = null,
    val isCancellable: Boolean = !isBlocking,
    val dismissOnButtonClick: Boolean = false
) : Serializable {

    /** A progress dialog: the retry button on the left, the cancel button on the right. */
    constructor(
        progressData: FileUploadProgressViewData?,
        leftButton: ButtonData?,
        rightButton: ButtonData?,
        dismissOnButtonClick: Boolean
    ) : this(
        title = progressData?.title,
        subtitle = progressData?.subtitle,
        positiveButton = leftButton,
        neutralButton = rightButton,
        progressView = progressData,
        dismissOnButtonClick = dismissOnButtonClick
    )
}
