/*
 * Bottom sheet base whose disposables are cleared on every pause; subclasses cannot override
 * onPause.
 */
package app.callbacks2

import app.disposable.DisposableBag

abstract class DisposingFragment : BottomSheetDialogHiltBase() {
    val disposables = DisposableBag()

    final override fun onPause() {
        disposables.clear()
        super.onPause()
    }
}
