// Stands in for org.npci.upi.security.services.CLRemoteResultReceiver (NPCI UPI common library, not served by
// any registry): carries the caller's ResultReceiver to the credential service.
package org.npci.upi.security.services;

import android.os.ResultReceiver;

public class CLRemoteResultReceiver {
    private final ResultReceiver resultReceiver;

    public CLRemoteResultReceiver(ResultReceiver resultReceiver) {
        this.resultReceiver = resultReceiver;
    }

    public ResultReceiver getResultReceiver() {
        return resultReceiver;
    }
}
