/*
 * Android view-model base with application access that clears its shared disposable bag in
 * onCleared.
 */
package app.billing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.disposable.DisposableBag

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

  val disposables = DisposableBag()

  override fun onCleared() {
    disposables.clear()
    super.onCleared()
  }

}
