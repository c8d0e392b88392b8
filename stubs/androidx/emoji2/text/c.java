// Stands in for androidx.emoji2.text.c: androidx.emoji2's default font-provider config factory under its shrunk name (emoji2 is not on this build's class path). a(context) answers null: no emoji font provider is available here. a_5 is the config's metadata loader.
package androidx.emoji2.text;

public class c {
    public k a_5;

    public static c a(Object context) {
        return null;
    }
}
