/*
 * Checks how a saver error becomes the ImageCaptureException that reaches onError: the helper
 * wires a recording callback into a saver, runs one DeferredTask and returns what it reported.
 */
package androidx.camera.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.io.IOException

/** The image saver's failure, as DeferredTask hands it to the caller's save callback. */
class DeferredTaskTest {

    /**
     * The callback only records the exception, so reported!! throws a NullPointerException and
     * fails the test if run() did not call onError before returning.
     */
    private fun reported(error: ImageSaver.SaveError, message: String?, cause: Throwable?): ImageCaptureException {
        var reported: ImageCaptureException? = null
        val saver = ImageSaver().apply {
            e = `ImageCapture$b`(object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {}
                override fun onError(exception: ImageCaptureException) { reported = exception }
            })
        }
        DeferredTask(saver, error, message, cause, 1).run()
        return reported!!
    }

    @Test
    fun aSaveThatCouldNotWriteTheFileIsAFileErrorAndEveryOtherFailureIsUnknown() {
        val cause = IOException("disk full")
        val io = reported(ImageSaver.SaveError.FILE_IO_FAILED, "Failed to write the image", cause)
        assertEquals(ImageCapture.ERROR_FILE_IO, io.imageCaptureError)
        assertEquals("Failed to write the image", io.message)
        assertSame(cause, io.cause)
        // A null message with ENCODE_FAILED is expected to arrive as an empty message, not as
        // null.
        val encode = reported(ImageSaver.SaveError.ENCODE_FAILED, null, null)
        assertEquals(ImageCapture.ERROR_UNKNOWN, encode.imageCaptureError)
        assertEquals("", encode.message)
    }
}
