/*
 * Plain ViewModel base that clears its disposable bag in onCleared.
 */
package app.billing

import androidx.lifecycle.ViewModel

abstract class DisposableViewModel : ViewModel() {

  val disposables = app.disposable.DisposableBag()

  override fun onCleared() {
    disposables.clear()
    super.onCleared()
  }

}
