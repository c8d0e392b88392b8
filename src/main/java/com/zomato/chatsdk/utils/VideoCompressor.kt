/*
 * Re-encodes a video described by a MediaMetaData into an H.264 file using LiTr's
 * MediaTransformer, capping the width at ChatConfig.MAX_VIDEO_WIDTH while keeping the aspect
 * ratio. compressVideo first works out the target size and encoder format. It then opens the
 * source and a muxer target, builds one TrackTransform for each track that has a MIME type, and
 * starts an asynchronous transform. An anonymous TransformationListener maps LiTr's events onto
 * CompressionCallback and releases the transformer after every terminal event. On completion, the
 * caller's metadata object is rewritten in place to describe the output file. Errors while opening
 * the source or target take the same path as transform errors.
 */
package com.zomato.chatsdk.utils

import android.media.MediaFormat
import android.net.Uri
import android.text.TextUtils
import com.linkedin.android.litr.exception.MediaSourceException
import com.linkedin.android.litr.exception.MediaTargetException
import com.zomato.chatsdk.chatcorekit.init.ChatSdkInitializationException
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.crystal.data.CoroutineResultUtils
import java.io.File

object VideoCompressor {

    /**
     * Only onSuccess must be implemented; cancel and error both fall back to onFailure unless they
     * are overridden.
     */
    interface CompressionCallback {
        fun onSuccess(metaData: MediaMetaData)
        fun onStarted(transcoder: com.linkedin.android.litr.MediaTransformer) {}

        /** No video came out; by default both a cancel and an error end up here. */
        fun onFailure() {}
        fun onCancel() = onFailure()
        fun onError(message: Throwable) = onFailure()
    }

