// Stands in for com.facebook.t: a Facebook SDK request batch under its shrunk name (the SDK is not served); only passed along.
package com.facebook;

public class t {
}
