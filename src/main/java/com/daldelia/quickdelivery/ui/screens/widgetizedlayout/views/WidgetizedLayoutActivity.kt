package com.daldelia.quickdelivery.ui.screens.widgetizedlayout.views

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Shows one widgetized layout full screen; the layout is named by the [WidgetizedLayoutModel]
 * passed as the "model" extra, which the fragment gets as its "model" argument.
 */
class WidgetizedLayoutActivity : AppCompatActivity() {

    data class WidgetizedLayoutModel(
        @SerializedName("widget_layout_id") @Expose val widgetLayoutId: String? = null
    ) : Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        if (savedInstanceState == null) {
            val fragment = WidgetizedLayoutFragment().apply {
                arguments = Bundle().apply { putSerializable("model", intent.getSerializableExtra("model")) }
            }
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }
}
