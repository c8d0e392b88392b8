// Stands in for com.google.android.play.core.appupdate.j, the context module of the in-app-updates component
// under its shrunk name.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class j {
    final Context context;

    public j(Context context) {
        this.context = context;
    }
}
