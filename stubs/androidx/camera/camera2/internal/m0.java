// Stands in for androidx.camera.camera2.internal.m0: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in accepts the same arguments and does nothing when called.
package androidx.camera.camera2.internal;

public final class m0 implements com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener, com.google.android.play.core.tasks.OnCompleteListener<Void> {
    public m0(Object... args) {
    }
    @Override public void onCameraMoveStarted(int reason) {
    }
    @Override public void onComplete(com.google.android.play.core.tasks.Task<Void> task) {
    }
}
