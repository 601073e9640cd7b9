/*
 * Hosts the main screen, where a bottom bar switches between four navigation graphs, each kept
 * alive in its own NavHostFragment that is only shown or hidden. On a fresh start onCreate builds
 * the tabs, and after recreation onRestoreInstanceState does it. Either way setupBottomNavigation
 * publishes the selected tab's NavController through navControllerRef, which back handling, bill
 * requests and the options menu read. onResume schedules sync and license work, raises license,
 * device or upgrade dialogs from worker results, and launches payment helper intents for a result.
 * onActivityResult and onNewIntent hand the answers back to those helpers on a background
 * scheduler.
 */
package com.torvifen.cassanova.lite.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.common.NexiHelper
import com.torvifen.cassanova.lite.ui.worker.LicenseWorker
import com.torvifen.cassanova.lite.ui.worker.SyncWorker
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.lite.viewmodel.MainViewModel
import app.callbacks2.DeviceExpiredDialog
import app.callbacks2.ForceUpgradeDialog
import app.callbacks2.LicenseExpiredDialog
import rx.AppSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity() {

    // region Members

    var navControllerRef: BehaviorSubject<NavController>? = null

    /**
     * Lazy, so it is first created on first access; ViewModelProvider keyed on this activity
     * returns the same MainViewModel across configuration changes.
     */
    val viewModel: MainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }
    // endregion

    // region Activity lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // After recreation the FragmentManager restores the NavHostFragments itself, and
        // onRestoreInstanceState calls setupBottomNavigation instead, so listeners are attached
        // once per activity instance.
        if (savedInstanceState == null) setupBottomNavigation()

        // With KEEP, an already scheduled periodic license check is left untouched, so recreating
        // the activity does not restart its 6-hour period.
        with(viewModel) {
            // scheduling license check
            WorkManager.getInstance(app)
                .enqueueUniquePeriodicWork(
                    "LICENSE_WORKER_PERIODIC",
                    ExistingPeriodicWorkPolicy.KEEP,
                    PeriodicWorkRequestBuilder<LicenseWorker>(6, TimeUnit.HOURS)
                        .addTag("LICENSE_WORKER")
                        .build()
                )
        }
    }

    override fun onResume() {
        super.onResume()

        with(viewModel) {
            // scheduling sync worker
            SyncWorker.enqueueOneTime(app)

            // The periodic sync repeats every 15 minutes with an 8-minute flex window, so it may
            // run during the last 8 minutes of each period, and only while a network is connected.
            WorkManager
                .getInstance(app)
                .enqueueUniquePeriodicWork(
                    "SYNC_WORKER_PERIODIC",
                    ExistingPeriodicWorkPolicy.KEEP,
                    PeriodicWorkRequestBuilder<SyncWorker>(15, TimeUnit.MINUTES, 8, TimeUnit.MINUTES)
                        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                        .addTag("SYNC_WORKER")
                        .build()
                )

            // KEEP skips this one-time check while an earlier LICENSE_WORKER_ONE_TIME request is
            // still pending or running, so quick resume cycles do not stack checks; once it has
            // finished, a new one is enqueued.
            WorkManager.getInstance(app).enqueueUniqueWork(
                "LICENSE_WORKER_ONE_TIME",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequestBuilder<LicenseWorker>()
                    .addTag("LICENSE_WORKER")
                    .build()
            )
        }

        // dialogs requested by the license and sync workers: an expired license or device, and a
        // sync refused with HTTP 410 (Gone), which asks for the app to be upgraded
        LicenseWorker.resultSubject.observe(this) { result -> result?.dialogTag?.let { showDialogByTag(it) } }
        // hide() stops this subscriber from pushing values into the subject, and observeOn moves
        // the dialog call to the main thread, where fragment transactions must run.
        disposables.add(
            SyncWorker.syncState.hide()
                .filter { it.httpCode == 410 }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showDialogByTag("ForceUpgradeDialog") }
        )

        // the bill keys' requests: a tab by its menu id, or directions within the tab shown
        disposables.add(
            ViewModelProvider(this)[BillViewModel::class.java].billRequests
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { request ->
                    if (request is NavDirections) navControllerRef?.value?.navigate(request)
                    else findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = request as Int
                }
        )

        // payment app requests, answered in onActivityResult
        val paxPayDeskRequests = viewModel.paxPayDeskHelper
            .intents
            .hide()
            .subscribeOn(AppSchedulers.background())
            .subscribeOn(AppSchedulers.background())
            .observeOn(AndroidSchedulers.mainThread())
        // Request code 5001 is the one onActivityResult matches to route the answer back to this
        // same helper.
        disposables.add(
            paxPayDeskRequests.subscribe { startActivityForResult(it, 5001) }
        )

        val nexiRequests = viewModel.nexiHelper
            .intents
            .hide()
            .subscribeOn(AppSchedulers.background())
            .subscribeOn(AppSchedulers.background())
            .observeOn(AndroidSchedulers.mainThread())
        // Request code 6454 pairs this helper's intents with its own branch in onActivityResult,
        // so it must differ from 5001.
        disposables.add(
            nexiRequests.subscribe { startActivityForResult(it, 6454) }
        )

        // Each controller published on a tab switch rebuilds the options menu; because it is a
        // BehaviorSubject, subscribing also replays the current controller at once.
        navControllerRef?.let { navControllerSubject ->
            disposables.add(
                navControllerSubject.subscribe { invalidateOptionsMenu() }
            )
        }
    }

    override fun onPause() {
        super.onPause()

        // Cancelling finishes the unique periodic work, so the KEEP in the next onResume enqueues
        // a fresh request instead of keeping the cancelled one.
        with(viewModel) {
            // canceling scheduling sync worker
            WorkManager.getInstance(app).cancelUniqueWork("SYNC_WORKER_PERIODIC")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // PaxPayDesk payment result
            5001 -> {
                val paxPayDeskHelper = viewModel.paxPayDeskHelper
                // fromCallable defers parsing until subscription, so both parseResult and onResult
                // run on the background scheduler rather than on the main thread that delivers the
                // result; the map to Unit drops the parsed value once onResult has taken it.
                val handledResult: Observable<Unit> = Observable.fromCallable(Callable { paxPayDeskHelper.parseResult(resultCode, data) })
                    .doOnNext { paxPayDeskHelper.onResult(it) }
                    .map { Unit }
                disposables.add(
                    handledResult.subscribeOn(AppSchedulers.background()).subscribeOn(AppSchedulers.background()).subscribe()
                )
            }

            // Nexi payment result
            6454 -> {
                val nexiHelper = viewModel.nexiHelper
                // Parsed by the parser on the helper class, which takes data before resultCode,
                // then handed to the view model's instance of the helper.
                val handledResult: Observable<Unit> = Observable.fromCallable(Callable { NexiHelper.parseResult(data, resultCode) })
                    .doOnNext { nexiHelper.onResult(it) }
                    .map { Unit }
                disposables.add(
                    handledResult.subscribeOn(AppSchedulers.background()).subscribeOn(AppSchedulers.background()).subscribe()
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Each helper gets the intent in its own background subscription, and the value returned
        // by neither call is used.
        val paxCardsHelper = viewModel.paxCardsHelper
        disposables.add(
            Observable.fromCallable(Callable { paxCardsHelper.onNewIntent(intent) })
                .subscribeOn(AppSchedulers.background())
                .subscribe()
        )

        val postepaySmartPosHelper = viewModel.postepaySmartPosHelper
        disposables.add(
            Observable.fromCallable(Callable { postepaySmartPosHelper.onNewIntent(intent) })
                .subscribeOn(AppSchedulers.background())
                .subscribe()
        )
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after onCreate, which skipped setup in this case, and before onResume, which needs
        // navControllerRef to be set.
        setupBottomNavigation()
    }

    override fun onBackPressed() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostContainer) as? NavHostFragment

        // Back does nothing here while hasVisibleChildFragment is true for the nav host.
        if (navHostFragment?.let { hasVisibleChildFragment(it) } == true) return
        // Otherwise the selected tab's controller pops its own stack first; only when navigateUp
        // reports nothing to pop does the default handling run, which pops a tab switch recorded
        // on the FragmentManager back stack.
        if (true == navControllerRef?.value?.navigateUp()) return

        super.onBackPressed()
    }
    // endregion

    // region Bottom navigation

    fun setupBottomNavigation() {
        // The order matters: the index gives each fragment its tag bottomNavigation#index, and
        // index 0 is the home tab that back navigation returns to. Menu item ids must equal the
        // graph ids, because selection compares selectedItemId with graph.id.
        val navGraphIds =
            listOf(
                R.xml.item,
                R.xml.bill,
                R.xml.documents,
                R.xml.settings
            )

        val bottomNavigationView =
            findViewById<BottomNavigationView>(R.id.bottomNavigation)

        val fragmentManager =
            supportFragmentManager

        val activityIntent =
            intent

        // Maps each graph id, which is also a menu item id, to its fragment tag, so the listeners
        // can find a tab's fragment from a menu item.
        val graphIdToTagMap = SparseArray<String>()
        val selectedNavController = BehaviorSubject.create<NavController>()
        var firstFragmentGraphId = 0

        // one NavHostFragment per tab, only the selected one is shown and resumed
        navGraphIds.forEachIndexed { index, navGraphId ->
            val fragmentTag = "bottomNavigation#$index"

            // Reuses a fragment the FragmentManager restored after recreation; for a new one,
            // commitNow attaches it at once so its navController and graph can be read on the next
            // lines.
            var navHostFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?
            if (navHostFragment == null) {
                navHostFragment = NavHostFragment.create(navGraphId)
                fragmentManager.beginTransaction()
                    .add(R.id.navHostContainer, navHostFragment, fragmentTag)
                    .commitNow()
            }

            val graphId = navHostFragment.navController.graph.id
            if (index == 0) {
                firstFragmentGraphId = graphId
            }
            graphIdToTagMap.put(graphId, fragmentTag)

            // The tab matching the current selection is shown and allowed to reach RESUMED; the
            // rest are hidden and capped at STARTED, keeping their state and back stacks without
            // resume callbacks.
            if (bottomNavigationView.selectedItemId == graphId) {
                selectedNavController.onNext(navHostFragment.navController)
                fragmentManager.beginTransaction()
                    .show(navHostFragment)
                    .setMaxLifecycle(navHostFragment, Lifecycle.State.RESUMED)
                    .commit()
            } else {
                fragmentManager.beginTransaction()
                    .hide(navHostFragment)
                    .setMaxLifecycle(navHostFragment, Lifecycle.State.STARTED)
                    .commit()
            }
        }

        // Mutable state shared by the listeners below: the current tab's tag, and whether it is
        // the home tab, which the back stack listener reads.
        var selectedItemTag: String? = graphIdToTagMap[bottomNavigationView.selectedItemId]
        val firstFragmentTag: String? = graphIdToTagMap[firstFragmentGraphId]
        var isOnFirstFragment = selectedItemTag == firstFragmentTag

        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            if (fragmentManager.isStateSaved) {
                false
            } else {
                val newlySelectedItemTag = graphIdToTagMap[item.itemId]
                if (selectedItemTag != newlySelectedItemTag) {
                    if (newlySelectedItemTag == firstFragmentTag) {
                        // Every non-home switch is recorded under the home tag, so this inclusive
                        // pop clears all of them and home never sits above other tabs in the back
                        // stack.
                        fragmentManager.popBackStack(firstFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }

                    val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment
                    val transaction = fragmentManager.beginTransaction()
                        .show(selectedFragment)
                        .setMaxLifecycle(selectedFragment, Lifecycle.State.RESUMED)
                    // Hides every other tab, not only the previous one, so exactly one
                    // NavHostFragment stays visible.
                    for (position in 0 until graphIdToTagMap.size()) {
                        val tag = graphIdToTagMap.valueAt(position)
                        if (tag != newlySelectedItemTag) {
                            val fragment = fragmentManager.findFragmentByTag(tag)
                            if (fragment != null) {
                                transaction.hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                            }
                        }
                    }
                    // For example, home, then bill, then documents leaves two entries: back shows
                    // bill, then home.
                    if (newlySelectedItemTag != firstFragmentTag) {
                        transaction.addToBackStack(firstFragmentTag)
                    }
                    transaction.setReorderingAllowed(true).commit()

                    selectedItemTag = newlySelectedItemTag
                    isOnFirstFragment = selectedItemTag == firstFragmentTag
                    // Publishing the new controller updates everything that reads
                    // navControllerRef, such as back handling and the options menu.
                    selectedNavController.onNext(selectedFragment.navController)
                    true
                } else {
                    false
                }
            }
        }

        bottomNavigationView.setOnNavigationItemReselectedListener { item ->
            val selectedFragment = fragmentManager.findFragmentByTag(graphIdToTagMap[item.itemId]) as NavHostFragment
            val navController = selectedFragment.navController
            // Reselecting the shown tab pops its graph back to the start destination, keeping that
            // destination on the stack.
            navController.popBackStack(navController.graph.startDestinationId, false)
        }

        // selects the tab whose graph handles the deep link of the intent
        navGraphIds.forEachIndexed { index, navGraphId ->
            val fragmentTag = "bottomNavigation#$index"

            var navHostFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?
            if (navHostFragment == null) {
                navHostFragment = NavHostFragment.create(navGraphId)
                fragmentManager.beginTransaction()
                    .add(R.id.navHostContainer, navHostFragment, fragmentTag)
                    .commitNow()
            }

            // handleDeepLink navigates inside this graph if the activity intent carries a matching
            // deep link; setting selectedItemId then runs the selection listener above, so the
            // listeners must already be attached.
            if (navHostFragment.navController.handleDeepLink(activityIntent) &&
                bottomNavigationView.selectedItemId != navHostFragment.navController.graph.id
            ) {
                bottomNavigationView.selectedItemId = navHostFragment.navController.graph.id
            }
        }

        fragmentManager.addOnBackStackChangedListener {
            val firstFragmentOnBackStack = (0 until fragmentManager.backStackEntryCount)
                .any { fragmentManager.getBackStackEntryAt(it).name == firstFragmentTag }
            // When back removes the last home-tagged entry while another tab is showing, the bar
            // returns to home, whose listener call shows the home fragment.
            if (!isOnFirstFragment && !firstFragmentOnBackStack) {
                bottomNavigationView.selectedItemId = firstFragmentGraphId
            }

            // A controller left with no current destination is sent back into its graph by
            // navigating to the graph id.
            selectedNavController.value?.let { controller ->
                if (controller.currentDestination == null) {
                    controller.navigate(controller.graph.id)
                }
            }
        }

        // Assigned last, so navControllerRef is set only once all tabs and listeners are ready.
        navControllerRef = selectedNavController
    }
    // endregion

    // region Dialogs

    fun isDialogNotShowing(tag: String): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        // True when no DialogFragment has this tag, even if a fragment of another type uses it.
        return fragment !is DialogFragment
    }

    fun dismissDialogs(vararg tags: String) {
        tags.forEach { tag ->
            val fragment = supportFragmentManager.findFragmentByTag(tag)
            if (fragment is DialogFragment) {
                fragment.dismiss()
            }
        }
    }

    /**
     * Device expiry outranks license expiry, which outranks the upgrade prompt: a higher dialog
     * dismisses lower ones, a lower one is not shown while a higher one is up, and none is shown
     * twice. Unknown tags are ignored.
     */
    fun showDialogByTag(tag: String) {
        when (tag) {
            "LicenseExpiredDialog" -> {
                if (isDialogNotShowing("DeviceExpiredDialog")) {
                    dismissDialogs("ForceUpgradeDialog")
                    if (isDialogNotShowing("LicenseExpiredDialog")) {
                        LicenseExpiredDialog().apply {
                            show(supportFragmentManager, "LicenseExpiredDialog")
                        }
                    }
                }
            }

            "DeviceExpiredDialog" -> {
                dismissDialogs("LicenseExpiredDialog", "ForceUpgradeDialog")
                if (isDialogNotShowing("DeviceExpiredDialog")) {
                    DeviceExpiredDialog().apply {
                        show(supportFragmentManager, "DeviceExpiredDialog")
                    }
                }
            }

            "ForceUpgradeDialog" -> {
                if (isDialogNotShowing("DeviceExpiredDialog") &&
                    isDialogNotShowing("LicenseExpiredDialog") &&
                    isDialogNotShowing("ForceUpgradeDialog")
                ) {
                    ForceUpgradeDialog().apply {
                        show(supportFragmentManager, "ForceUpgradeDialog")
                    }
                }
            }
        }
    }
    // endregion
}
