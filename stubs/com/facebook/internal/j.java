// Stands in for com.facebook.internal.j: a Facebook SDK internal task under its shrunk name; f(task) runs it.
// No Facebook SDK work is done here, so running it does nothing.
package com.facebook.internal;

public class j {
    public static void f(j task) {
    }
}
