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
import app.payment2.StoreInitializer
import rx.AppSchedulers
import app.ui.BaseScreenFragment

abstract class BaseActivity : Hilt_BaseActivity() {
  companion object {
    const val NO_FLAGS = 0b0

    // True when a visible child screen handles the back press itself
    @JvmStatic
    fun hasVisibleChildFragment(fragment: NavHostFragment): Boolean =
      fragment.childFragmentManager.fragments.any {
        it is BaseScreenFragment && it.isAdded && it.isVisible && it.handleBackPressed()
      }
  }

  val disposables = li.a_2()
  val backPressedSubject = ej.b_2<Boolean>()
  val toasts = arrayListOf<Toast>()
  val shownMessages = arrayListOf<String>()
  val viewModel: Lazy<BaseActivityViewModel> =
    lazy { ViewModelProvider(this)[BaseActivityViewModel::class.java] }
  val paxStoreReceiver = PaxStoreReceiver()

  /**
   * The selected style is forced over the base theme on every call, so a recreated activity picks
   * up a newly chosen theme.
   */
  final override fun getTheme(): Resources.Theme = super.getTheme().apply {
    viewModel.value.themeRepository.selectedTheme?.let { applyStyle(it.styleId, true) }
  }

  /**
   * At the task root, back is routed into the stream subscribed in onResume instead of finishing
   * directly.
   */
  override fun onBackPressed() {
    if (isTaskRoot) backPressedSubject.b(true)
    else finish()
  }

  override fun onCreate(savedInstanceBundle: Bundle?) {
    super.onCreate(savedInstanceBundle)
    if (resources.getBoolean(R.bool.isPhone)) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    // Store setup runs only when credentials are uninitialized. Missing permissions are requested
    // first, and setup happens only if all of them are granted.
    application?.let { application ->
      StoreInitializer.getUninitializedCredentials(application)?.also {
        StoreInitializer.getMissingPermissions(application).also {
          if (it.isEmpty()) StoreInitializer.initialize(application)
          else Dexter.withActivity(this).withPermissions(it).withListener(PermissionsListener(application)).check()
        }
      }
    }
    val intentFilter = IntentFilter("com.paxmarket.ACTION_TO_DOWNLOAD_PARAMS")
    // Registered here and unregistered in onDestroy; these two calls must stay paired.
    ContextCompat.registerReceiver(this, paxStoreReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED)
  }

  final override fun onDestroy() {
    super.onDestroy()
    unregisterReceiver(paxStoreReceiver)
  }

  class PermissionsListener(val application: Application) : BaseMultiplePermissionsListener() {
    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
      report?.takeIf(MultiplePermissionsReport::areAllPermissionsGranted)?.run { StoreInitializer.initialize(application) }
    }
  }

  final override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
    when (menuItem.itemId) {
      android.R.id.home -> onBackPressed()
    }
    return super.onOptionsItemSelected(menuItem)
  }

  override fun onPause() {
    // Subscriptions made in onResume are disposed here so they do not pile up across resumes.
    // Toasts are kept in a list so they can be cancelled here.
    disposables.d()
    toasts.forEach { it.cancel() }
    toasts.clear()
    shownMessages.clear()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    shownMessages.clear()
    val scheduler = dj.a_2.b
    val backPresses = vi.d(backPressedSubject, scheduler).n(ki.a_2.a()).g(
      { toasts.add(Toast.makeText(this, R.string.cannot_provide_close_msg, Toast.LENGTH_SHORT).apply { show() }) },
      pi.a_2.b,
      pi.a_2.EMPTY_ACTION,
      pi.a_2.EMPTY_ACTION
    )
    val repeatedBackPresses = vi.n_2(vi.d0_2(vi.i0_2(backPresses, scheduler)), { it })
    // When the derived back-press stream emits, the activity finishes.
    disposables.a(repeatedBackPresses.p({ finish() }, pi.a_2.ON_ERROR_MISSING, pi.a_2.EMPTY_ACTION))
    viewModel.value.themeRepository.run {
      // Only holders with a non-null theme pass. The theme is stored and committed synchronously
      // before recreate(), so getTheme and a later loadSavedTheme see the new key.
      val themeChanges = vi.x_2(
        vi.g(vi.n_2(themesSubject.u(), { it.value != null }), { holder ->
          selectedTheme = holder.value
          preferences.edit().putString(ThemeRepository.KEY_THEME, holder.value?.key).commit()
        }),
        { it.value }
      )
      disposables.a(
        themeChanges.r(AppSchedulers.background()).n(ki.a_2.a())
          .p({ recreate() }, pi.a_2.ON_ERROR_MISSING, pi.a_2.EMPTY_ACTION)
      )
    }
  }

  /**
   * shownMessages keeps the same text from being shown twice while its snackbar is up. The list is
   * cleared on pause and resume.
   */
  fun CoordinatorLayout.showMessageOnce(message: String) {
    if (!shownMessages.contains(message)) Snackbar.make(this, message, Snackbar.LENGTH_SHORT).addCallback(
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
