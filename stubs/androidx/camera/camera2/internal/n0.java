// Stands in for androidx.camera.camera2.internal.n0: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in runs the case written below (from its caller) and does nothing for the others.
package androidx.camera.camera2.internal;

public final class n0 implements Runnable, com.google.android.gms.maps.GoogleMap.OnCameraMoveListener, com.google.android.gms.tasks.OnSuccessListener<Object>, android.content.DialogInterface.OnClickListener, android.view.View.OnClickListener {
    private final Object[] args;

    public n0(Object... args) {
        this.args = args;
    }
    @Override public void run() {
    }
    @Override public void onCameraMove() {
    }
    @Override public void onSuccess(Object result) {
    }
    @Override public void onClick(android.content.DialogInterface dialog, int which) {
        if (args.length == 2 && Integer.valueOf(6).equals(args[1])) {
            // The login page's unsupported-link dialog (LoginActivityV2.showUnsupportedDeeplinkDialog): its
            // Update button opens the app's store page.
            android.app.Activity activity = (android.app.Activity) args[0];
            com.zomato.zdatakit.utils.ActivityRouter.openPlayStore(activity, activity.getPackageName());
        }
    }
    @Override public void onClick(android.view.View view) {
        if (args.length == 2 && Integer.valueOf(8).equals(args[1])) {
            // The full-screen video page's error overlay button (ResultMapper kind 5): the first commit's
            // DispatchingCallback holds this click's body (kind 8: the page is closed through its listener).
            new DispatchingCallback(args[0], 8).onClick(view);
        }
    }
}
