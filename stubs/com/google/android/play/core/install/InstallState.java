// Stands in for com.google.android.play.core.install.InstallState (Play In-App Updates) with the shrunk member
// the app calls: c() = installStatus.
package com.google.android.play.core.install;

public abstract class InstallState {
    public abstract int c();
}
