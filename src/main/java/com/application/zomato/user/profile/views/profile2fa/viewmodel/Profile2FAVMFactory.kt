/*
 * Creates Profile2FAVM for ViewModelProvider, wiring it to a repo over a Retrofit service. The
 * service and repo are built lazily on the first create and reused by later ones, so view models
 * from one factory share a repo.
 */
package com.application.zomato.user.profile.views.profile2fa.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.user.profile.views.profile2fa.network.Profile2FARepoImpl
import com.application.zomato.user.profile.views.profile2fa.network.Profile2FAService
import com.zomato.crystal.data.CrystalUtils

class Profile2FAVMFactory : ViewModelProvider.Factory {

    private val profile2FAService by lazy {
        CrystalUtils.createRetrofitService(Profile2FAService::class.java)
    }
    private val profile2FARepo by lazy {
        Profile2FARepoImpl(
            profile2FAService
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when {
            // isAssignableFrom also matches supertypes, so asking for ViewModel itself returns a
            // Profile2FAVM.
            modelClass.isAssignableFrom(Profile2FAVM::class.java) -> {
                return Profile2FAVM(profile2FARepo) as T
            }

            else -> {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

}
