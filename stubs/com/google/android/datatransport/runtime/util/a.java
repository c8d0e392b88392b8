// Stands in for com.google.android.datatransport.runtime.util.a: the data-transport runtime's priority mapping under its shrunk name; a() gives a priority's stored number.
package com.google.android.datatransport.runtime.util;

import com.google.android.datatransport.Priority;

public final class a {
    public static int a(Priority priority) {
        return priority.ordinal();
    }
}
