// Stands in for com.datavisor.vangogh.face.DVTokenClient (DataVisor device-risk SDK, not served by any
// registry). A plain local stand-in, no network: no device token is ever issued, so the callback is not called.
package com.datavisor.vangogh.face;

import android.content.Context;

import java.util.Map;

public class DVTokenClient {
    private static DVTokenClient instance;

    public interface TokenCallback {
        void onResult(String token);
    }

    private DVTokenClient() {
    }

    public static synchronized DVTokenClient getInstance(Context context) {
        if (instance == null) instance = new DVTokenClient();
        return instance;
    }

    public void setDVCustomDomain(String domain) {
    }

    public void initToken(String token, String orgId, Map<String, String> extra, TokenCallback callback) {
    }
}
