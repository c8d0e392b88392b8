// Stands in for com.facebook.AccessToken: the Facebook SDK's access token (no Facebook login here: l.b() finds none); a is its refresh callback.
package com.facebook;

public final class AccessToken {
    public interface a {
    }

    public static final class Companion {
        public AccessToken b() {
            return null;
        }
    }

    public static final Companion l = new Companion();
}
