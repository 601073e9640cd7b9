/*
 * Lists categories in a pull-to-refresh list fed by the view model's categories query, and opens
 * the category screen or a delete dialog for a row. onViewCreated sets the adapter and spinner
 * colours and starts the first refresh. onResume subscribes to the query and pushes each result to
 * the adapter, stopping the spinner. The loaded flag is kept on the fragment rather than the view,
 * so once a list has arrived a recreated view does not refresh again.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.ui.BaseScreenFragment
import app.ui.adapter.CategoryDelegate
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Category
import com.torvifen.cassanova.lite.databinding.FragmentCategoriesBinding
import com.torvifen.cassanova.lite.viewmodel.CategoriesViewModel
import rx.AppSchedulers
import app.callbacks.configure
import app.callbacks.debounceClicksLong
import app.callbacks.ThemeColorResolver.resolveThemeColor
import com.fenvevo.base.common.extensions.viewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class CategoriesFragment : BaseScreenFragment() {

    /**
     * Scoped to this fragment, so its query state is not shared with other screens.
     */
    private val categoriesViewModel by lazy { ViewModelProvider(this)[CategoriesViewModel::class.java] }
    private val navController by lazy { findNavController() }
    /**
     * Set on the first list received; it outlives the view, for example while the fragment waits
     * on the back stack.
     */
    var loaded = false
    private val b by viewBinding(FragmentCategoriesBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(R.transition.settings_first_level_shared)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_categories, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Back goes through the activity's back handling rather than popping the nav controller.
        disposables.add(b.categoriesToolbarBack.debounceClicksLong().subscribe {
            requireActivity().onBackPressed()
        })

        disposables.add(b.addCategory.debounceClicksLong().subscribe {
            // The category screen is opened with no category.
            navController.navigate(CategoryFragmentDirections.toCategoryFragment(null))
        })

        // Both a result and an error stop the spinner, so a failed query does not leave it
        // spinning; only a result sets loaded.
        disposables.add(
            categoriesViewModel.categoriesQuery.observe()
                .subscribeOn(AppSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { b.content.isRefreshing = false }
                .subscribe(
                    { categories ->
                        loaded = true
                        (b.categories.adapter as CategoryDelegate).submitList(categories)
                    },
                    { b.content.isRefreshing = false }
                )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        b.categories.configure<Category> { dataSource = CategoryDelegate(::navigateToCategory, ::editCategory) }
        // The spinner cycles through the theme's accent colour only.
        b.content.setColorSchemeColors(
            resolveThemeColor(android.R.attr.colorAccent, context),
            resolveThemeColor(android.R.attr.colorAccent, context)
        )
        // A swipe only restarts the query; the new list arrives through the subscription made in
        // onResume.
        b.content.setOnRefreshListener {
            disposables.add(categoriesViewModel.categoriesQuery.refresh().subscribeOn(AppSchedulers.io()).subscribe())
        }

        // With loaded false, for example on the first view, the query is refreshed here.
        if (loaded) {
            return
        } else {
            disposables.add(categoriesViewModel.categoriesQuery.refresh().subscribeOn(AppSchedulers.io()).subscribe())
        }
    }

    private fun navigateToCategory(category: Category) {
        // The toolbar, title, add button and content are shared by their own transition names,
        // which the category screen has to match.
        navController.navigate(
            CategoryFragmentDirections.toCategoryFragment(category),
            FragmentNavigatorExtras(
                b.categoriesToolbarBack to b.categoriesToolbarBack.transitionName,
                b.toolbarTitle to b.toolbarTitle.transitionName,
                b.addCategory to b.addCategory.transitionName,
                b.categoriesContent to b.categoriesContent.transitionName
            )
        )
    }

    private fun editCategory(category: Category) {
        // The second adapter callback opens the delete dialog for that category.
        navController.navigate(CategoryFragmentDirections.toDeleteCategoryDialog(category))
    }
}
