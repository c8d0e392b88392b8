/*
 * Single-method callback interface; implementers supply onDone for the holder to invoke.
 */
package com.application.zomato.main;

public interface ActionListener {
    void onDone();
}
