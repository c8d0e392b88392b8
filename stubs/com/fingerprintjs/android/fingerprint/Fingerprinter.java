// Stands in for com.fingerprintjs.android.fingerprint.Fingerprinter (FingerprintJS Android, not on Maven
// Central): only the fingerprint versions, which the app compares.
package com.fingerprintjs.android.fingerprint;

public class Fingerprinter {
    public enum Version {
        V_1(1), V_2(2), V_3(3), V_4(4), V_5(5);

        private final int intValue;

        Version(int intValue) {
            this.intValue = intValue;
        }

        public int getIntValue() {
            return intValue;
        }
    }
}
