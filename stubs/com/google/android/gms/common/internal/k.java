// Stands in for com.google.android.gms.common.internal.k: an interface of Google Play services' common internals under its shrunk name: the program's classes that implement it override nothing of it.
package com.google.android.gms.common.internal;

public interface k {
}
