/*
 * Builds the category screen's binding from its root view by checking eleven ids in alphabetical
 * order, each check nested inside the one before. id is updated just before each lookup, so when
 * one comes back null the single throw at the end names that view. Six views (barrier,
 * categoryContent, categoryToolbarNext, scroll, toolbar, toolbarTitle) are only tested for
 * presence, while the root and the other five go into FragmentCategoryBinding.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torvifen.cassanova.lite.databinding.FragmentCategoryBinding

// Looks up every required view of the layout and fails on the first one that is missing.
object CategoryViewBinder : (View) -> FragmentCategoryBinding {
    /**
     * Returns only from the innermost branch; any failed check falls through to the throw, so null
     * is never returned.
     */
    override fun invoke(p1: View): FragmentCategoryBinding {
        // Example: if barrier and cancel are found but categoryContent is not, id holds
        // categoryContent when the checks stop, and the message names it.
        var id = com.fenvevo.identity.R.id.barrier
        if (ViewBindings.findChildViewById<Barrier>(p1, com.fenvevo.identity.R.id.barrier) != null) {
            id = com.teamsystem.cassaessential.R.id.cancel
            val cancel = ViewBindings.findChildViewById<MaterialButton>(p1,
                    com.teamsystem.cassaessential.R.id.cancel)
            if (cancel != null) {
                id = com.teamsystem.cassaessential.R.id.categoryContent
                if (ViewBindings.findChildViewById<ConstraintLayout>(p1,
                                com.teamsystem.cassaessential.R.id.categoryContent) != null) {
                    id = com.teamsystem.cassaessential.R.id.categoryToolbarBack
                    val categoryToolbarBack = ViewBindings.findChildViewById<ImageView>(p1,
                            com.teamsystem.cassaessential.R.id.categoryToolbarBack)
                    if (categoryToolbarBack != null) {
                        id = com.teamsystem.cassaessential.R.id.categoryToolbarNext
                        // categoryToolbarNext is looked up as a plain View, so any view class with
                        // that id passes the check.
                        if (ViewBindings.findChildViewById<View>(p1,
                                        com.teamsystem.cassaessential.R.id.categoryToolbarNext) != null) {
                            // The cast runs only after the first five views are found: a missing
                            // one of those is reported by name, while a root of another type fails
                            // here with ClassCastException instead.
                            val root = p1 as CoordinatorLayout
                            // description, barrier and toolbar take their ids from
                            // com.fenvevo.identity.R, the others from
                            // com.teamsystem.cassaessential.R; each must match the id the layout
                            // gives that view.
                            id = com.fenvevo.identity.R.id.description
                            val description = ViewBindings.findChildViewById<TextInputEditText>(p1,
                                    com.fenvevo.identity.R.id.description)
                            if (description != null) {
                                id = com.teamsystem.cassaessential.R.id.descriptionLayout
                                val descriptionLayout = ViewBindings.findChildViewById<TextInputLayout>(p1,
                                        com.teamsystem.cassaessential.R.id.descriptionLayout)
                                if (descriptionLayout != null) {
                                    id = com.teamsystem.cassaessential.R.id.save
                                    val save = ViewBindings.findChildViewById<MaterialButton>(p1,
                                            com.teamsystem.cassaessential.R.id.save)
                                    if (save != null) {
                                        id = com.teamsystem.cassaessential.R.id.scroll
                                        if (ViewBindings.findChildViewById<ScrollView>(p1,
                                                        com.teamsystem.cassaessential.R.id.scroll) != null) {
                                            id = com.fenvevo.identity.R.id.toolbar
                                            if (ViewBindings.findChildViewById<Toolbar>(p1,
                                                            com.fenvevo.identity.R.id.toolbar) != null) {
                                                id = com.teamsystem.cassaessential.R.id.toolbarTitle
                                                if (ViewBindings.findChildViewById<TextView>(p1,
                                                                com.teamsystem.cassaessential.R.id.toolbarTitle) != null) {
                                                    // Reached only when all eleven checks pass.
                                                    return FragmentCategoryBinding(root, cancel, categoryToolbarBack,
                                                            root, description, descriptionLayout, save)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the last id set, e.g. ending
        // in id/save when save is the first view missing.
        val resourceName = p1.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
