// Stands in for com.clevertap.android.sdk.inapp.CTInAppNativeInterstitialFragment: CleverTap's interstitial in-app message fragment (no CleverTap here, so none is ever shown). Its shrunk fields are the full-screen flag (C0), the full-screen dialog (D0), the media views (E0, H0, J0), their saved layout params (M0, L0, K0) and the in-app's listener (F0, told through a() that the message went); ye() leaves full screen, ce(Bundle) reports the message as dismissed (to no one here).
package com.clevertap.android.sdk.inapp;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

public class CTInAppNativeInterstitialFragment extends Fragment {
    public boolean C0;
    public Dialog D0;
    public View E0;
    public View H0;
    public View J0;
    public ViewGroup.LayoutParams K0;
    public ViewGroup.LayoutParams L0;
    public ViewGroup.LayoutParams M0;

    /** Hears that the in-app message went away. */
    public interface InAppListener {
        void a();
    }

    public InAppListener F0;

    /** Reports the in-app message as dismissed with [data]; with no CleverTap there is no one to tell. */
    public void ce(android.os.Bundle data) {
    }

    public void ye() {
        C0 = false;
        if (D0 != null) D0.dismiss();
    }
}
