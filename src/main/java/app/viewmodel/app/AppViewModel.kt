/*
 * Holds a loading flag. loading and mutableLoading are the same LiveData object, so observers of
 * either see every update.
 */
package app.viewmodel.app

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class AppViewModel(applicationClass: Application) : AndroidViewModel(applicationClass) {

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = mutableLoading

}
