// Stands in for org.npci.upi.security.services.CLServices (NPCI UPI common library, not served by any registry).
// The real library binds to the NPCI credential service and shows its secure PIN pad; that pad can't be had
// here. This stand-in reports the service as connected at once and answers getCredential as the library does
// once a user has entered the asked credential: a "credBlocks" map (subtype to the block's JSON) on the
// caller's receiver. The block is an opaque stand-in value, not a real encrypted PIN; it authorises nothing
// by itself: the payment's outcome is still the server's answer to the request that carries it.
package org.npci.upi.security.services;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import java.util.HashMap;

public class CLServices {
    private CLServices() {
    }

    public static void initService(Context context, ServiceConnectionStatusNotifier notifier) {
        notifier.serviceConnected(new CLServices());
    }

    public void getCredential(String keyCode, String xmlPayload, String controls, String configuration,
                                 String salt, String payInfo, String trust, String languagePref,
                                 CLRemoteResultReceiver receiver) {
        String encrypted = Base64.encodeToString(("stand-in credential of " + keyCode).getBytes(), Base64.NO_WRAP);
        HashMap<String, String> credBlocks = new HashMap<>();
        credBlocks.put("MPIN", "{\"type\":\"PIN\",\"subType\":\"MPIN\",\"data\":{\"code\":\"NPCI\",\"ki\":\"" + keyCode
                + "\",\"encryptedBase64String\":\"" + encrypted + "\"}}");
        Bundle result = new Bundle();
        result.putSerializable("credBlocks", credBlocks);
        receiver.getResultReceiver().send(0, result);
    }
}
