// Stands in for com.google.firebase.messaging.j: Firebase Cloud Messaging's intent service helper under its shrunk name (no push service here); a(intent) finishes the intent's wakeful work, which there is none of.
package com.google.firebase.messaging;

import android.content.Intent;

public class j {
    public static void a(Intent intent) {
    }
}
