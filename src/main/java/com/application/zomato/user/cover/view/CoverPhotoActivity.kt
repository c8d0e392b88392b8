package com.application.zomato.user.cover.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Hosts the cover photo picker ([CoverPhotoFragment]) opened from one's own profile; the set photo is its result. */
class CoverPhotoActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context, entityId: String?): Intent =
            Intent(context, CoverPhotoActivity::class.java).putExtra(CoverPhotoFragment.KEY_ENTITY_ID, entityId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CoverPhotoFragment.newInstance(intent?.getStringExtra(CoverPhotoFragment.KEY_ENTITY_ID)))
                .commit()
        }
    }
}
