// Stands in for androidx.emoji2.text.g: androidx.emoji2's loader callback wrapper under its shrunk name (no public counterpart in the served emoji2): passes a loading result or failure on to the wrapped callback.
package androidx.emoji2.text;

import java.util.concurrent.Executor;

public class g extends EmojiCompat.MetadataRepoLoaderCallback {
    private final EmojiCompat.MetadataRepoLoaderCallback callback;
    private final Executor executor;

    public g(EmojiCompat.MetadataRepoLoaderCallback callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(MetadataRepo metadataRepo) {
        callback.onLoaded(metadataRepo);
    }

    @Override
    public void onFailed(Throwable failure) {
        callback.onFailed(failure);
    }
}
