// Stands in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging): a plain local
// stand-in, no network. The push service is played on this machine: the token is one made here once a process
// (a random id), so the app's own device registration runs with it; no push ever arrives. Its auto-init (g) is off.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** The context it was started with (none here). */
    public android.content.Context d;

    /** Its app (none set up here). */
    public com.google.firebase.FirebaseApp a;

    /** Its auto-init setting (g): c is the explicit choice, here off, so no token is fetched on start. */
    public final a g = new a(this);

    /** Starts a token fetch when auto-init is on; there is no push service here. */
    public void f() {
    }

    public static class a {
        public final FirebaseMessaging this$0;
        public Boolean c = Boolean.FALSE;

        public a(FirebaseMessaging messaging) {
            this.this$0 = messaging;
        }

        /** Reads the stored setting once; it is kept in c already. */
        public void a() {
        }
    }

    /** The token this machine's push service stand-in hands out, made once a process. */
    private static final String TOKEN = "local-" + java.util.UUID.randomUUID();

    /** Fetches the token at once. */
    public String a() throws IOException {
        return TOKEN;
    }

    public Task<String> getToken() {
        return Tasks.forResult(TOKEN);
    }
}
