// Stands in for amazonpay.silentpay.a: in the shipped app the shrinker outlined common instruction sequences
// (string building, inflating a layout, small arithmetic) into static methods of this class, which sits in the
// Amazon Pay SDK's package. Each method does what its call sites expect.
package amazonpay.silentpay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class a {
    private a() {
    }

    /** prefix + value */
    public static String o(String prefix, Object value) {
        return prefix + value;
    }

    /** a + b + c */
    public static String p(String a, String b, String c) {
        return a + b + c;
    }

    /** Appends a, b, c to the builder and returns its text. */
    public static String t(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }

    /** Appends a, b, c, d to the builder. */
    public static void D(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    /** Inflates layoutId from the context of [parent] into root. */
    public static View j(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** (total - count * spacing) / divisor: the width left after count spacings, shared out. */
    public static float f(int count, float spacing, int total, float divisor) {
        return (total - count * spacing) / divisor;
    }

    /** (a - b) * c + d */
    public static double e(double a, double b, double c, double d) {
        return (a - b) * c + d;
    }

    /** text length + extra */
    public static int h(String text, int extra) {
        return text.length() + extra;
    }
}
