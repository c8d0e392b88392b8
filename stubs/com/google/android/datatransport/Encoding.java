// Stands in for com.google.android.datatransport.Encoding: the data-transport API's payload encoding; a is its name (e.g. "proto").
package com.google.android.datatransport;

public final class Encoding {
    public final String a;

    public Encoding(String name) {
        this.a = name;
    }
}
