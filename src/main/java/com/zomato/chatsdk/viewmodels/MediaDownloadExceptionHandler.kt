/*
 * Handles an exception thrown in a media download coroutine. When shouldRetry is set it starts the
 * download again as a retry in a new coroutine on the view model's scope on the main thread, and
 * in every case it reports the exception to CrashReporter together with the media path.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.chatuikit.data.MediaBubbleDataInterface
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CrashReporter

class MediaDownloadExceptionHandler(
    private val shouldRetry: Boolean,
    private val viewModel: ChatSDKMainActivityVM,
    private val mediaData: MediaBubbleDataInterface,
    private val downloadRef: Ref.ObjectRef<*>,
    private val forceDownload: Boolean,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (shouldRetry) {
            // A fresh launch is needed because the failed coroutine has already ended; the retry
            // call passes isRetry = true.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.downloadMediaAndCache(mediaData, isRetry = true)
            }
        }
        // Reporting happens whether or not a retry was started.
        CrashReporter.reportException(mediaData.path, "TYPE_DOWNLOAD_MEDIA_AND_CACHE", exception)
    }
}
