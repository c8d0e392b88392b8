/*
 * Dispatches touches to one behaviour chosen by the integer type given at construction, casting
 * target to the matching class. The behaviours are forwarding to a capsule view, tracking a click,
 * stopping a carousel's auto-scroll, or push-to-talk audio recording. The return value decides
 * whether the touch is consumed; the carousel branches return false, so the view still gets the
 * gesture. The recording branch pairs ACTION_DOWN, which builds and starts a MediaRecorder in the
 * view model's repo, with ACTION_UP or ACTION_CANCEL, which stop it.
 */
package com.application.zomato.zomatoPayV2.cartPage.view.snippet.capsuleSnippet

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.library.zomato.ordering.menucart.rv.viewholders.SuperHitCarouselVH
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.activities.RecordAudioPermissionDeniedListener
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.FragmentPermissionListener
import com.zomato.chatsdk.utils.PermissionUtils
import com.zomato.ui.atomiclib.uitracking.TrackingData2
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import payments.zomato.wallet.TagsHelper

/**
 * The type must match the class of target: 0 capsule view, 1 super hit holder, 2 audio fragment, 3
 * tracking data, 4 multi scroll data, and any other value the gallery view. A mismatch makes the
 * cast throw ClassCastException.
 */
class CapsuleTouchListener(val target: Any, val type: Int) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when(type) {
            // For the capsule view event touch propagation
            0 -> {
                val capsuleView = target as ZomatoPayV2CapsuleView
                // Expects a non-null event, and returning true consumes every touch so only the
                // capsule view reacts.
                capsuleView.handleTouchAction(event!!.action)
                true
            }
            // Tracks clicks on adapter items before dispatching them
            3 -> {
                val element = target as TrackingData2
                var handledClick = false
                // Only the finger lift counts as a click. Every ACTION_UP is consumed even when
                // the view has no click listener, while all other actions return false.
                if(event!!.action == MotionEvent.ACTION_UP){
                    if(v!!.hasOnClickListeners()){
                        // The tracking event is sent before the click runs, unless the element
                        // disables click tracking.
                        if(!element.disableClickTracking()){
                            AppUtils.crashLogger?.analyticsTracker?.track(element)
                        }
                        v.callOnClick()
                    }
                    handledClick = true
                }
                handledClick
            }
            // Stops the super hit carousel auto scroll on touch
            1 -> {
                val holder = target as SuperHitCarouselVH
                // Both the stored flag and the running scroll are turned off, and returning false
                // lets the carousel still handle the touch.
                holder.data?.isAutoScrollEnabled = false
                holder.stopAutoScroll()
                false
            }
            // Push-to-talk audio recording
            2 -> {
                val fragment = target as AudioInputBottomSheetChatSDKFragment
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Recording starts only when RECORD_AUDIO is granted; otherwise the
                        // permission flow below runs.
                        if (ContextCompat.checkSelfPermission(ChatSdk.getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                            fragment.audioInputBottomSheetVM?.let { viewModel ->
                                val repo = viewModel.repo
                                // A fresh recorder is built on every press and writes AAC in an
                                // ADTS stream to the repo's audioFile. MediaRecorder needs these
                                // setters to be called before prepare().
                                repo.mediaRecorder = MediaRecorder()
                                repo.mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
                                repo.mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                                repo.mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                                repo.mediaRecorder?.setOutputFile(repo.audioFile.absolutePath)
                                repo.recordingDuration = -1
                                try {
                                    repo.mediaRecorder?.prepare()
                                    repo.mediaRecorder?.start()
                                } catch (e: Exception) {
                                    ChatSdkUiConfig.logException(e)
                                    repo.logEvent("AUDIO_RECORDING_EXCEPTION")
                                    // A recorder that failed to prepare or start is dropped, so the
                                    // state stays idle and the release finds nothing to stop.
                                    repo.mediaRecorder?.release()
                                    repo.mediaRecorder = null
                                    return@let
                                }
                                // The recording state, timer and event are set only once the
                                // recorder has started.
                                repo.recordingState.value = 1
                                repo.timerRunnable.run()
                                repo.logEvent("audio_recording_started")
                            }
                            fragment.setRecordingActive(true)
                        } else {

                            val onPermissionDeniedListener = RecordAudioPermissionDeniedListener(fragment)

                            // The permission dialog is shown only while the fragment is attached
                            // to a live activity. Otherwise the press does nothing, but it is
                            // still consumed.
                            if (fragment.isAdded) {
                                val activity = fragment.activity
                                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                                    // XOR of the stored preference (default false) and the
                                    // rationale flag. For example, stored false with rationale
                                    // true gives true, and stored true with rationale true gives
                                    // false.
                                    val shouldShowFutureDialogs = (fragment.context?.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE)?.getBoolean(Manifest.permission.RECORD_AUDIO, false)
                                        ?: false) != fragment.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)
                                    // The same flag drives both the dialog data and the check, and
                                    // a denial goes to the fragment's denied listener.
                                    PermissionUtils.checkStoragePermission(
                                        fragment.requireContext(),
                                        TagsHelper.buildPermissionDialogData(shouldShowFutureDialogs),
                                        shouldShowFutureDialogs,
                                        FragmentPermissionListener(fragment, onPermissionDeniedListener)
                                    )
                                }
                            }
                        }
                        true
                    }

                    // Lifting or cancelling the gesture calls the repo's stopRecording and resets
                    // the recording UI. A fragment without a view model still gets
                    // setRecordingActive(false).
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        fragment.audioInputBottomSheetVM?.repo?.stopRecording()
                        fragment.setRecordingActive(false)
                        true
                    }

                    else -> {
                        // Moves, other actions and a null event are not consumed.
                        false
                    }
                }
            }
            // Stops the multi scroll carousel auto scroll on touch
            4 -> {
                val rvData = target as ZMultiScrollViewRvData
                // Only the data flag changes here, and returning false leaves the touch to the
                // scroll view.
                rvData.shouldAutoScroll = false
                false
            }
            // Stops the gallery carousel auto scroll on touch
            else -> {
                val galleryView = target as CarouselGalleryView
                // The interaction listener is notified first when present. Then the user flag, the
                // data flag, autoplay and scrolling are all stopped, and returning false lets the
                // gallery still scroll.
                galleryView.interaction?.get()?.onCarouselTouch()
                galleryView.hasUserInteracted = true
                galleryView.data?.shouldAutoScroll = false
                galleryView.pauseAutoPlay()
                galleryView.stopAutoScroll()
                false
            }
        }
    }
}
