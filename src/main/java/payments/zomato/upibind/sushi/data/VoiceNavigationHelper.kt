/*
 * Navigation helpers for restarting at Splash, taking voice input and rebuilding the Home task
 * stack, plus a dialog listener whose two buttons both just dismiss. Voice input uses the in-app
 * bottom sheet when on-device recognition is available and the system speech recognizer activity
 * otherwise. The activity is held through a weak reference, so it may have been collected by the
 * time any step runs, in which case that step does nothing.
 */
package payments.zomato.upibind.sushi.data

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.application.zomato.activities.Splash
import com.application.zomato.tabbed.home.HomeActivity
import com.google.android.gms.internal.measurement.x9
import com.google.android.gms.internal.measurement.y9
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.zomato.commons.events.EventKey
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.jvm.internal.t

class VoiceNavigationHelper : EventKey, o0, ZCustomDialog.ZCustomDialogListener {

    companion object {
        @JvmField
        val INSTANCE = VoiceNavigationHelper()
        @JvmField
        val SECONDARY_INSTANCE = VoiceNavigationHelper()

        @JvmStatic
        fun restartToSplash(activity: Activity) {
            val intent = Intent(activity, Splash::class.java)
            // The activity is finished after the launch, so it is removed from the back stack.
            activity.startActivity(intent)
            activity.finish()
        }

        @JvmStatic
        fun showVoiceListening(
            weakRefActivity: WeakReference<FragmentActivity>,
            bottomsheet: VoiceListeningBottomsheet,
            prompt: String?
        ) {
            // If the activity has been collected the check gives false, and the intent path below
            // then finds no activity and launches nothing.
            val recognitionAvailable = weakRefActivity.get()?.baseContext?.let {
                SpeechRecognizer.isRecognitionAvailable(it)
            } ?: false
            if (recognitionAvailable) {
                // The bottom sheet is shown only while the activity is neither finishing nor
                // destroyed; the weak reference is re-read at each step.
                weakRefActivity.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                    weakRefActivity.get()?.supportFragmentManager?.let {
                        bottomsheet.show(it, "VoiceListeningBottomSheet")
                    }
                }
            } else {
                // The prompt may be null; the default locale's language tag is sent as the
                // language.
                val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                    )
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
                    putExtra(RecognizerIntent.EXTRA_PROMPT, prompt)
                }
                try {
                    // The result comes back to that activity's onActivityResult with request code
                    // 7.
                    weakRefActivity.get()?.startActivityForResult(speechIntent, 7)
                } catch (e: ActivityNotFoundException) {
                    // The failure is logged rather than rethrown; if t.h is null the exception is
                    // dropped.
                    t.h?.logException(e)
                }
            }
        }

        @JvmStatic
        fun startHomeTaskStack(activity: Activity, vararg intents: Intent?) {
            val appContext = activity.applicationContext
            val tsb = Intent(activity, HomeActivity::class.java)
            tsb.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            tsb.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // HomeActivity comes first, followed by the given intents in order, with null ones
            // dropped.
            val nonNull = listOfNotNull(tsb, *intents)
            if (nonNull.isEmpty()) throw IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities")

            val array = nonNull.toTypedArray()
            // Only the first intent gets the task flags, applied to a copy. They clear the
            // existing task and put Home at its root, and NEW_TASK is required because the launch
            // goes through the application context, not an activity. The last intent in the array
            // ends up visible.
            array[0] = Intent(array[0]).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            }
            ContextCompat.startActivities(appContext, array, null)
        }
    }

    /**
     * Both the positive and the negative button only dismiss the dialog.
     */
    override fun onDialogPositive(dialog: ZCustomDialog) {
        dialog.dismiss()
    }

    override fun onDialogNegative(dialog: ZCustomDialog) {
        dialog.dismiss()
    }

    override fun getKey(): String = VoiceNavigationHelper::class.java.canonicalName

    override fun zza(): Any? {
        // Makes sure q0 is initialised before the flag is read
        q0.a_5
        return (x9.b.a.zza() as y9).zzc()
    }
}
