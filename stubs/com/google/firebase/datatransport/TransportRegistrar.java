// Stands in for com.google.firebase.datatransport.TransportRegistrar: Firebase's registrar of the data-transport component (no transport here: makes none).
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentContainer;

public class TransportRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }
}
