// Stands in for com.google.android.datatransport.Priority: the data-transport API's event priorities.
package com.google.android.datatransport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
