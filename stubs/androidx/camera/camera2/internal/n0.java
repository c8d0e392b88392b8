// Stands in for androidx.camera.camera2.internal.n0: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in accepts the same arguments and does nothing when called.
package androidx.camera.camera2.internal;

public final class n0 implements Runnable, com.google.android.gms.maps.GoogleMap.OnCameraMoveListener, com.google.android.gms.tasks.OnSuccessListener<Object>, android.content.DialogInterface.OnClickListener, android.view.View.OnClickListener {
    public n0(Object... args) {
    }
    @Override public void run() {
    }
    @Override public void onCameraMove() {
    }
    @Override public void onSuccess(Object result) {
    }
    @Override public void onClick(android.content.DialogInterface dialog, int which) {
    }
    @Override public void onClick(android.view.View view) {
    }
}
