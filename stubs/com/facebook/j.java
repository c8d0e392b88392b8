// Stands in for com.facebook.j: an R8-merged function class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this package (the Facebook SDK is not served); its case bodies are not in the first commit, so this stand-in takes the same arguments and does nothing.
package com.facebook;

public final class j {
    public j(Object... args) {
    }
}
