// Stands in for com.google.android.gms.common.internal.k: an interface of Google Play services' common internals under its shrunk name (the converter from an API call's result to the value a task completes with).
package com.google.android.gms.common.internal;

public interface k {
    /** Turns the API call's {@code result} into the value handed on. */
    Object b(com.google.android.gms.common.api.i result);
}
