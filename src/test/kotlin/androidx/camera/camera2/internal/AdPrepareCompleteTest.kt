package androidx.camera.camera2.internal

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DataSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

/** The dispatcher's ad prepare-complete job tells the ads loader which ad has prepared. */
@RunWith(RobolectricTestRunner::class)
class AdPrepareCompleteTest {

    @Test
    fun aPreparedAdIsReportedToTheAdsLoader() {
        val prepared = mutableListOf<Pair<Int, Int>>()
        val loader = object : AdsLoader {
            override fun setPlayer(player: Player?) {}
            override fun release() {}
            override fun setSupportedContentTypes(vararg contentTypes: Int) {}
            override fun start(adsMediaSource: AdsMediaSource?, adTagDataSpec: DataSpec?, adsId: Any?, adViewProvider: AdViewProvider?, eventListener: AdsLoader.EventListener?) {}
            override fun stop(adsMediaSource: AdsMediaSource?, eventListener: AdsLoader.EventListener?) {}
            override fun handlePrepareComplete(adsMediaSource: AdsMediaSource?, adGroupIndex: Int, adIndexInAdGroup: Int) {
                prepared.add(adGroupIndex to adIndexInAdGroup)
            }
            override fun handlePrepareError(adsMediaSource: AdsMediaSource?, adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException?) {}
        }
        e(com.google.android.exoplayer2.source.ads.`AdsMediaSource$b`(null, loader), 17, MediaSource.MediaPeriodId("period", 1, 2, 0L)).run()
        assertEquals(listOf(1 to 2), prepared)
    }
}
