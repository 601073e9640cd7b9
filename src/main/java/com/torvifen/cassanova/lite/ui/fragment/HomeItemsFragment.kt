/*
 * Shows the home screen's item tiles and connects them, the category and variation popups and the
 * last-product row to the view model and to the shared bill. Every time the fragment resumes, it
 * subscribes a set of Rx streams from the view model, the cart and clicks on the views, and adds
 * each subscription to `disposables`. onViewCreated wires the category dropdown and the navigation
 * to the departments keypad. A tapped tile goes through animateItemToBill, which flies a snapshot
 * of the tile to the bill total button and only then calls viewModel.addItem. Items and bill
 * events from the view model are then passed to billViewModel.billMachine, whose bill state comes
 * back to the last-product row.
 */
package com.torvifen.cassanova.lite.ui.fragment

import io.reactivex.rxjava3.core.Observable
import com.torvifen.cassanova.lite.ui.activity.BaseActivity
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import androidx.fragment.app.viewModels
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.lite.databinding.FragmentHomeItemsBinding
import com.torvifen.cassanova.lite.databinding.SearchPanelBinding
import com.torvifen.cassanova.lite.viewmodel.HomeItemsViewModel
import rx.AppSchedulers
import app.billing.HomeItemLayoutType
import app.billing.ViewModelCallable2
import app.callbacks.observeSelection
import app.callbacks.PaginationScrollListener
import com.jakewharton.rxbinding4.view.clicks
import app.payment2.ProcedureState
import variation.VariationMode
import variation.VariationModeAdapter
import variation.VariationType
import variation.VariationTypeAdapter
import variation.VariationTypeItem
import app.ui.ViewBindingDelegate2
import app.ui.ActionHandler
import app.ui.MultiEventHandler
import app.callbacks2.FragmentActions
import androidx.recyclerview.widget.RecyclerView

class HomeItemsFragment : BillFragment() {

    val binding: FragmentHomeItemsBinding by ViewBindingDelegate2(
        FragmentHomeItemsBinding::bind,
        R.layout.fragment_home_items,
        this
    )
    /**
     * Inflated once and used as searchPopup's content, so the same panel views are reused each
     * time the popup is shown.
     */
    val searchBinding by lazy { SearchPanelBinding.inflate(layoutInflater) }
    val viewModel: HomeItemsViewModel by viewModels()
    /**
     * Cleared and refilled from itemCategories in onResume; its positions are the indexes passed
     * to selectCategory.
     */
    private val categoriesAdapter by lazy {
        ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
    }
    /**
     * Its events stream starts viewModel.refresh in onResume.
     */
    private val refreshEvent = PaginationScrollListener()
    /** What the items list's configuration (SwitchFunction1 kind 0) adds to the list: the refresh on scroll. */
    val scrollListener: RecyclerView.OnScrollListener get() = refreshEvent
    /**
     * Built lazily around categoriesAdapter and used only as the content of categoriesPopup.
     */
    private val listView by lazy { ListView(requireContext()).apply { adapter = categoriesAdapter } }
    /**
     * Both popups are created focusable with wrap-content size; onResume then sets their width to
     * the width of the view they belong to.
     */
    private val categoriesPopup by lazy {
        PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    }
    private val searchPopup by lazy {
        PopupWindow(searchBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    }

    override fun onResume() {
        super.onResume()

        val layoutRepository = viewModel.layoutRepository
        // Reads the stored layout off the main thread by running ViewModelCallable2 with the
        // repository and 3, casts the result to HomeItemLayoutType and hands it to onLayoutLoaded
        // on the main thread.
        Observable.fromCallable(ViewModelCallable2(layoutRepository, 3)).map { it as HomeItemLayoutType }
            .subscribeOn(AppSchedulers.background())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { viewModel.onLayoutLoaded(it) }
            .also { disposables.add(it) }

        // The list gets its adapter and layout manager for the stored layout (ActionHandler kind 2),
        // before the tiles (MultiEventHandler kind 9) are handed to it (FragmentActions kind 5).
        viewModel.layoutType.hide()
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { ActionHandler(this, 2).invoke(it) }
            .also { disposables.add(it) }
        // The mapping runs on whatever thread itemsSubject emits on, before the switch to the main
        // thread.
        viewModel.itemsSubject.hide()
            .map { MultiEventHandler(viewModel, 9).invoke(it)!! }
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { FragmentActions(this, 5).invoke(it) }
            .also { disposables.add(it) }

        // The map is used only for its side effect, so each click deletes the last product;
        // subscribe() just starts the stream.
        binding.lastProductDel.clicks()
            .map { viewModel.deleteLastProduct() }
            .subscribe()
            .also { disposables.add(it) }

        // post waits until layout has run, so the measured width is copied; read right away, the
        // width could still be 0.
        binding.layCategories.post { categoriesPopup.width = binding.layCategories.width }
        val lastProduct = binding.lastProduct
        binding.lastProduct.post { searchPopup.width = lastProduct.width }

        // When the fragment has no context, both spinners get a null adapter; otherwise the
        // context is cast to BaseActivity for the adapters.
        val variationTypeView = searchBinding.variationType
        val typeContext = context
        val typeAdapter = if (typeContext == null) {
            null
        } else {
            // The list order sets the spinner positions: DISCOUNT first, SURCHARGE second.
            val types = listOf(
                VariationTypeItem(VariationType.DISCOUNT, typeContext.getString(R.string.discount_variation)),
                VariationTypeItem(VariationType.SURCHARGE, typeContext.getString(R.string.surcharge_variation))
            )
            VariationTypeAdapter(typeContext as BaseActivity, types)
        }
        variationTypeView.setAdapter(typeAdapter)

        val variationModeView = searchBinding.variationMode
        val modeContext = context
        val modeAdapter = if (modeContext == null) {
            null
        } else {
            VariationModeAdapter(modeContext as BaseActivity, VariationMode.entries)
        }
        variationModeView.setAdapter(modeAdapter)

        // Selecting all text on focus lets a typed value replace the old one instead of adding to
        // it.
        searchBinding.variationValue.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) (view as? EditText)?.selectAll()
        }

