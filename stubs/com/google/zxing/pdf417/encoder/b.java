// Stands in for com.google.zxing.pdf417.encoder.b: a process-wide holder that the shrunk build merged under this name of the served ZXing library (no public ZXing class does this job): the last fetched photo albums (b) and the restaurant they belong to (a), kept in the static c.
package com.google.zxing.pdf417.encoder;

public final class b {
    public static b c;

    public int a;
    public Object b;
}
