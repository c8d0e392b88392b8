// Stands in for com.google.firebase.platforminfo.d: Firebase's library version (a library name and its version) under its shrunk name.
package com.google.firebase.platforminfo;

public abstract class d {
    public abstract String a();

    public abstract String b();
}
