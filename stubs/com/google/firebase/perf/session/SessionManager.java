// Stands in for com.google.firebase.perf.session.SessionManager: Firebase Performance's session manager (nothing is recorded here).
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    public static void b(SessionManager manager, Context context, PerfSession session) {
    }
}
