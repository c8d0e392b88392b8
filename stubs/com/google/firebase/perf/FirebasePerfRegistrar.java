// Stands in for com.google.firebase.perf.FirebasePerfRegistrar: Firebase's registrar of the Performance component (no Performance here: makes none).
package com.google.firebase.perf;

import com.google.firebase.components.ComponentContainer;

public class FirebasePerfRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }
}
