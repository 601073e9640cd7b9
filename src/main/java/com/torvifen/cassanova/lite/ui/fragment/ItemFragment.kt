/*
 * Shows an editing screen for one item's description, price, department and category, linking the
 * form to an ItemViewModel in both directions. In onResume, each view event (clicks, text edits,
 * drop-down picks, focus) becomes an Rx subscription that calls a view-model setter or navigates.
 * In onViewCreated, the view model's item and category streams are observed on the main thread and
 * written back into the views through showItem. All subscriptions are added to the inherited
 * disposables container. Each category emission rebinds that drop-down's adapter and then replays
 * showItem, so the item's category is selected after the list it belongs to is present.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.ZeroArgDispatcher
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.work.impl.model.ActionHandler

import com.jakewharton.rxbinding4.view.focusChanges
import com.jakewharton.rxbinding4.widget.textChanges
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.lite.databinding.FragmentItemBinding
import com.torvifen.cassanova.lite.viewmodel.ItemViewModel

import com.fenvevo.base.common.extensions.viewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import app.ui.BaseScreenFragment
import app.ui.ItemFragmentArgs
import app.callbacks.FlowSchedulers
import app.callbacks.debounceClicksLong
import app.callbacks.filterItems
import app.callbacks.observeSelection
import app.callbacks.bindAdapter
import app.billing.CategoryLabel
import app.billing.DepartmentLabel
import app.items.mapper.CategoryItemSupplier
import app.ui.adapter.ObjectDropdownAdapter2
import app.ui.adapter.ReferenceDropdownAdapter

/**
 * Has no state of its own beyond the lazily built view model; everything else is read from the
 * binding or the view model on demand.
 */
class ItemFragment : BaseScreenFragment() {
    /**
     * Binds to the layout inflated in onCreateView, so it is only read from lifecycle methods that
     * run after the view exists.
     */
    val binding by viewBinding(FragmentItemBinding::bind)
    val navArgs: ItemFragmentArgs by navArgs()
    /** Starts with the argument's item, or a new one (CategoryItemSupplier kind 5). */
    val viewModel: ItemViewModel by lazy { CategoryItemSupplier(this, 5)() as ItemViewModel }

    // region Lifecycle management
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both transitions animate the shared element, one on entering the screen and one on
        // returning to the previous screen.
        sharedElementEnterTransition = TransitionInflater.from(context)
            .inflateTransition(R.transition.settings_second_level_enter_shared)
        sharedElementReturnTransition = TransitionInflater.from(context)
            .inflateTransition(R.transition.settings_second_level_return_shared)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_item, container, false)

    override fun onResume() {
        super.onResume()

        // The toolbar back button and Cancel both leave the screen without calling save, so
        // unsaved edits are dropped.
        disposables.add(
            binding.itemToolbarBack.debounceClicksLong()
                .subscribe({ findNavController().navigateUp() }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )

        disposables.add(
            binding.cancel.debounceClicksLong()
                .subscribe({ findNavController().navigateUp() }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )

        // Save off the main thread; its validation errors reach ActionHandler kind 8 on the main
        // thread: none goes back (onItemValid), else each field shows its error and a snackbar.
        disposables.add(
            binding.save.debounceClicksLong()
                .observeOn(FlowSchedulers.io())
                .map {
                    // Runs on the io scheduler so the save never blocks the UI.
                    viewModel.save()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActionHandler(this, 8)::invoke, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )

        // skipInitialValue stops the text already in the field at subscription time from being
        // sent back to the view model; each later edit passes the whole raw string, not a parsed
        // number.
        disposables.add(
            binding.price.textChanges()
                .skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewModel.setPrice(it.toString()) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )

        disposables.add(
            binding.description.textChanges()
                .skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewModel.setDescription(it.toString()) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )

        // Only the department inside the chosen label is forwarded, not the label itself.
        disposables.add(
            binding.department.observeSelection<DepartmentLabel>()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewModel.selectDepartment(it.department) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )

        disposables.add(
            binding.category.observeSelection<CategoryLabel>()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewModel.selectCategory(it.category) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )

        // skipInitialValue ignores the focus state at subscription time, so text is selected only
        // on a real focus gain and typing then replaces the whole description.
        disposables.add(
            binding.description.focusChanges()
                .skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ hasFocus -> if (hasFocus) binding.description.selectAll() }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The department drop-down lists the stored departments (ZeroArgDispatcher kind 6).
        @Suppress("UNCHECKED_CAST")
        binding.department.bindAdapter(ReferenceDropdownAdapter(requireContext(), ZeroArgDispatcher(viewModel, 6)() as List<DepartmentLabel>))

        // Every item emission rewrites all fields through showItem, replacing whatever text the
        // user has in them.
        disposables.add(
            viewModel.item.hide()
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showItem, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )

        disposables.add(
            viewModel.categories.hide()
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ categories ->
                    binding.category.bindAdapter(ObjectDropdownAdapter2(requireContext(), categories))
                    // The item's own category is picked again once the list is in.
                    viewModel.item.value?.let { showItem(it) }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )

        // The price field shows the view model's currency code as a fixed suffix, so the typed
        // text holds only the amount.
        binding.priceLayout.suffixText = viewModel.currency.code
    }
    // endregion

    /** The item was saved: back to the list. */
    fun onItemValid() {
        findNavController().navigateUp()
    }

    /**
     * Fills every field from the given item, choosing drop-down entries by matching department and
     * category ids.
     */
    fun showItem(item: Item) {
        // A null description falls back to descriptionLabel.
        binding.description.setText(item.description ?: item.descriptionLabel)
        // If no label has a matching id, no department is selected; the same holds for the
        // category below.
        binding.department.filterItems<DepartmentLabel> { it.department.id == item.idDepartment }
        binding.category.filterItems<CategoryLabel> { it.category.id == item.idCategory }
        // Only the first price entry is shown, written by toPlainString so no exponent appears
        // (e.g. 2.50 stays "2.50"); a null or empty price list gives null text.
        binding.price.setText(item.price?.firstOrNull()?.price?.toPlainString())
        // Save stays enabled when local is true or null and is disabled only when local is exactly
        // false.
        binding.save.isEnabled = item.local != false
    }
}
