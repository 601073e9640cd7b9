/*
 * Acts as a base activity that checks login state before it sets anything up, fixes the screen
 * orientation by device type, makes the action bar home button act as back, and sends all fragment
 * display through one method that replaces the fragment and commits. onCreate takes its
 * collaborators from BaseCommonInjectionManager. It then either leaves early, when no user is
 * logged in and a token is required, or finishes its setup and calls the subclass's onSafeCreate
 * last. onResume reads and clears an app-in-background flag on the shared ConfigProvider. Forward
 * navigation and back presses play opposite slide animations.
 */
package com.fenvevo.base.common.ui;

import support.LogUtils;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvevo.base.common.R;
import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.LoginStateProvider;
import com.fenvevo.base.common.di.BaseCommonInjectionManager;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.base.common.token.ExpiredTokenHandler;
import com.fenvevo.base.common.util.DeeplinkHelper;
import com.fenvevo.base.common.util.ViewUtils;

/**
 * Base class for activity showing fragments and managing fragment transactions.
 *
 * Tablets follow the user's orientation, phones use the user's portrait orientation unless
 * {@link #withOrientation()} returns false.
 */
public abstract class SumUpBaseActivity extends AppCompatActivity {

    /**
     * Set at the start of onCreate and null until then; it is public so subclasses can read the
     * shared configuration.
     */
    public ConfigProvider mConfigProvider;

    /**
     * Set in onCreate and used again in onResume, so onResume depends on onCreate having run
     * first.
     */
    private LoginStateProvider mLoginStateProvider;
    private AccessTokenChecker mAccessTokenChecker;

    /**
     * Called at the end of onCreate, once the activity may be shown.
     *
     * @param savedInstanceState
     */
    public abstract void onSafeCreate(Bundle savedInstanceState);

    /**
     * Override if the activity may be opened without a logged in user.
     *
     * @return true if request of accessToken is necessary
     */
    public boolean requiresAccessToken() {
        // With the default of true, an activity opened without a logged-in user is sent away in
        // onCreate and never reaches onSafeCreate.
        return true;
    }

    /**
     * On a phone, returning false leaves the requested orientation unset. Tablets ignore this
     * value.
     */
    public boolean withOrientation() {
        return true;
    }

    /**
     * Plays the slide-in-left and slide-out-right pair; onBackPressed runs it after going back,
     * and animateUp is the mirror used when moving forward.
     */
    public void animateDown() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void animateUp() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Replaces the main container without adding to the back stack, using fade enter and exit
     * animations; the two -1 values mean there are no pop animations.
     */
    public void fadeInFragment(Fragment fragment) {
        showFragment(R.id.fragment_container, fragment, false, R.anim.fade_in, R.anim.fade_out, -1,
                -1);
    }

