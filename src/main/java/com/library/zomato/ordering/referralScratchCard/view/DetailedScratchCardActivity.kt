package com.library.zomato.ordering.referralScratchCard.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.library.zomato.ordering.referralScratchCard.data.DetailedScratchCardData
import java.io.Serializable

/**
 * The full screen scratch card. It is opened with an [InitModel] under the "init_model" extra and
 * hands its result back to the opener's onActivityResult.
 */
class DetailedScratchCardActivity : AppCompatActivity() {

    /** What the screen is opened with; [tag] names the caller that opened it. */
    data class InitModel(
        val interactiveElementTrackingData: Serializable? = null,
        val tag: String? = null,
        val scratchCardData: DetailedScratchCardData? = null
    ) : Serializable

    var initModel: InitModel? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initModel = intent?.getSerializableExtra("init_model") as? InitModel
        // Without card data there is nothing to scratch.
        if (initModel?.scratchCardData == null) {
            finish()
        }
    }
}
