// Stands in for com.google.android.play.core.appupdate.AppUpdateManager (Play In-App Updates) with the members
// the app calls: c(listener) = registerListener, a() = getAppUpdateInfo, completeUpdate().
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

public interface AppUpdateManager {
    void c(InstallStateUpdatedListener listener);

    Task<a> a();

    Task<Void> completeUpdate();
}
