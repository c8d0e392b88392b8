// Stands in for com.facebook.p: a Facebook SDK graph-request batch internal under its shrunk name (the SDK is not served); a is its callback type and c the progress callback whose b() reports a finished batch, nothing here.
package com.facebook;

public class p {
    public interface a {
    }

    public static class c implements a {
        public void b() {
        }
    }
}
