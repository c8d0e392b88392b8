/*
 * Runs one of three jobs picked by the branch code: 0 does nothing, 1 loads or fetches the model
 * list and hands it to ModelManager, and any other value passes the activity service to the
 * anrreport handler. Both working branches first call crashshield.a.b with their class and skip
 * the work when it returns true. Throwables other than Exception are passed to crashshield.a.a
 * with that same class.
 */
package androidx.camera.core

import android.app.ActivityManager
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FeatureManager
import org.json.JSONObject

class BackgroundTask(
	@JvmField val branch: Int
) : Runnable {

	override fun run() {
		when(branch) {
			0 -> return
			1 -> {
				if (!com.facebook.internal.instrument.crashshield.a.b(ModelManager::class.java)) {
					try {
						val context = com.facebook.k.a()
						// Mode 0 is Context.MODE_PRIVATE.
						val sharedPreferences =
							context.getSharedPreferences("com.facebook.internal.MODEL_STORE", 0)
						// A missing or empty stored string gives an empty JSONObject, so length()
						// is 0 and the cache test below fails, which forces a fetch.
						val modelString = sharedPreferences.getString("models", null)
							?.takeIf { it.isNotEmpty() }
							?.let { JSONObject(it) }
							?: JSONObject()

						// A value of 0 means no request time was ever stored, which also forces a
						// fetch.
						val timestamp = sharedPreferences.getLong("model_request_timestamp", 0L)

						// Cached models are reused for three days after the last request.
						var shouldUseCachedResponse = false
						// All four conditions must hold before the age is checked. For example, a
						// request stored two days ago is 172800000 ms old, under the limit, so the
						// stored object is reused.
						if (FeatureManager.c(FeatureManager.Feature.ModelRequest)
							&& modelString.length() != 0
							&& !com.facebook.internal.instrument.crashshield.a.b(ModelManager.a_5)
							&& timestamp != 0L
						) {
							try {
								if (System.currentTimeMillis() - timestamp < 259200000L) {
									shouldUseCachedResponse = true
								}
							} catch (th: Throwable) {
								com.facebook.internal.instrument.crashshield.a.a(ModelManager.a_5, th)
							}
						}

						val response = if (shouldUseCachedResponse) {
							modelString
						} else {
							// A null fetch ends run here, without writing preferences or calling
							// ModelManager.a and ModelManager.b.
							val fetched = ModelManager.c() ?: return
							// Both keys go in one edit, so the stored models and their time stay
							// paired. The time is always the time of this write.
							sharedPreferences.edit()
								.putString("models", fetched.toString())
								.putLong("model_request_timestamp", System.currentTimeMillis())
								.apply()
							fetched
						}

						// The models are passed to a before b is called.
						ModelManager.a(response)
						ModelManager.b()
					} catch (e: Exception) {
						// Exceptions are ignored; other throwables go to the crash shield.
					} catch (th: Throwable) {
						com.facebook.internal.instrument.crashshield.a.a(ModelManager::class.java, th)
					}
				}
			}
			else -> {
				if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.internal.instrument.anrreport.a::class.java)) {
					try {
						val activityManager =
							com.facebook.k.a().getSystemService("activity") as ActivityManager
						com.facebook.internal.instrument.anrreport.a.a(activityManager)
					} catch (e: Exception) {
						// Exceptions are ignored; other throwables go to the crash shield.
					} catch (th: Throwable) {
						com.facebook.internal.instrument.crashshield.a.a(
							com.facebook.internal.instrument.anrreport.a::class.java,
							th
						)
					}
				}
			}
		}
	}
}