    @Throws(ChatSdkInitializationException::class)
    fun compressVideo(metaData: MediaMetaData, outputFile: File, requestId: String, callback: CompressionCallback) {
        val transcoder = com.linkedin.android.litr.MediaTransformer(ChatSdk.getApplication())
        val width = metaData.width
        val height = metaData.height
        var dimPair: Pair<Int, Int>? = null

        // Only the width is capped, and the height is scaled by the same factor. With a 1920x1080
        // source and a cap of 640, the result is 640 by 640/1920*1080 = 360. A source already
        // within the cap keeps its size, however tall it is.
        if (width != null && height != null) {
            val w = width.toInt()
            val h = height.toInt()
            val maxWidth = ChatConfig.MAX_VIDEO_WIDTH.toDouble()
            var rationalWidth: Int
            var rationalHeight: Int
            if (w > maxWidth) {
                rationalWidth = maxWidth.toInt()
                rationalHeight = (maxWidth / w.toDouble() * h).toInt()
            } else {
                rationalHeight = h
                rationalWidth = w
            }
            dimPair = Pair(rationalWidth, rationalHeight)
        }

        // With either dimension missing, the fallback is the cap wide and 1.5 times as tall, for
        // example 640x960.
        if (dimPair == null) {
            var rationalWidth: Int = ChatConfig.MAX_VIDEO_WIDTH
            var rationalHeight: Int = ChatConfig.MAX_VIDEO_WIDTH * 3 / 2
            dimPair = Pair(rationalWidth, rationalHeight)
        }

        val videoTarget12 = MediaFormat()
        videoTarget12.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC)
        // Encoders expect even dimensions
        videoTarget12.setInteger(MediaFormat.KEY_WIDTH, if (dimPair.first % 2 != 0) dimPair.first.plus(1) else dimPair.first)
        // An odd size is rounded up by one, so 641x359 becomes 642x360. These padded values are
        // what onCompleted later writes back.
        videoTarget12.setInteger(MediaFormat.KEY_HEIGHT, if (dimPair.second % 2 != 0) dimPair.second.plus(1) else dimPair.second)
        // Bitrate is width*height*30*0.25 from the unpadded size; 640x360 gives 230400*7.5 =
        // 1,728,000 bits per second.
        videoTarget12.setInteger(MediaFormat.KEY_BIT_RATE, (dimPair.second * dimPair.first * 30 * 0.25f).toInt())
        // A key frame every 5 seconds at a 30 fps target.
        videoTarget12.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5)
        videoTarget12.setInteger(MediaFormat.KEY_FRAME_RATE, 30)

        val source = Uri.parse(metaData.image_path)
        val target = outputFile.path
        val listener = object : com.linkedin.android.litr.TransformationListener {
            override fun onError(id: String, e1: Throwable?, infos: List<com.linkedin.android.litr.analytics.TrackTransformationInfo>?) {
                // A null throwable is replaced by an Exception whose message is the request id, so
                // onError always receives a non-null value.
                callback.onError(e1 ?: Exception(id))
                // The transformer is released after the callback on error, completion and cancel
                // alike.
                transcoder.release()
            }

            override fun onStarted(id: String) {
                callback.onStarted(transcoder)
            }

            // Progress is ignored; callers only get the start and terminal events.
            override fun onProgress(id: String, progress: Float) {
            }

            override fun onCompleted(id: String, infos: List<com.linkedin.android.litr.analytics.TrackTransformationInfo>?) {
                // Once the output exists, a temporary source file is deleted so it does not
                // linger.
                val oldPath = metaData.image_path
                if (oldPath != null) {
                    if(ChatUtils.isTemporaryFile(oldPath)) {
                        val uri = Uri.parse(oldPath)
                        val file = CoroutineResultUtils.uriToFile(uri)
                        file.delete()
                    }
                }
                // The same metadata instance passed in is mutated. Both paths now point at the
                // output file's file URI, the size becomes the even-padded target size, and size
                // is the output length in bytes.
                metaData.image_path = outputFile.toURI().toString()
                metaData.output_image_path = metaData.image_path
                metaData.width = videoTarget12.getInteger(MediaFormat.KEY_WIDTH)
                metaData.height = videoTarget12.getInteger(MediaFormat.KEY_HEIGHT)
                metaData.size = outputFile.length()
                callback.onSuccess(metaData)
                transcoder.release()
            }

            override fun onCancelled(id: String, infos: List<com.linkedin.android.litr.analytics.TrackTransformationInfo>?) {
                callback.onCancel()
                transcoder.release()
            }
        }

        // The target URI refers to the same file as outputFile.
        val targetUri: Uri = Uri.fromFile(File(target))
        // Default granularity from an unconfigured options builder.
        val granularity = com.linkedin.android.litr.TransformationOptions.Builder().build().granularity
        // A range from 0 to Long.MAX_VALUE takes the whole source.
        val timeRange = com.linkedin.android.litr.io.MediaRange(0L, Long.MAX_VALUE)
        try {
            val mediaSource = com.linkedin.android.litr.io.MediaExtractorMediaSource(ChatSdk.getApplication(), source, timeRange)
            // Muxer output format 1 is chosen for VP8 or VP9 video and 0 otherwise. With the AVC
            // MIME type set above, this evaluates to 0.
            val isVP = (videoTarget12.containsKey(MediaFormat.KEY_MIME)
                    && (TextUtils.equals(videoTarget12.getString(MediaFormat.KEY_MIME), MediaFormat.MIMETYPE_VIDEO_VP9) ||
                    TextUtils.equals(videoTarget12.getString(MediaFormat.KEY_MIME), MediaFormat.MIMETYPE_VIDEO_VP8)))
            val outputFormat = if (isVP) {
                1
            } else {
                0
            }
            // If the target cannot be created, the already-opened source is released before
            // rethrowing. The exception then reaches the catch below and is reported through
            // onError.
            val mediaTarget2 = try {
                com.linkedin.android.litr.io.MediaMuxerMediaTarget(ChatSdk.getApplication(), targetUri, mediaSource.trackCount, mediaSource.orientationHint, outputFormat)
            } catch (e: MediaTargetException) {
                mediaSource.release()
                throw e
            }
            val trackCount = mediaSource.trackCount
            val tracks: MutableList<com.linkedin.android.litr.TrackTransform> = ArrayList(trackCount)

            // Tracks without a MIME type are skipped. A track that is neither video nor audio is
            // still added, with only its target track set.
            for (i in 0 until trackCount) {
                val format: MediaFormat = mediaSource.getTrackFormat(i)
                val mime = if (format.containsKey(MediaFormat.KEY_MIME)) format.getString(MediaFormat.KEY_MIME) else null
                if (mime != null) {
                    // Each track gets its own decoder and encoder instance.
                    val codec = com.linkedin.android.litr.codec.MediaCodecDecoder()
                    val encoder = com.linkedin.android.litr.codec.MediaCodecEncoder()
                    com.linkedin.android.litr.TrackTransform.Builder(mediaSource, i, mediaTarget2).apply {
                        // Output track indices match the source indices.
                        setTargetTrack(i)
                        when {
                            // Video is decoded, drawn through a GL renderer and re-encoded to the
                            // H.264 format built above.
                            mime.startsWith("video") -> {
                                setDecoder(codec)
                                setRenderer(com.linkedin.android.litr.render.GlVideoRenderer(null))
                                setEncoder(encoder)
                                setTargetFormat(videoTarget12)
                            }
                            // Audio is decoded and re-encoded through a passthrough renderer. Its
                            // target format comes from the call below, which receives the source
                            // track format and, only for VP output, the Opus MIME type.
                            mime.startsWith("audio") -> {
                                setDecoder(codec)
                                setEncoder(encoder)
                                setRenderer(com.linkedin.android.litr.render.PassthroughSoftwareRenderer(encoder))
                                setTargetFormat(com.linkedin.android.litr.b.b(format, if (isVP) MediaFormat.MIMETYPE_AUDIO_OPUS else null))
                            }
                        }
                    }.run {
                        tracks.add(build())
                    }
                }
            }

            // The requestId passed here is the id given to each listener callback.
            transcoder.transform(requestId, tracks, listener, granularity)
        } catch (e: MediaSourceException) {
            // Source or target setup errors are sent through the listener, so the callback's
            // onError runs and the transformer is released, just as for transform errors.
            listener.onError(requestId, e, null)
        } catch (e: MediaTargetException) {
            listener.onError(requestId, e, null)
        }
    }
}
