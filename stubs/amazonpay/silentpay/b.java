// Stands in for amazonpay.silentpay.b, the Amazon Pay silent-pay SDK's entry point under its shrunk name (the SDK
// is not served by Maven Central). a builds the intent that starts the wallet-linking (authorisation) flow in a
// custom tab, carrying the PKCE code challenge; the result comes back to the caller's onActivityResult.
package amazonpay.silentpay;

import android.content.Context;
import android.content.Intent;
import androidx.browser.customtabs.CustomTabsIntent;

public final class b {
    /** Extra under which the PKCE code challenge travels with the intent. */
    public static final String EXTRA_CODE_CHALLENGE = "codeChallenge";

    private b() {
    }

    public static Intent a(Context context, CustomTabsIntent customTabsIntent, String codeChallenge) {
        Intent intent = new Intent(customTabsIntent.intent);
        intent.putExtra(EXTRA_CODE_CHALLENGE, codeChallenge);
        return intent;
    }
}
