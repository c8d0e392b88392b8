// Stands in for com.google.android.play.core.internal.m: an interface of Play Core's internals under its shrunk name; the program's classes that implement it override nothing of it.
package com.google.android.play.core.internal;

public interface m {
}
