// Stands in for androidx.emoji2.text.c: androidx.emoji2's default font-provider config factory under its shrunk name (the served emoji2 keeps the config's metadata loader field package-private). a(context) answers null: no emoji font provider is available here. a_5 is the config's metadata loader.
package androidx.emoji2.text;

public class c {
    public k a_5;

    public static c a(Object context) {
        return null;
    }
}
