// Stands in for com.google.firebase.installations.FirebaseInstallationsRegistrar: Firebase's registrar of the Installations component (no installations here: makes none).
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

public class FirebaseInstallationsRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }
}
