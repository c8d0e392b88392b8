// Stands in for com.google.android.gms.internal.measurement.k4, an internal of the analytics (measurement) SDK
// under its shrunk name: checks that an operation got the number of arguments it takes.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class k4 {
    private k4() {
    }

    public static void h(String name, List<?> arguments, int size) {
        if (arguments.size() != size) {
            throw new IllegalArgumentException(name + " operation requires " + size + " parameters found " + arguments.size());
        }
    }
}
