/*
 * Shows one category's description in an editable field and lets the user save it or leave.
 * onResume does all the wiring: the viewModel's category fills the field, user edits flow back
 * through setDescription, save calls saveCategory off the main thread, back and cancel navigate
 * up, and focus changes clear the field's error. Every subscription is added to disposables, so
 * each onResume adds a new set.
 */
package com.torvifen.cassanova.lite.ui.fragment

import com.jakewharton.rxbinding4.widget.textChanges
import com.jakewharton.rxbinding4.view.focusChanges
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.databinding.FragmentCategoryBinding
import com.torvifen.cassanova.lite.viewmodel.CategoryViewModel
import com.fenvevo.base.common.extensions.viewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rx.AppSchedulers
import app.callbacks.ReceiptsBase
import app.callbacks.debounceClicksLong
import app.ui.BaseScreenFragment
import app.ui.CategoryFragmentArgs
import app.items.mapper.CategoryItemSupplier

class CategoryFragment : BaseScreenFragment() {

    /**
     * Scoped to this fragment and created on first use in onResume, when the fragment is already
     * attached; it starts with the argument's category, or a new one (CategoryItemSupplier kind 4).
     */
    val viewModel by lazy { CategoryItemSupplier(this, 4)() as CategoryViewModel }
    val navArgs: CategoryFragmentArgs by navArgs()
    /**
     * CategoryViewBinder supplies these views and throws if any view it requires is absent.
     */
    val binding: FragmentCategoryBinding by viewBinding(CategoryViewBinder)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both shared-element transitions are set in onCreate, so they are in place before the
        // screen first enters or returns.
        sharedElementEnterTransition =
                TransitionInflater.from(context).inflateTransition(R.transition.settings_second_level_enter_shared)
        sharedElementReturnTransition =
                TransitionInflater.from(context).inflateTransition(R.transition.settings_second_level_return_shared)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_category, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Observed on the main thread because setText touches the view; any text set here reaches
        // setDescription as a change through the textChanges subscription below.
        val disposable = viewModel.category.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            binding.description.setText(it.description)
        }
        disposables.add(disposable)

        disposables.add(binding.categoryToolbarBack.debounceClicksLong().subscribe {
            findNavController().navigateUp()
        })

        disposables.add(binding.cancel.debounceClicksLong().subscribe {
            findNavController().navigateUp()
        })

        // Saving runs on the background scheduler; its problems reach ReceiptsBase id 3 on the main
        // thread: none goes back, else the description shows its error and a snackbar.
        disposables.add(binding.save.debounceClicksLong().observeOn(AppSchedulers.background())
                .map { viewModel.saveCategory() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReceiptsBase(this, 3)::invoke))

        val descriptionChanges = binding.description.textChanges()
        // skipInitialValue drops the text RxBinding emits on subscribe, so a resume alone pushes
        // nothing into the viewModel.
        disposables.add(descriptionChanges.skipInitialValue().subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.setDescription(it.toString())
                })

        val descriptionEvents = binding.description.focusChanges()
        // The initial focus state is skipped as well, so only a real gain or loss of focus clears
        // the error.
        disposables.add(descriptionEvents.skipInitialValue().subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.descriptionLayout.error = null
                })
    }
}
