// Stands in for com.google.firebase.firestore.core.ActivityScope: Cloud Firestore's tie of listeners to an activity's life (no Firestore here); b is its stop-callback fragment.
package com.google.firebase.firestore.core;

import androidx.fragment.app.Fragment;

public class ActivityScope {
    public static class b extends Fragment {
    }
}
