// Stands in for com.google.firebase.components.p: Firebase's component container interface under its shrunk name.
package com.google.firebase.components;

public interface p extends ComponentContainer {
}