        // The value is read as text at click time and passed unparsed to applyVariation; unlike
        // cancel and reset, adding does not dismiss the popup.
        searchBinding.btnAdd.clicks()
            .map { searchBinding.variationValue.text.toString() }
            .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { viewModel.applyVariation(it) }
            .also { disposables.add(it) }

        searchBinding.btnCancel.clicks()
            .subscribe { searchPopup.dismiss() }
            .also { disposables.add(it) }

        // Resets the variation, then closes the popup.
        searchBinding.btnReset.clicks()
            .map { viewModel.resetVariation() }
            .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { searchPopup.dismiss() }
            .also { disposables.add(it) }

        // Clicks are dropped while the view model has no last product; after adding, the pressed
        // state is cleared by hand.
        binding.lastProduct.clicks().filter { viewModel.hasLastProduct() }
            .subscribe {
                viewModel.addLastProduct()
                lastProduct.isPressed = false
            }
            .also { disposables.add(it) }

        // Each item added to the cart rebinds the whole list.
        billViewModel.cart.itemAdded.hide()
            .subscribeOn(AppSchedulers.background())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { binding.items.adapter?.notifyDataSetChanged() }
            .also { disposables.add(it) }

        val model = viewModel
        // Names are built off the main thread; clearing before addAll keeps the adapter positions
        // matching the latest category list.
        model.itemCategories.observe().map { model.categoryNames(it) }
            .subscribeOn(AppSchedulers.background())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { categories ->
                categoriesAdapter.clear()
                categoriesAdapter.addAll(categories)
            }
            .also { disposables.add(it) }

        // The first product shown switches the row from its empty state; nothing in this fragment
        // switches it back.
        viewModel.lastProduct.hide()
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { product ->
                binding.lastProduct.visibility = View.VISIBLE
                binding.lastProductEmpty.visibility = View.GONE
                binding.txtLastProductDescription.text = product.toString()
            }
            .also { disposables.add(it) }

        // A second subscription to the same subject: each new item list also scrolls the list back
        // to the top.
        viewModel.itemsSubject.hide()
            .subscribeOn(AppSchedulers.background())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { binding.items.scrollToPosition(0) }
            .also { disposables.add(it) }

        // The price label shows each value from cart.changes() as its string form.
        billViewModel.cart.changes()
            .subscribeOn(AppSchedulers.background())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { binding.txtLastProductPrice.text = it.toString() }
            .also { disposables.add(it) }

        searchBinding.variationType.observeSelection<Any>()
            .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { viewModel.selectVariationType(it) }
            .also { disposables.add(it) }

        searchBinding.variationMode.observeSelection<Any>()
            .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { viewModel.selectVariationMode(it) }
            .also { disposables.add(it) }

        // flatMapCompletable starts a refresh for each scroll event without waiting for earlier
        // ones to finish.
        refreshEvent.events.hide()
            .flatMapCompletable { viewModel.refresh() }
            .subscribeOn(AppSchedulers.background())
            .subscribe()
            .also { disposables.add(it) }

