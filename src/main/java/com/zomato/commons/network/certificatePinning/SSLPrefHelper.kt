/*
 * Keeps SSL pinning response data in encrypted shared preferences and rebuilds the store when the
 * encrypted setup fails. Construction calls createEncryptedPrefs, which tries to build an
 * AES256-GCM master key and an EncryptedSharedPreferences file. On failure it reports the error,
 * deletes the master key alias from the Android key store, wipes the preferences file and calls
 * itself again. After the third failed attempt it gives up and prefs stays null, so
 * saveSslResponse retries creation before each write until a store exists.
 */
package com.zomato.commons.network.certificatePinning

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.zomato.commons.helpers.StackTrace
import com.zomato.commons.network.GsonFactory
import com.zomato.commons.network.NetworkAppContext
import com.zomato.commons.network.NetworkLogger
import com.zomato.commons.network.utils.NetworkUtils
import java.io.File
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SSLPrefHelper(private val appContext: Context, private var tag: String) {
    /**
     * Null when every creation attempt failed; saveSslResponse checks for this and retries.
     */
    private var prefs: SharedPreferences? = createEncryptedPrefs(1, appContext)
    private val gson: Gson = GsonFactory.getGson(tag)

    /**
     * retryCount starts at 1 and rises by one per recursive call; the call made with 3 fails for
     * good and returns null, so at most three attempts are made per entry.
     */
    private fun createEncryptedPrefs(retryCount: Int, context: Context): SharedPreferences? {
        val applicationContext: Context = context.getApplicationContext()
        // The name is the package name followed by SSL_Preferences, and the same name is used
        // below to clear and delete the plain file.
        val prefsName: String = applicationContext.packageName + "SSL_Preferences"

        // Declared outside the try so the catch block can tell whether the master key was built
        // before the failure.
        var key: MasterKey? = null
        try {
            val builder: MasterKey.Builder = MasterKey.Builder(applicationContext)
            builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            key = builder.build()
            return EncryptedSharedPreferences.create(
                context,
                prefsName,
                key,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            // Reporting runs on a fire-and-forget coroutine after a 5 second delay, once for every
            // failed attempt; SilentExceptionHandler discards any exception thrown while building
            // or sending the event, so reporting cannot interrupt the retry path.
            GlobalScope.launch(SilentExceptionHandler(CoroutineExceptionHandler.Key)) {
                delay(5000L)
                val eventBuilder: AppErrorMetric.Builder = AppErrorMetric.Builder()
                eventBuilder.errorName = "ANDROID_KEY_STORE_EXCEPTION"
                eventBuilder.appType = NetworkLogger.getAppType(tag)
                eventBuilder.appVersion = NetworkLogger.getConfig(tag).appVersion
                // Produces the manufacturer and model joined by a single space.
                eventBuilder.deviceName = java.lang.String.format(
                    "%s %s",
                    *java.util.Arrays.copyOf(
                        arrayOf<Any>(
                            Build.MANUFACTURER,
                            Build.MODEL
                        ),
                        2
                    )
                )
                eventBuilder.osVersion = Build.VERSION.SDK_INT.toString()
                eventBuilder.networkType = NetworkUtils.getNetworkType()
                eventBuilder.networkOperator = NetworkUtils.getNetworkOperator()
                eventBuilder.errorMessage = e.message
                val log: String = Log.getStackTraceString(e)
                eventBuilder.stackTrace = GsonFactory.toJson(StackTrace(log, "", 0), tag)
                eventBuilder.connectionType = NetworkUtils.getConnectionType(NetworkAppContext.appContext!!)
                JumboTracker.logAppError(eventBuilder.build(), null)
            }
            // On the third failure the original error is wrapped so crash logs show that the
            // retries ran out, and no cleanup is done.
            if (retryCount == 3) {
                NetworkLogger.crashLogger?.logAndPrintException(
                    SslPrefsRetryExceededException(e)
                )
                return null
            }
            NetworkLogger.crashLogger?.logAndPrintException(e)

            var cleared = false
            val keyToCheck = key

            // Yields the first exception thrown while checking for or deleting the master key, or
            // null when both steps finish; each return@run leaves the block early with that
            // exception.
            val traceException: Exception? = run {
                // containsKey is false if the key was never built, if the API level is below 23,
                // or if the key store cannot be loaded, and in those cases no key deletion is
                // attempted.
                val containsKey = keyToCheck?.let {
                    try {
                        if (Build.VERSION.SDK_INT >= 23) {
                            try {
                                val keystore: KeyStore? = KeyStore.getInstance("AndroidKeyStore")
                                keystore?.load(null)
                                keystore?.containsAlias(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                            } catch (e: KeyStoreException) {
                                false
                            } catch (e: CertificateException) {
                                false
                            } catch (e: NoSuchAlgorithmException) {
                                false
                            } catch (e: IOException) {
                                false
                            }
                        } else {
                            false
                        }
                    } catch (e: Exception) {
                        return@run e
                    }
                } ?: false

                // Deleting the default master key alias means the next attempt's MasterKey build
                // creates a new key under that alias.
                if (containsKey) {
                    try {
                        val keystore = KeyStore.getInstance("AndroidKeyStore")
                        keystore.load(null)
                        keystore.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                    } catch (e: Exception) {
                        return@run e
                    }
                }
                null
            }

            if (traceException != null) {
                NetworkLogger.crashLogger?.logAndPrintException(traceException)
            }

            // Empties the plain preferences file of the same name synchronously with commit, so
            // the next attempt does not find the old entries.
            applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .commit()

            // On API 24 and above, cleared becomes true when deleteSharedPreferences reports
            // failure. Below API 24 that method does not exist and cleared is always true. In both
            // cases the XML and backup files are then removed by hand.
            cleared = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                !applicationContext.deleteSharedPreferences(prefsName)
            } else {
                !cleared
            }
            if (cleared) {
                val parent: String? = applicationContext.getFilesDir().getParent()
                if (parent != null) {
                    // Builds the path <app data dir>/shared_prefs/<prefsName> from the parent of
                    // filesDir; the .xml and .bak files are deleted if present.
                    val sp = parent + File.separator + "shared_prefs" + File.separator
                    val basePathForPrefs = sp + prefsName
                    val prefsFile = File("$basePathForPrefs.xml")
                    val bakFile = File("$basePathForPrefs.bak")
                    if (prefsFile.exists()) {
                        prefsFile.delete()
                    }
                    if (bakFile.exists()) {
                        bakFile.delete()
                    }
                }
            }
            // The retryCount check above bounds how deep this recursion goes.
            return createEncryptedPrefs(retryCount + 1, context)
        }
    }

    /**
     * Stores data under ssl_response_data_v2, first retrying store creation if earlier attempts
     * left prefs null; if creation still fails, the write is skipped. commit writes synchronously,
     * and null data removes the key.
     */
    fun saveSslResponse(data: String?) {
        if (prefs == null) {
            prefs = createEncryptedPrefs(1, appContext)
        }
        prefs?.edit()?.putString("ssl_response_data_v2", data)?.commit()
    }
}
