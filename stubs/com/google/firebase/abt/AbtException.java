// Stands in for com.google.firebase.abt.AbtException: the exception of Firebase A/B Testing.
package com.google.firebase.abt;

public class AbtException extends Exception {
    public AbtException(String message) {
        super(message);
    }
}
