/*
 * Edits the company's details in an eleven-field form. onResume wires the screen:
 * companyInfoSubject from the viewModel fills every field, edits to the name and email fields go
 * to the viewModel as they happen, and the save button and the email field's editor action share
 * one save pipeline. Back and cancel navigate up without calling save. The private subject is what
 * lets the editor action join that pipeline alongside the button's clicks.
 */
package com.torvifen.cassanova.lite.ui.fragment

import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.databinding.FragmentCompanyInfoBinding
import com.torvifen.cassanova.lite.viewmodel.CompanyInfoViewModel
import com.fenvevo.base.common.extensions.viewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import rx.AppSchedulers
import app.callbacks.debounceClicksLong
import app.ui.BaseScreenFragment
import androidx.navigation.internal.n_2
import androidx.work.impl.model.ActionHandler

class CompanyInfoFragment : BaseScreenFragment() {

    /**
     * ViewModelProvider(this) scopes it to this fragment, so it survives configuration changes;
     * lazy creates it at first use in onResume, when the fragment is attached.
     */
    val viewModel by lazy { ViewModelProvider(this)[CompanyInfoViewModel::class.java] }
    val binding: FragmentCompanyInfoBinding by viewBinding(CompanyInfoViewBinder)

    // Save requests that do not come from the save button
    private val subject = PublishSubject.create<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only an enter shared-element transition is set; unlike the category screen, there is no
        // return transition.
        sharedElementEnterTransition =
                TransitionInflater.from(context).inflateTransition(R.transition.settings_first_level_shared)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_company_info, container, false)
    }

    override fun onResume() {
        super.onResume()
        disposables.add(binding.companyInfoToolbarBack.debounceClicksLong().subscribe {
            findNavController().navigateUp()
        })

        // Read on the background scheduler and applied on the main thread; each emission
        // overwrites all eleven fields, so unsaved edits are replaced.
        val disposable =
                viewModel.companyInfoSubject.hide().subscribeOn(AppSchedulers.background()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe { companyViewModel ->
                            binding.companyName.apply {
                                setText(companyViewModel.name)
                                // Puts the cursor after the new text, e.g. at 9 for a
                                // nine-character name; the same step follows each of the other
                                // setText calls.
                                setSelection(text!!.length)
                            }
                            binding.fiscaleCode.apply {
                                setText(companyViewModel.cf)
                                setSelection(text!!.length)
                            }
                            binding.group.apply {
                                setText(companyViewModel.brand)
                                setSelection(text!!.length)
                            }
                            binding.vatNumber.apply {
                                setText(companyViewModel.vatNumber)
                                setSelection(text!!.length)
                            }
                            binding.address.apply {
                                setText(companyViewModel.street)
                                setSelection(text!!.length)
                            }
                            binding.phoneNumber.apply {
                                setText(companyViewModel.phoneNumber)
                                setSelection(text!!.length)
                            }
                            binding.city.apply {
                                setText(companyViewModel.city)
                                setSelection(text!!.length)
                            }
                            binding.zipCode.apply {
                                setText(companyViewModel.zipcode)
                                setSelection(text!!.length)
                            }
                            binding.country.apply {
                                setText(companyViewModel.country)
                                setSelection(text!!.length)
                            }
                            binding.email.apply {
                                setText(companyViewModel.email)
                                setSelection(text!!.length)
                            }
                            binding.district.apply {
                                setText(companyViewModel.district)
                                setSelection(text!!.length)
                            }

                        }
        disposables.add(disposable)

        // Cancel leaves the same way as the toolbar back control, with no save.
        disposables.add(binding.cancel.debounceClicksLong().subscribe {
            findNavController().navigateUp()
        })

        // Any editor action on the email field, such as the keyboard's done key, requests a save;
        // returning true reports it as handled, so the default action does not also run.
        binding.email.setOnEditorActionListener { _, _, _ ->
            subject.onNext(Unit)
            true
        }

        // There is no skipInitialValue here: the current text is emitted on subscribe, so setMail
        // receives the field's value at every resume and again whenever companyInfoSubject
        // rewrites it.
        disposables.add(binding.email.textChanges().subscribe {
            viewModel.setMail(it.toString())
        })

        // The same holds for companyName and setBusinessName; no other field is forwarded to the
        // viewModel as it changes.
        disposables.add(binding.companyName.textChanges().subscribe {
            viewModel.setBusinessName(it.toString())
        })

        // Button clicks and email editor actions share one path: save on the background scheduler
        // with the form's fields (ActionHandler kind 4), then on the main thread n_2 kind 2 marks the
        // fields of the errors, or navigates up once saved. The merge is subscribed on the main
        // thread because the click stream is built on a view.
        disposables.add(Observable.merge(binding.save.debounceClicksLong(), subject)
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AppSchedulers.background())
                .map { viewModel.saveCompany(ActionHandler(this, 4)::invoke) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(n_2(this, 2)::invoke))
    }

    fun onValidationPassed() {
        findNavController().navigateUp()
    }
}
