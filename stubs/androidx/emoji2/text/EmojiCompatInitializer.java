// Stands in for androidx.emoji2.text.EmojiCompatInitializer: androidx.emoji2's start-up initializer (the served emoji2 keeps its loader holder package-private): only its shrunk loader holder b.
package androidx.emoji2.text;

public class EmojiCompatInitializer {
    public static class b {
        public Object a;
    }
}