        // The items and changes picked on this tab go to the bill that the bill bar shows; the
        // last-product row names the bill's last product, as it is now and after each change made
        // on any tab.
        viewModel.itemAdded.subscribe(billViewModel.billMachine.cart::onNext).also { disposables.add(it) }
        // concatMap dispatches one bill event at a time, waiting for each dispatch to complete; a
        // failing dispatch is turned into Unit so it does not end the stream.
        viewModel.billEvents.concatMap { billViewModel.billMachine.dispatch(it).onErrorReturnItem(Unit) }
            .subscribe()
            .also { disposables.add(it) }
        // Each new bill state updates the last-product row through the view model.
        billViewModel.billMachine.billState.subscribe { viewModel.showLastProduct(it.bill) }.also { disposables.add(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The clicked row's position is taken as the category index before the popup closes.
        listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            viewModel.selectCategory(position)
            categoriesPopup.dismiss()
        }

        // Opens the category list below the category bar.
        binding.layCategories.setOnClickListener { categoriesPopup.showAsDropDown(it) }
        // The departments and their keypad are the items graph's other destination.
        binding.root.findViewById<View>(R.id.departmentsKeypad).setOnClickListener { navController.navigate(R.id.toHomeDepartmentsFragment) }
    }

    /** A tapped tile: its item flies to the bill and is added there. */
    fun onHomeItemClick(item: Item, position: Int) = animateItemToBill(item, position)

    // Flies a snapshot of the item's tile from the list towards the bill total button.
    fun animateItemToBill(item: Item, position: Int) {
        // The item is added only through the animation's end, so while loadState is not IDLE, or
        // when the tile has no view holder (for example, scrolled off screen), the tap adds
        // nothing.
        if (loadState.get() == ProcedureState.IDLE) {
            val viewHolder = binding.items.findViewHolderForAdapterPosition(position) ?: return
            val itemView = viewHolder.itemView

            // The tile's image gets its own non-mutable ARGB_8888 copy of the bitmap before the
            // tile is drawn.
            itemView.findViewById<ImageView>(com.karumi.dexter.R.id.image)?.apply {
                val current = drawable
                if (current != null && current is BitmapDrawable) {
                    setImageBitmap(current.bitmap.copy(Bitmap.Config.ARGB_8888, false))
                }
            }

            // The snapshot is the tile's full size; createBitmap throws if the tile has zero width
            // or height.
            val b2 = Bitmap.createBitmap(itemView.width, itemView.height, Bitmap.Config.ARGB_8888)
            itemView.draw(Canvas(b2))

            val destImage = ImageView(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setImageBitmap(b2)
            }

            // The snapshot is placed over the whole screen content, so it can move outside the
            // list's bounds.
            val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
            content.addView(destImage)

            val startingPoint = IntArray(2)
            val endingPoint = IntArray(2)

            itemView.getLocationOnScreen(startingPoint)
            val moveToView = activity?.findViewById<View>(R.id.billTotalNext) ?: return
            moveToView.getLocationOnScreen(endingPoint)

            val contentIntArray = IntArray(2)
            content.getLocationOnScreen(contentIntArray)
            // Subtracting the content's screen offset turns the tile's screen position into one
            // relative to the content view, where the overlay lives.
            startingPoint[0] -= contentIntArray[0]
            startingPoint[1] -= contentIntArray[1]
            // Moves the snapshot's center onto the target's center: tile 200x100, target at screen
            // (900,1800) sized 120x60, content at (0,80) gives x = 900 - (100 - 60) = 860 and y =
            // 1800 - (50 - 30 + 80) = 1700; the center is then (960,1750), the target's center
            // relative to content.
            endingPoint[0] = endingPoint[0] - (itemView.width / 2 + -moveToView.width / 2)
            endingPoint[1] = endingPoint[1] - (itemView.height / 2 + -moveToView.height / 2 + contentIntArray[1])

            // Set before starting, so the overlay first appears exactly over the tile.
            destImage.translationX = startingPoint[0].toFloat()
            destImage.translationY = startingPoint[1].toFloat()

            val translateX = ObjectAnimator.ofFloat(destImage, "translationX", startingPoint[0].toFloat(), endingPoint[0].toFloat())
            val translateY = ObjectAnimator.ofFloat(destImage, "translationY", startingPoint[1].toFloat(), endingPoint[1].toFloat())
            // Shrinks to 30% around the view's default center pivot while it moves, over 500 ms in
            // total.
            val scaleX = ObjectAnimator.ofFloat(destImage, "scaleX", 1f, 0.3f)
            val scaleY = ObjectAnimator.ofFloat(destImage, "scaleY", 1f, 0.3f)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(translateX, translateY, scaleX, scaleY)
            animatorSet.duration = 500
            animatorSet.addListener(
                object : AnimatorListenerAdapter() {
                    // Also called if the animation is cancelled; the overlay is removed first,
                    // then the item is added, so the bill changes only after the flight.
                    override fun onAnimationEnd(animation: Animator) {
                        content.removeView(destImage)
                        viewModel.addItem(item)
                    }
                }
            )
            animatorSet.start()
        }
    }
}
