/*
 * Runs the organization screen: it inflates fragment_organization, sets shared-element enter and
 * return transitions, and on every resume wires the views to the view model through RxJava. The
 * view model's observe stream is built on a background scheduler and delivered on the main thread.
 * Clicks on back, cancel and save, and text edits on description, VAT number, address, zipcode,
 * city and district, each go to a handler constructed from this fragment. Each subscription is
 * added to the inherited disposables container. The country picker writes directly into the view
 * model's current organization value.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.OneArgDispatcher
import androidx.navigation.fragment.navArgs
import com.jakewharton.rxbinding4.view.focusChanges
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.viewmodel.OrganizationViewModel
import com.fenvevo.base.common.extensions.viewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import rx.AppSchedulers
import app.callbacks.debounceClicksLong
import app.callbacks.observeSelection
import app.ui.BaseScreenFragment
import app.ui.HandleAuthErrorContinuation
import app.ui.OrganizationFragmentArgs
import androidx.navigation.internal.ProvisionSupplier
import androidx.navigation.internal.k
import androidx.navigation.internal.n_2
import androidx.work.impl.model.ActionHandler
import app.billing.SaveValidationTask
import app.callbacks.ReceiptsBase
import app.callbacks2.ColumnFilter
import app.callbacks2.FragmentActions
import app.compose.ViewCallback

class OrganizationFragment : BaseScreenFragment() {

    /**
     * The view model is created lazily when viewModel is first read, which happens in onResume.
     * The object ProvisionSupplier(this, 4).invoke() returns is cast to OrganizationViewModel, so
     * any other type throws ClassCastException at that first read.
     */
    private val viewModelDelegate = lazy { ProvisionSupplier(this, 4).invoke() as OrganizationViewModel }
    private val navArgsDelegate = navArgs<OrganizationFragmentArgs>()
    /**
     * OrganizationFragmentBinder turns the root view into FragmentOrganizationBinding. binding is
     * first read in onResume, after onCreateView has returned the inflated layout the binder
     * needs.
     */
    private val bindingDelegate = viewBinding(OrganizationFragmentBinder)

    val viewModel by viewModelDelegate
    val args by navArgsDelegate
    val binding by bindingDelegate

    /**
     * Transitions are set in onCreate, before the view exists, so they are in place when the
     * fragment enters with shared elements and when it is popped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = TransitionInflater.from(context)
            .inflateTransition(R.transition.settings_second_level_enter_shared)
        sharedElementReturnTransition = TransitionInflater.from(context)
            .inflateTransition(R.transition.settings_second_level_return_shared)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_organization, container, false)
    }

    override fun onResume() {
        super.onResume()

        // defer postpones the call to viewModel.observe until subscription, so subscribeOn makes
        // that call and the upstream work run on the background scheduler. Items reach
        // OneArgDispatcher on the main thread.
        disposables.add(
                Observable.defer(viewModel::observe).subscribeOn(AppSchedulers.background())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            OneArgDispatcher(this, 3).invoke(it)
                        }
        )

        binding.country.setOnCountryChangeListener {
            // If organizationSubject holds no value, the safe call skips the write, so a country
            // picked before an organization is present is not stored. Otherwise the picker's
            // selectedCountryNameCode replaces the stored country.
            viewModel.organizationSubject.value?.country = binding.country.selectedCountryNameCode
        }

        disposables.add(
          binding.toolbarBack.debounceClicksLong()
            .subscribe { requireActivity().onBackPressed() }
        )

        disposables.add(
          binding.cancel.debounceClicksLong()
            .subscribe { requireActivity().onBackPressed() }
        )

        // Work after a save click runs off the main thread, the result is handled back on it
        disposables.add(
            binding.save
                .debounceClicksLong()
                .observeOn(AppSchedulers.io())
                .map {
                    SaveValidationTask(viewModel, 1).call()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { FragmentActions(this, 8).invoke(it) }
        )

        // skipInitialValue drops the event RxBinding emits with the current text on subscription,
        // so a resume does not feed the existing text back to the handler. The same holds for
        // every field below.
        disposables.add(
            binding.description
                .afterTextChangeEvents()
                .skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    ReceiptsBase(this, 5).invoke(it)
                }
        )

        disposables.add(
            binding.vatNumber
                .afterTextChangeEvents()
                .skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    ColumnFilter(this, 8).invoke(it)
                }
        )

        disposables.add(
            binding.address
                .afterTextChangeEvents()
                .skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    k(this, 10).invoke(it)
                }
        )

        disposables.add(
            binding.zipcode
                .afterTextChangeEvents()
                .skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    ActionHandler(this, 10).invoke(it)
                }
        )

        disposables.add(
            binding.city
                .afterTextChangeEvents()
                .skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    n_2(this, 7).invoke(it)
                }
        )

        disposables.add(
            binding.description.focusChanges()
                .skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                }
        )

        // Selections on district go to HandleAuthErrorContinuation, while its text edits go to the
        // separate subscription further down.
        val districtFlow = binding.district.observeSelection<Any>()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(
            districtFlow.subscribe {
                HandleAuthErrorContinuation(this, 8).invoke(it)
            }
        )

        disposables.add(
            binding.district
                .afterTextChangeEvents()
                .skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    ViewCallback(this, ViewCallback.CUSTOM_ID_TEXT_CHANGE_EVENT_BASE).invoke(it)
                }
        )
    }
}
