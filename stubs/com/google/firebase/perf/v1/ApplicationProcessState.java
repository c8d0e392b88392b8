// Stands in for com.google.firebase.perf.v1.ApplicationProcessState: Firebase Performance's process state of a recorded metric.
package com.google.firebase.perf.v1;

public enum ApplicationProcessState {
    APPLICATION_PROCESS_STATE_UNKNOWN,
    FOREGROUND,
    BACKGROUND,
    FOREGROUND_BACKGROUND
}
