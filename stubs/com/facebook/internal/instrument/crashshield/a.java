// Stands in for com.facebook.internal.instrument.crashshield.a: the Facebook SDK's crash shield under its shrunk name: b(target) says whether a target was switched off after a crash (never, here); a(target, error) records a crash (nothing is recorded).
package com.facebook.internal.instrument.crashshield;

public final class a {
    public static boolean b(Object target) {
        return false;
    }

    public static void a(Object target, Throwable error) {
    }
}
