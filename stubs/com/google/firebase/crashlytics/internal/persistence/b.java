// Stands in for com.google.firebase.crashlytics.internal.persistence.b: Crashlytics' file store under its shrunk
// name; b is the directory its marker files live in (under the app's files dir).
package com.google.firebase.crashlytics.internal.persistence;

import android.content.Context;

import java.io.File;

public class b {
    public final File b;

    public b(Context context) {
        b = new File(context.getFilesDir(), ".com.google.firebase.crashlytics.files.v1");
    }
}
