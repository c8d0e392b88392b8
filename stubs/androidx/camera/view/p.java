// Stands in for androidx.camera.view.p: CameraX's preview stream-state observer under its shrunk name (package-private in the served camera-view); a(state) reports the stream state, e is the future of its pending stream start. It observes the camera state as the served Observable's observer.
package androidx.camera.view;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.Observable;
import com.google.common.util.concurrent.ListenableFuture;

public class p implements Observable.Observer<CameraInternal.State> {
    public ListenableFuture<Void> e;
    public PreviewView.StreamState state;

    public void a(PreviewView.StreamState streamState) {
        state = streamState;
    }

    @Override
    public void onNewData(CameraInternal.State value) {
    }

    @Override
    public void onError(Throwable t) {
    }
}
