/*
 * Holds the state shared by photo picker screens: the selected media strings with a LiveData to
 * publish them, select limits, paging counters and a camera-mode LiveData. Factory always builds a
 * fresh PhotoViewModel, whatever class it is asked for.
 */
package com.zomato.android.zmediakit.photos.photos.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.zmediakit.photos.photos.view.CameraMode

class PhotoViewModel : ViewModel() {

  val selectedMedia = arrayListOf<String>()
  var selectedMediaLiveData = MutableLiveData<ArrayList<String>>()
  var maxSelectLimit = 10
  var minSelectLimit = 10
  var hasMore: Boolean = false
  val modeLiveData = MutableLiveData<Pair<Int, Uri>>()
  val cameraModeLiveData = MutableLiveData<CameraMode>()
  var showCamera: Boolean = true
  var maxSelectedIndex = -1
  var pageSize = 30
  var pageNumber = 1

  fun setCameraMode(mode: CameraMode) {
    // postValue can be called from any thread; if several posts happen before the main thread
    // runs, observers see only the last one.
    cameraModeLiveData.postValue(mode)
  }

  class Factory : ViewModelProvider.NewInstanceFactory() {

    override fun<T : ViewModel> create(modelClass: Class<T>) : T {
      return PhotoViewModel() as T
    }
  }

}
