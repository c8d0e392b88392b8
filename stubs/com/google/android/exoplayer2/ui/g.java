// Stands in for com.google.android.exoplayer2.ui.g: an ExoPlayer UI internal under its shrunk name (the served
// UI module has no public class doing this job); c() = its deferred update, which does nothing here.
package com.google.android.exoplayer2.ui;

public class g {
    public void c() {
    }
}
