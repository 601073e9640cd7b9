/*
 * Base for the app's activities. It applies the selected theme style and initializes credentials,
 * requesting permissions first when some are missing. It registers a broadcast receiver for the
 * activity's lifetime. Between onResume and onPause it runs two subscriptions: double-back-to-exit
 * on the task root, and recreation when another theme is posted to ThemeRepository.themesSubject.
 * Disposables, toasts and shown messages are reset in onPause.
 */
package com.torvifen.cassanova.lite.ui.activity

import android.app.Application
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.repository.ThemeRepository
import com.torvifen.cassanova.lite.ui.receiver.PaxStoreReceiver
import com.torvifen.cassanova.lite.viewmodel.BaseActivityViewModel
import app.payment2.getMissingPermissions
import app.payment2.getUninitializedCredentials
import app.payment2.initialize
import rx.AppSchedulers
import app.ui.BaseScreenFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

abstract class BaseActivity : Hilt_BaseActivity() {
  companion object {
    const val NO_FLAGS = 0b0

    // True when a visible child screen handles the back press itself
    @JvmStatic
    fun hasVisibleChildFragment(fragment: NavHostFragment): Boolean =
      fragment.childFragmentManager.fragments.any {
        it is BaseScreenFragment && it.isAdded && it.isVisible && it.supportsBackPress()
      }
  }

  /**
   * Cleared in onPause and refilled in onResume, so both streams live only while the activity is
   * resumed.
   */
  val disposables = CompositeDisposable()
  /**
   * Receives back presses only when this activity is the task root.
   */
  val backPressedSubject = PublishSubject.create<Boolean>()
  val toasts = arrayListOf<Toast>()
  val shownMessages = arrayListOf<String>()
  val baseViewModel: Lazy<BaseActivityViewModel> =
    lazy { ViewModelProvider(this)[BaseActivityViewModel::class.java] }
  val paxStoreReceiver = PaxStoreReceiver()
  // The key of the theme this activity was created with; only another theme recreates it.
  var createdThemeKey: String? = null

  /**
   * Applies the selected style over the manifest theme with force set to true, so its attributes
   * win on each call.
   */
  final override fun getTheme(): Resources.Theme = super.getTheme().apply {
    baseViewModel.value.themeRepository.selectedTheme?.let { applyStyle(it.styleId, true) }
  }

  override fun onBackPressed() {
    // On the task root the press goes to the subject, which shows a toast and may finish. Other
    // activities simply finish.
    if (isTaskRoot) backPressedSubject.onNext(true)
    else finish()
  }

  override fun onCreate(savedInstanceBundle: Bundle?) {
    super.onCreate(savedInstanceBundle)
    createdThemeKey = baseViewModel.value.themeRepository.selectedTheme?.key
    if (resources.getBoolean(R.bool.isPhone)) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    application?.let { application ->
      application.getUninitializedCredentials()?.also {
        // Initialization happens at once when nothing is missing. Otherwise it waits for
        // PermissionsListener, which initializes only when every permission is granted.
        getMissingPermissions(application).also {
          if (it.isEmpty()) application.initialize()
          else Dexter.withActivity(this).withPermissions(it.filterNotNull()).withListener(PermissionsListener(application)).check()
        }
      }
    }
    val intentFilter = IntentFilter("com.paxmarket.ACTION_TO_DOWNLOAD_PARAMS")
    // Exported so broadcasts from other apps can reach the receiver. It is unregistered in
    // onDestroy.
    ContextCompat.registerReceiver(this, paxStoreReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED)
  }

  final override fun onDestroy() {
    super.onDestroy()
    unregisterReceiver(paxStoreReceiver)
  }

  class PermissionsListener(val application: Application) : BaseMultiplePermissionsListener() {
    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
      report?.takeIf(MultiplePermissionsReport::areAllPermissionsGranted)?.run { application.initialize() }
    }
  }

  final override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
    when (menuItem.itemId) {
      // Home forwards to onBackPressed, and the superclass result is still returned.
      android.R.id.home -> onBackPressed()
    }
    return super.onOptionsItemSelected(menuItem)
  }

  override fun onPause() {
    disposables.clear()
    // Cancelling pending toasts keeps a close hint from showing after the screen leaves.
    toasts.forEach { it.cancel() }
    toasts.clear()
    shownMessages.clear()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    shownMessages.clear()
    val scheduler = Schedulers.computation()
    val backPresses = backPressedSubject.observeOn(AndroidSchedulers.mainThread()).doOnNext {
      toasts.add(Toast.makeText(this, R.string.cannot_provide_close_msg, Toast.LENGTH_SHORT).apply { show() })
    }
    // A back press within two seconds of the one before counts as a repeat.
    val repeatedBackPresses = backPresses.timeInterval(TimeUnit.MILLISECONDS, scheduler).map { it.time() < 2000L }.filter { it }
    disposables.add(repeatedBackPresses.observeOn(AndroidSchedulers.mainThread()).subscribe { finish() })
    // Because the subject replays its latest value, a change posted while paused is handled on
    // resume. After recreate, the new instance records the new key, so the same holder no longer
    // passes the filter.
    baseViewModel.value.themeRepository.run {
      // Only holders with a non-null theme other than the one this activity was created with pass.
      // The theme is stored and committed synchronously before recreate(), so getTheme and a later
      // loadSavedTheme see the new key.
      val themeChanges = themesSubject.hide().filter { it.value != null && it.value?.key != createdThemeKey }.doOnNext { holder ->
          selectedTheme = holder.value
          preferences.edit().putString(ThemeRepository.KEY_THEME, holder.value?.key).commit()
        }.map { it.value }
      disposables.add(
        themeChanges.subscribeOn(AppSchedulers.background()).observeOn(AndroidSchedulers.mainThread())
          .subscribe { recreate() }
      )
    }
  }

  fun showMessageOnce(view: CoordinatorLayout, message: String) {
    // A message is recorded before showing, so repeated calls with the same text show one
    // snackbar. Dismissal removes it, allowing it to show again later. onShown re-adds it if
    // onPause or onResume cleared the list in between.
    if (!shownMessages.contains(message) && shownMessages.add(message)) Snackbar.make(view, message, Snackbar.LENGTH_SHORT).addCallback(
      object : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
          super.onDismissed(transientBottomBar, event)
          shownMessages.remove(message)
        }

        override fun onShown(transientBottomBar: Snackbar?) {
          super.onShown(transientBottomBar)
          if (!shownMessages.contains(message)) shownMessages.add(message)
        }
      }
    ).show()
  }
}
