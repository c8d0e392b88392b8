// Stands in for com.google.firebase.perf.session.PerfSession: a Firebase Performance session (nothing is recorded here).
package com.google.firebase.perf.session;

public class PerfSession {
}
