package com.zomato.chatsdk.utils

import com.zomato.chatsdk.init.ChatSdk
import java.io.File
import java.security.MessageDigest

/**
 * Where downloaded chat media is kept: one file per url in the app's cache folder. The file name
 * is the SHA-256 of the url, keeping the url's extension, so the same url always maps to the
 * same file.
 */
object ChatFileCache {

    private const val CACHE_DIR = "chat_sdk_files"

    fun getCacheDir(): File {
        val dir = File(ChatSdk.getApplicationContext().cacheDir, CACHE_DIR)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /** The cache file of [url]; it exists only once the media has been downloaded. */
    fun getCacheFile(url: String): File {
        val digest = MessageDigest.getInstance("SHA-256").digest(url.toByteArray())
        val name = digest.joinToString("") { "%02x".format(it) }
        val extension = url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "")
        val fileName = if (extension.isNotEmpty() && extension.length <= 5) "$name.$extension" else name
        return File(getCacheDir(), fileName)
    }
}
