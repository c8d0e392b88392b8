// Stands in for com.google.firebase.firestore.util.e: Cloud Firestore's throttled executor under its shrunk name (Firestore is not served); a is the semaphore bounding its running tasks.
package com.google.firebase.firestore.util;

import java.util.concurrent.Semaphore;

public class e {
    public final Semaphore a = new Semaphore(4);
}
