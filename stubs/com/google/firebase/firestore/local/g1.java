// Stands in for com.google.firebase.firestore.local.g1: Cloud Firestore's SQLite schema helper under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package com.google.firebase.firestore.local;

import android.database.sqlite.SQLiteDatabase;

public class g1 {
    public SQLiteDatabase a;
}
