// Stands in for androidx.camera.view.g: CameraX's camera controller under its shrunk name (the served camera-view keeps these members private). i is the camera provider once it is ready, e(listener) starts the camera and tracks its states; there is no camera here.
package androidx.camera.view;

import androidx.annotation.Nullable;
import androidx.camera.lifecycle.ProcessCameraProvider;

public class g {
    @Nullable
    public ProcessCameraProvider i;

    public void e(@Nullable Object listener) {
    }
}
