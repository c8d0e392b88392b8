// Stands in for com.google.firebase.firestore.util.o: Cloud Firestore's sequential executor under its shrunk name (Firestore is not served); b is the one-permit semaphore that keeps its tasks from overlapping.
package com.google.firebase.firestore.util;

import java.util.concurrent.Semaphore;

public class o {
    public final Semaphore b = new Semaphore(1);
}
