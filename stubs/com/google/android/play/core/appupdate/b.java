// Stands in for com.google.android.play.core.appupdate.b, the AppUpdateManager implementation under its shrunk
// name. There is no Play Store here: no update is ever found or installed, so listeners hear nothing and the
// tasks fail, as they do without the Store.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

public final class b implements AppUpdateManager {
    @Override
    public void c(InstallStateUpdatedListener listener) {
    }

    @Override
    public Task<a> a() {
        return Task.failed(new IllegalStateException("Play Store is not available"));
    }

    @Override
    public Task<Void> completeUpdate() {
        return Task.failed(new IllegalStateException("Play Store is not available"));
    }
}
