// Stands in for com.google.firebase.firestore.local.u0: Cloud Firestore's mutation queue under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package com.google.firebase.firestore.local;

import java.util.Collections;
import java.util.List;

public class u0 {
    public List<Object> j() {
        return Collections.emptyList();
    }
}
