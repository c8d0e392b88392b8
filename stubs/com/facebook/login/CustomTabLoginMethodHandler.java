// Stands in for com.facebook.login.CustomTabLoginMethodHandler: the Facebook SDK's Custom Tabs login step (no Facebook login here).
package com.facebook.login;

public class CustomTabLoginMethodHandler {
}
