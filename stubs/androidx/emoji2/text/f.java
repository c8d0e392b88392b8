// Stands in for androidx.emoji2.text.f: androidx.emoji2's EmojiCompat under its shrunk name (emoji2 is not on this build's class path); h is its metadata loader callback, told a(failure) when loading fails.
package androidx.emoji2.text;

public class f {
    public abstract static class h {
        public void a(Throwable failure) {
        }
    }
}
