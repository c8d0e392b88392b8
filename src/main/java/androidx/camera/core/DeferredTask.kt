/*
 * A Runnable carries an integer tag and four untyped arguments, and the tag selects one of four
 * deferred actions, each casting the arguments to its own types when run. Tag 0 passes an image to
 * an analyzer and then completes a future, or fails that future when analysis.c is false. Tag 1
 * reports an image-save error, tag 2 forwards a load-started event to a media source listener, and
 * any other tag requests credentials through the view model.
 */
package androidx.camera.core

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.OperationCanceledException

import com.zomato.ui.atomiclib.data.AlertData

import payments.npci.data.response.GetCredentialDataResponse
import payments.zomato.upibind.flows.manage.viewmodel.GetCredentialListener
import payments.zomato.upibind.flows.manage.viewmodel.ManageViewModelImpl

class DeferredTask : java.lang.Runnable {

    @JvmField
    val type: Int

    @JvmField
    val param1: Any?

    @JvmField
    val param2: Any?

    @JvmField
    val param3: Any?

    @JvmField
    val callback: Any?

    constructor(obj: Any?, obj2: Any?, obj3: Any?, obj4: Any?, i2: Int) {
        this.type = i2
        this.param1 = obj
        this.param2 = obj2
        this.param3 = obj3
        // The fourth argument's type depends on the tag: a completer for 0, a nullable Throwable
        // for 1, MediaLoadData for 2 and a String otherwise.
        this.callback = obj4
    }

    override fun run() { // java.lang.Runnable
        when (this.type) {
            0 -> {
                val analysis = this.param1 as c0
                val image = this.param2 as x0
                val analyzerCallback = this.param3 as z.a
                @Suppress("UNCHECKED_CAST")
                val completer = this.callback as CallbackToFutureAdapter.Completer<Any?>
                // When analysis.c is true, the image is wrapped through n1 with info built from
                // its tag bundle, timestamp and analysis.a, and the future is completed with null
                // after the analyzer call returns.
                if (analysis.c) {
                    val tagBundle = image.i0().a()
                    val timestamp = image.i0().getTimestamp()
                    val rotation = analysis.a
                    val imageInfo = e(tagBundle, timestamp, rotation)
                    val wrappedImage = n1(image, null, imageInfo)
                    analyzerCallback.a(wrappedImage)
                    completer.set(null)
                } else {
                    completer.setException(OperationCanceledException("ImageAnalysis is detached"))
                }
            }
            1 -> {
                val saver = this.param1 as ImageSaver
                val error = this.param2 as ImageSaver.SaveError
                val str = this.param3 as String?
                val th = this.callback as Throwable?
                val saveCallback = saver.e as `ImageCapture$b`
                // File I/O failures map to error code 1, everything else to 0
                val errorCode = when (error) {
                    ImageSaver.SaveError.FILE_IO_FAILED -> 1
                    else -> 0
                }
                // A null message becomes an empty string, and the throwable, which may be null, is
                // passed through as the cause.
                saveCallback.`val$a`.onError(ImageCaptureException(errorCode, str ?: "", th))
            }
            2 -> {
                val target = this.param1 as com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher
                val dispatcher = this.param2 as com.google.android.exoplayer2.source.MediaSourceEventListener
                val loadEventInfo = this.param3 as com.google.android.exoplayer2.source.LoadEventInfo
                val mediaLoadData = this.callback as com.google.android.exoplayer2.source.MediaLoadData
                // Window index and media period id are taken from the event dispatcher target, so
                // the listener learns which period started loading.
                dispatcher.onLoadStarted(target.windowIndex, target.mediaPeriodId, loadEventInfo, mediaLoadData)
            }
            else -> {
                val viewModel = this.param1 as ManageViewModelImpl
                val credentialData = this.param2 as GetCredentialDataResponse
                val alertData = this.param3 as AlertData?
                val string = this.callback as String
                // The listener is given the alert data, string, response and view model so it can
                // act on the credential result.
                viewModel.getNpciFunctions().getCredential(credentialData, GetCredentialListener(alertData, string, credentialData, viewModel))
            }
        }
    }
}
