// Stands in for com.google.firebase.messaging.n: Firebase Cloud Messaging's token fetcher under its shrunk name (no push service here); a() fails as FCM does when the service is not available.
package com.google.firebase.messaging;

import java.io.IOException;

public class n {
    public String a() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
