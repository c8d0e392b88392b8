// Stands in for com.google.firebase.perf.util.Constants: Firebase Performance's constant names.
package com.google.firebase.perf.util;

public class Constants {
    public enum TraceNames {
        APP_START_TRACE_NAME("_as"),
        ON_CREATE_TRACE_NAME("_astui"),
        ON_START_TRACE_NAME("_astfd"),
        ON_RESUME_TRACE_NAME("_asti");

        private final String name;

        TraceNames(String name) {
            this.name = name;
        }

        @Override public String toString() {
            return name;
        }
    }
}
