package androidx.activity

import androidx.camera.core.SurfaceRequest
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Consumer

/**
 * Hears the result of a surface handed to a camera surface request. The one kind in use (1)
 * completes the future's completer in [target] with that result, once the camera is done with the
 * surface.
 */
class j(private val target: Any?, private val kind: Int) : Consumer<SurfaceRequest.Result> {

    override fun accept(result: SurfaceRequest.Result) {
        @Suppress("UNCHECKED_CAST")
        (target as CallbackToFutureAdapter.Completer<Any?>).set(result)
    }
}
