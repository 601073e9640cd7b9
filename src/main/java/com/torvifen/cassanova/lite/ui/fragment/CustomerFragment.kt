/*
 * Shows an editable customer form: the view model is handed the navigation argument's customer,
 * the loaded customer fills the fields, and every edit, country pick and focus loss is pushed back
 * into the view model as it happens. Back and cancel only navigate up, while save runs
 * saveCustomer off the main thread and passes its result to l_2 on the main thread. All
 * subscriptions are collected in disposables and are created again on every resume.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.internal.l_2
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jakewharton.rxbinding4.view.focusChanges
import com.jakewharton.rxbinding4.widget.textChanges
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.databinding.FragmentCustomerBinding
import com.torvifen.cassanova.lite.viewmodel.CustomerViewModel
import com.fenvevo.base.common.extensions.viewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import rx.AppSchedulers
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.itemClickEvents
import app.ui.BaseScreenFragment
import app.ui.CustomerFragmentArgs

class CustomerFragment : BaseScreenFragment() {
    /**
     * Created on first access, not when the fragment is built; that first access is the only one
     * that calls edit with args.customer, so later reads reuse the same model without editing it
     * again.
     */
    val viewModel: CustomerViewModel by lazy { ViewModelProvider(this)[CustomerViewModel::class.java].also { it.edit(args.customer) } }
    val args: CustomerFragmentArgs by navArgs()
    /**
     * Binds to the view inflated in onCreateView, so it may only be read after that view exists,
     * as it is in onResume.
     */
    val binding by viewBinding(FragmentCustomerBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared-element transitions for entering and returning are read from transition resources
        // before any view is created.
        sharedElementEnterTransition = TransitionInflater.from(context)
            .inflateTransition(R.transition.settings_second_level_enter_shared)
        sharedElementReturnTransition = TransitionInflater.from(context)
            .inflateTransition(R.transition.settings_second_level_return_shared)
    }

    /**
     * Inflates without attaching to the container, because the fragment system adds the returned
     * view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_customer, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Load the customer off the main thread and fill the form with it
        disposables.add(
            Observable.fromCallable { viewModel.loadCustomer() }
                .subscribeOn(AppSchedulers.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { customer ->
                    binding.description.setText(customer.name)
                    // The text watchers below are registered during this same onResume, before
                    // this result can arrive on the main thread, so each setText here also reaches
                    // the matching view-model setter.
                    binding.address.setText(customer.street)
                    binding.zipcode.setText(customer.zipcode)
                    binding.city.setText(customer.city)
                    binding.district.setText(customer.district)
                    binding.taxCode.setText(customer.taxCode)
                }
        )
        // Back and cancel both leave without calling saveCustomer.
        disposables.add(binding.toolbarBack.clicks().subscribe { findNavController().navigateUp() })
        disposables.add(binding.cancel.clicks().subscribe { findNavController().navigateUp() })
        // Passes the picked country's name code, not its display name, to the view model.
        binding.country.setOnCountryChangeListener {
            viewModel.setCountry(binding.country.selectedCountryNameCode)
        }
        // Saving runs in the background; its problems reach l_2 kind 2 on the main thread: none goes
        // back (onValidationPassed), else each field shows its error and a snackbar.
        disposables.add(
            binding.save.clicks()
                .observeOn(AppSchedulers.background())
                .map { viewModel.saveCustomer() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l_2(this, 2)::invoke)
        )
        // skipInitialValue drops the text present when the subscription starts, so only later
        // changes call setDescription, including the change made by the load above.
        disposables.add(
            binding.description.textChanges().skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.setDescription(it.toString()) }
        )
        disposables.add(
            binding.taxCode.textChanges().skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.setTaxCode(it.toString()) }
        )
        disposables.add(
            binding.address.textChanges().skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.setAddress(it.toString()) }
        )
        disposables.add(
            binding.zipcode.textChanges().skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.setZipcode(it.toString()) }
        )
        disposables.add(
            binding.city.textChanges().skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.setCity(it.toString()) }
        )
        // Validation runs only when the description loses focus; the focus state at subscription
        // is skipped, so resuming by itself never triggers it.
        disposables.add(
            binding.description.focusChanges().skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { hasFocus -> if (!hasFocus) viewModel.validateDescription() }
        )
        // Picking an entry from the district list clears its focus, while the picked text still
        // reaches setDistrict through the watcher below.
        disposables.add(
            binding.district.itemClickEvents()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { binding.district.clearFocus() }
        )
        // The district watcher feeds setDistrict like the other fields, but only the description
        // gets the focus-loss validation.
        disposables.add(
            binding.district.textChanges().skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.setDistrict(it.toString()) }
        )
    }

    /** The customer was saved: back to the list. */
    fun onValidationPassed() {
        // Uses the same navigation as back and cancel, so a saved form leaves this screen the same
        // way an abandoned one does.
        findNavController().navigateUp()
    }
}
