// Stands in for com.google.firebase.platforminfo.b: Firebase's user agent publisher under its shrunk name: the user agent string (a()) made of the library versions it was given and those of the global registrar.
package com.google.firebase.platforminfo;

import java.util.Iterator;
import java.util.Set;

public class b {
    private final String javaSdkVersionUserAgent;
    private final c registrar;

    public b(Set<d> libraryVersions, c registrar) {
        this.javaSdkVersionUserAgent = toUserAgent(libraryVersions);
        this.registrar = registrar;
    }

    public String a() {
        Set<d> registered = registrar.a();
        if (registered.isEmpty()) {
            return javaSdkVersionUserAgent;
        }
        return javaSdkVersionUserAgent + ' ' + toUserAgent(registered);
    }

    private static String toUserAgent(Set<d> versions) {
        StringBuilder sb = new StringBuilder();
        Iterator<d> iterator = versions.iterator();
        while (iterator.hasNext()) {
            d version = iterator.next();
            sb.append(version.a()).append('/').append(version.b());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