    @Nullable
    public Fragment getCurrentFragment() {
        // Returns null when the main container holds no fragment.
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public Fragment getFragment(Class<? extends Fragment> fragmentClass) {
        // Looks up by simple class name, which is the tag showFragment uses by default, so this
        // finds fragments that were shown without an explicit tag.
        return getFragment(fragmentClass.getSimpleName());
    }

    public Fragment getFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * @return true if activity is neither destroyed nor finishing
     */
    public boolean isActivityAlive() {
        return !(isFinishing() || isDestroyed());
    }

    @Override
    public void onBackPressed() {
        LogUtils.logVerbose("onBackPressed() " + getClass().getName());
        super.onBackPressed();
        // Runs after super so the animation applies to the transition that the back press just
        // started.
        animateDown();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // All collaborators are fetched before the login check, because both branches below need
        // them.
        mConfigProvider = BaseCommonInjectionManager.getInstance(ConfigProvider.class);
        mLoginStateProvider = BaseCommonInjectionManager.getInstance(LoginStateProvider.class);
        mAccessTokenChecker = BaseCommonInjectionManager.getInstance(AccessTokenChecker.class);
        final ExpiredTokenHandler expiredTokenHandler = BaseCommonInjectionManager
                .getInstance(ExpiredTokenHandler.class);

        final AffiliateHelper affiliateHelper = BaseCommonInjectionManager
                .getInstance(AffiliateHelper.class);

        // super.onCreate must still be called on this path, and it gets null so no saved fragment
        // state is restored; after that the rest of the setup, including onSafeCreate, is skipped.
        if (!mLoginStateProvider.isLoggedIn() && requiresAccessToken()) {
            super.onCreate(null);
            // In SDK mode the affiliate helper is told to cancel the call, and this branch does
            // not call finish itself. Otherwise the user is redirected to login with any deep link
            // from the intent, and the activity finishes.
            if (mConfigProvider.isSdk()) {
                affiliateHelper.cancelAffiliateCallNotLoggedIn(
                        this, "Log in first before proceeding");
            } else {
                LogUtils
                        .logWarning("App was killed in the background, redirecting to login");
                expiredTokenHandler
                        .redirectToLogin(DeeplinkHelper.retrieveDeepLink(getIntent()));
                finish();
            }
            return;
        }

        super.onCreate(savedInstanceState);

        // R.bool.isTablet decides the policy: tablets follow the user's rotation, phones lock to
        // the user's portrait orientation unless withOrientation returns false.
        if (getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else if (!withOrientation()) {
            LogUtils
                    .logVerbose("No orientation set, it should follow the orientation of the " +
                            "activity below it, see comment around TransactionStateActivity in " +
                            "AndroidManifest.");
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        }

        // Runs after super.onCreate, when the support action bar is available.
        setUpActionBar();

        // Invalidates the options menu on every back stack change so the menu is rebuilt for the
        // new top fragment.
        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        supportInvalidateOptionsMenu();
                    }
                });
        // Called last, so subclasses start with the orientation, action bar and back stack
        // listener already in place.
        onSafeCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        // The home (up) button takes the same path as back, including animateDown.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the token check, so a single return from background triggers
        // at most one check, and only for a logged-in user.
        if (mConfigProvider.isAppInBackground()) {
            LogUtils.logDebug("Resuming app from background");
            mConfigProvider.setAppInBackground(false);

            if (mLoginStateProvider.isLoggedIn()) {
                // Delegate token check to a more specialized class
                mAccessTokenChecker.checkAccessToken();
            }
        }
    }

    public void onSafeBackPressed() {
        // Skips the back action while the activity is finishing or being recreated for a
        // configuration change, for example when the call comes from a late callback.
        if (!isFinishing() && !isChangingConfigurations()) {
            onBackPressed();
        }
    }

    public void setLabel(int labelId, int value) {
        // For example, a value of 42 is shown as the text "42".
        setLabel(labelId, Integer.toString(value));
    }

    public void setLabel(int labelId, CharSequence text) {
        ViewUtils.setLabel(this, labelId, text);
    }

    /**
     * Overriding in child classes will effect navigation buttons in the application
     */
    public void setUpActionBar() {

        // Only adds the up arrow when the theme supplies an action bar; otherwise nothing happens.
        if (getSupportActionBar() != null) {
            LogUtils
                    .logDebug("Default action bar provided by system, showing back button");

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void showFragment(Fragment fragment, boolean addToBackStack) {
        showFragment(R.id.fragment_container, fragment, addToBackStack);
    }

    public void showFragment(Fragment fragment, String tag, boolean addToBackStack) {
        // Passing -1 for all four animations means no custom animations are set.
        showFragment(R.id.fragment_container, fragment, tag, addToBackStack, -1, -1, -1, -1);
    }

    public void showFragment(int containerId, Fragment fragment, boolean addToBackStack) {
        showFragment(containerId, fragment, addToBackStack, -1, -1, -1, -1);
    }

    public void showFragment(int containerId, Fragment fragment, boolean addToBackStack,
            int enterAnimation,
            int exitAnimation, int popEnterAnimation, int popExitAnimation) {
        // The tag defaults to the fragment's simple class name, which matches the lookup in
        // getFragment(Class).
        showFragment(containerId, fragment, fragment.getClass().getSimpleName(), addToBackStack,
                enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation);
    }

    public void showFragment(int containerId, Fragment fragment, String tag,
            boolean addToBackStack, int enterAnimation, int exitAnimation, int popEnterAnimation,
            int popExitAnimation) {
        // No transaction is started on a finishing activity; the call just logs and returns.
        if (isFinishing()) {
            LogUtils.logInfo("Activity is finishing, not showing fragment");
            return;
        }

        LogUtils.logDebug("showFragment() " + fragment.getClass().getSimpleName());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (addToBackStack) {
            // The default open transition is used only when neither pop animation is given; enter
            // and exit animations below can still be set as well.
            if (popEnterAnimation == -1 && popExitAnimation == -1) {
                // Default transition when no pop animations are given
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            }
            // Add the transaction to the back stack
            fragmentTransaction.addToBackStack(null);
        }
        // If any one of the four ids is not -1, all four are passed to setCustomAnimations, with
        // the remaining -1 values left as they are. For example, slideInFragment passes two slide
        // ids and two -1 pops.
        if (enterAnimation != -1 || exitAnimation != -1 || popEnterAnimation != -1
                || popExitAnimation != -1) {
            fragmentTransaction.setCustomAnimations(enterAnimation, exitAnimation,
                    popEnterAnimation, popExitAnimation);
        }
        // replace removes whatever fragments are currently in the container before adding this one
        // under the tag.
        fragmentTransaction.replace(containerId, fragment, tag);
        // This commit does not throw after onSaveInstanceState, but the change can be lost if the
        // activity is later restored from saved state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void slideInFragment(Fragment fragment) {
        // Forward-style slide with no back stack entry, the same as fadeInFragment but with slide
        // animations.
        showFragment(
                R.id.fragment_container,
                fragment,
                /* addToBackStack */ false,
                /* enterAnimation */ R.anim.slide_in_right,
                /* exitAnimation */  R.anim.slide_out_left,
                /* popEnterAnimation */ -1,
                /* popExitAnimation */ -1);
    }

    @Override
    public void startActivity(final Intent intent) {
        super.startActivity(intent);
        // Every activity started from a subclass gets the forward slide, the mirror of the one
        // used when going back.
        animateUp();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        animateUp();
    }
}
