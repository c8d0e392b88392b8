// Stands in for com.facebook.login.LoginClient: the Facebook SDK's login flow (no Facebook login here): its request and the shrunk completion listener d.
package com.facebook.login;

public class LoginClient {
    public static class Request {
    }

    public interface d {
    }
}
