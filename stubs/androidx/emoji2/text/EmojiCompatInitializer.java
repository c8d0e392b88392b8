// Stands in for androidx.emoji2.text.EmojiCompatInitializer: androidx.emoji2's start-up initializer (emoji2 is not on this build's class path): only its shrunk loader holder b.
package androidx.emoji2.text;

public class EmojiCompatInitializer {
    public static class b {
        public Object a;
    }
}
