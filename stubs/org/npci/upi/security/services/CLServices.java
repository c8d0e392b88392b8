// Stands in for org.npci.upi.security.services.CLServices (NPCI UPI common library, not served by any registry).
// The real library binds to the NPCI credential service app; that service is absent here, so initService never
// reports a connection (as on a device without it) and no credential is ever captured.
package org.npci.upi.security.services;

import android.content.Context;

public class CLServices {
    private CLServices() {
    }

    public static void initService(Context context, ServiceConnectionStatusNotifier notifier) {
        // no credential service to bind to
    }

    public void getCredential(String keyCode, String xmlPayload, String controls, String configuration,
                                 String salt, String payInfo, String trust, String languagePref,
                                 CLRemoteResultReceiver receiver) {
    }
}
