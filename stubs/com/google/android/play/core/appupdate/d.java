// Stands in for com.google.android.play.core.appupdate.d, the holder of the in-app-updates component under its
// shrunk name (a = the component, built once). The shrinker also merged Compose's colour compositing into this
// class: j lays a packed ARGB colour over another, and J builds an animation spec (a tween of the given duration
// in ms, delay in ms, easing; the last argument is the shrunk default-arguments mask). D is a text helper merged
// in too: it puts the text on a text view (in the given colour resource, when one is given) and runs onClick when
// the view is tapped; the last argument is the default-arguments mask. K is the Facebook SDK's error-report
// sender merged in here (nothing is sent).
package com.google.android.play.core.appupdate;

public final class d {
    public static e a;

    private d() {
    }

    /** Sends an instrument error report (its file name and JSON); the Facebook SDK is not served, so nothing is sent. */
    public static void K(String fileName, String report) {
    }

    public static long j(long foreground, long background) {
        float fa = ((foreground >> 24) & 0xFF) / 255f;
        float ba = ((background >> 24) & 0xFF) / 255f;
        float a = fa + ba * (1f - fa);
        if (a == 0f) {
            return 0L;
        }
        long r = channel((foreground >> 16) & 0xFF, fa, (background >> 16) & 0xFF, ba, a);
        long g = channel((foreground >> 8) & 0xFF, fa, (background >> 8) & 0xFF, ba, a);
        long b = channel(foreground & 0xFF, fa, background & 0xFF, ba, a);
        return ((long) (a * 255f + 0.5f) << 24) | (r << 16) | (g << 8) | b;
    }

    public static Object J(int durationMillis, int delayMillis, Object easing, int mask) {
        return new int[] {durationMillis, delayMillis};
    }

    public static void D(String text, android.widget.TextView view, Integer colorRes,
            final kotlin.jvm.functions.Function0<kotlin.Unit> onClick, int mask) {
        view.setText(text);
        if (colorRes != null) {
            view.setTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(), colorRes));
        }
        view.setOnClickListener(v -> onClick.invoke());
    }

    private static long channel(long fg, float fa, long bg, float ba, float a) {
        return (long) ((fg * fa + bg * ba * (1f - fa)) / a + 0.5f);
    }
}
