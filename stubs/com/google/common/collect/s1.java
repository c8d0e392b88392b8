// Stands in for com.google.common.collect.s1: Guava's SortedIterable (package-private in the served Guava, so no
// public counterpart) under its shrunk name: an iterable whose elements come in the order of comparator().
// No served Guava collection implements this stand-in, so only SortedSet answers the callers' question.
package com.google.common.collect;

import java.util.Comparator;

public interface s1<T> extends Iterable<T> {
    Comparator<? super T> comparator();
}
