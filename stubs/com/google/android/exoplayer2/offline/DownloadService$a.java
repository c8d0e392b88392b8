// Stands in for com.google.android.exoplayer2.offline.DownloadService$a: ExoPlayer's download-manager helper of DownloadService under its shrunk name (the served exoplayer-core keeps it private); b is the download manager it serves.
package com.google.android.exoplayer2.offline;

public final class DownloadService$a {
    public final DownloadManager b;

    public DownloadService$a(DownloadManager downloadManager) {
        this.b = downloadManager;
    }
}
