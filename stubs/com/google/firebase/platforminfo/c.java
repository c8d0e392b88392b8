// Stands in for com.google.firebase.platforminfo.c: Firebase's global library version registrar under its shrunk name; b is the shared instance (made on first use), a() the versions registered so far.
package com.google.firebase.platforminfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class c {
    public static volatile c b;

    private final Set<d> versions = new HashSet<>();

    public Set<d> a() {
        synchronized (versions) {
            return Collections.unmodifiableSet(new HashSet<>(versions));
        }
    }
}
