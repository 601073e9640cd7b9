/*
 * Builds the company info binding from its root view by checking 23 ids in alphabetical order,
 * each check nested inside the one before. id is set to each id just before its lookup, which lets
 * the one throw at the end name the view that failed. Eighteen found views plus the root, cast to
 * CoordinatorLayout, go into FragmentCompanyInfoBinding in lookup order; barrier,
 * companyInfoToolbarNext, content, toolbar and toolbarTitle are only tested for presence.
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
import com.torvifen.cassanova.lite.databinding.FragmentCompanyInfoBinding

// Looks up every required view of the layout and fails on the first one that is missing.
object CompanyInfoViewBinder : (View) -> FragmentCompanyInfoBinding {
    /**
     * Returns only from the innermost branch; every failed check falls through to the throw, so
     * null is never returned.
     */
    override fun invoke(p1: View): FragmentCompanyInfoBinding {
        // Example: if address is missing, the very first check fails with id still set to address,
        // and no other lookup runs.
        var id = com.teamsystem.cassaessential.R.id.address
        val address = ViewBindings.findChildViewById<TextInputEditText>(p1,
                com.teamsystem.cassaessential.R.id.address)
        if (address != null) {
            // barrier, email and toolbar take their ids from com.fenvevo.identity.R, all other
            // views from com.teamsystem.cassaessential.R; each must match the id the layout gives
            // that view.
            id = com.fenvevo.identity.R.id.barrier
            if (ViewBindings.findChildViewById<Barrier>(p1, com.fenvevo.identity.R.id.barrier) != null) {
                // cancel is kept for the fragment, which wires it to navigate up like the toolbar
                // back control.
                id = com.teamsystem.cassaessential.R.id.cancel
                val cancel = ViewBindings.findChildViewById<MaterialButton>(p1,
                        com.teamsystem.cassaessential.R.id.cancel)
                if (cancel != null) {
                    id = com.teamsystem.cassaessential.R.id.city
                    // A missing city stops the search at the fourth check, after address, barrier
                    // and cancel were found.
                    val city = ViewBindings.findChildViewById<TextInputEditText>(p1,
                            com.teamsystem.cassaessential.R.id.city)
                    if (city != null) {
                        // companyInfoContent is kept as its own binding argument, apart from the
                        // root p1 that is also passed as a CoordinatorLayout.
                        id = com.teamsystem.cassaessential.R.id.companyInfoContent
                        val companyInfoContent = ViewBindings.findChildViewById<CoordinatorLayout>(p1,
                                com.teamsystem.cassaessential.R.id.companyInfoContent)
                        if (companyInfoContent != null) {
                            // If companyInfoToolbarBack is missing, the search stops here after
                            // five views were found, with seventeen lookups not run.
                            id = com.teamsystem.cassaessential.R.id.companyInfoToolbarBack
                            val companyInfoToolbarBack = ViewBindings.findChildViewById<ImageView>(p1,
                                    com.teamsystem.cassaessential.R.id.companyInfoToolbarBack)
                            if (companyInfoToolbarBack != null) {
                                // Looked up as a plain View, so any view class with this id passes
                                // the check.
                                id = com.teamsystem.cassaessential.R.id.companyInfoToolbarNext
                                if (ViewBindings.findChildViewById<View>(p1,
                                                com.teamsystem.cassaessential.R.id.companyInfoToolbarNext) != null) {
                                    id = com.teamsystem.cassaessential.R.id.companyName
                                    // companyName is the other field, besides email, whose edits
                                    // the fragment forwards to the viewModel, through
                                    // setBusinessName.
                                    val companyName = ViewBindings.findChildViewById<TextInputEditText>(p1,
                                            com.teamsystem.cassaessential.R.id.companyName)
                                    if (companyName != null) {
                                        // companyNameLayout and emailLayout are the only
                                        // TextInputLayout views, and both are kept.
                                        id = com.teamsystem.cassaessential.R.id.companyNameLayout
                                        val companyNameLayout = ViewBindings.findChildViewById<TextInputLayout>(p1,
                                                com.teamsystem.cassaessential.R.id.companyNameLayout)
                                        if (companyNameLayout != null) {
                                            id = com.teamsystem.cassaessential.R.id.content
                                            if (ViewBindings.findChildViewById<ConstraintLayout>(p1,
                                                            com.teamsystem.cassaessential.R.id.content) != null) {
                                                id = com.teamsystem.cassaessential.R.id.country
                                                val country = ViewBindings.findChildViewById<TextInputEditText>(p1,
                                                        com.teamsystem.cassaessential.R.id.country)
                                                // If country is missing, ten views were found first
                                                // and the message names country.
                                                if (country != null) {
                                                    id = com.teamsystem.cassaessential.R.id.district
                                                    val district = ViewBindings.findChildViewById<TextInputEditText>(p1,
                                                            com.teamsystem.cassaessential.R.id.district)
                                                    if (district != null) {
                                                        // email is the field whose editor action the
                                                        // fragment turns into a save request and whose text
                                                        // goes to setMail.
                                                        id = com.fenvevo.identity.R.id.email
                                                        val email = ViewBindings.findChildViewById<TextInputEditText>(p1,
                                                                com.fenvevo.identity.R.id.email)
                                                        if (email != null) {
                                                            id = com.teamsystem.cassaessential.R.id.emailLayout
                                                            val emailLayout = ViewBindings.findChildViewById<TextInputLayout>(p1,
                                                                    com.teamsystem.cassaessential.R.id.emailLayout)
                                                            if (emailLayout != null) {
                                                                // fiscaleCode, group and the other TextInputEditText
                                                                // lookups make up the eleven fields the fragment
                                                                // fills from companyInfoSubject: address, city,
                                                                // companyName, country, district, email,
                                                                // fiscaleCode, group, phoneNumber, vatNumber and
                                                                // zipCode.
                                                                id = com.teamsystem.cassaessential.R.id.fiscaleCode
                                                                val fiscaleCode = ViewBindings.findChildViewById<TextInputEditText>(p1,
                                                                        com.teamsystem.cassaessential.R.id.fiscaleCode)
                                                                if (fiscaleCode != null) {
                                                                    id = com.teamsystem.cassaessential.R.id.group
                                                                    val group = ViewBindings.findChildViewById<TextInputEditText>(p1,
                                                                            com.teamsystem.cassaessential.R.id.group)
                                                                    if (group != null) {
                                                                        id = com.teamsystem.cassaessential.R.id.phoneNumber
                                                                        val phoneNumber = ViewBindings.findChildViewById<TextInputEditText>(p1,
                                                                                com.teamsystem.cassaessential.R.id.phoneNumber)
                                                                        if (phoneNumber != null) {
                                                                            // save is the button whose clicks the fragment
                                                                            // merges with the email editor actions into one save
                                                                            // stream.
                                                                            id = com.teamsystem.cassaessential.R.id.save
                                                                            val save = ViewBindings.findChildViewById<MaterialButton>(p1,
                                                                                    com.teamsystem.cassaessential.R.id.save)
                                                                            if (save != null) {
                                                                                // scroll is kept in the binding here, whereas the
                                                                                // category binder only tests its scroll view for
                                                                                // presence.
                                                                                id = com.teamsystem.cassaessential.R.id.scroll
                                                                                val scroll = ViewBindings.findChildViewById<ScrollView>(p1,
                                                                                        com.teamsystem.cassaessential.R.id.scroll)
                                                                                if (scroll != null) {
                                                                                    id = com.fenvevo.identity.R.id.toolbar
                                                                                    if (ViewBindings.findChildViewById<Toolbar>(p1,
                                                                                                    com.fenvevo.identity.R.id.toolbar) != null) {
                                                                                        id = com.teamsystem.cassaessential.R.id.toolbarTitle
                                                                                        // toolbarTitle is looked up as a TextView only to
                                                                                        // confirm that it exists; its text is not set here.
                                                                                        if (ViewBindings.findChildViewById<TextView>(p1,
                                                                                                        com.teamsystem.cassaessential.R.id.toolbarTitle) != null) {
                                                                                            id = com.teamsystem.cassaessential.R.id.vatNumber
                                                                                            val vatNumber = ViewBindings.findChildViewById<TextInputEditText>(p1,
                                                                                                    com.teamsystem.cassaessential.R.id.vatNumber)
                                                                                            if (vatNumber != null) {
                                                                                                // This is the last lookup: if only zipCode is
                                                                                                // missing, all 22 earlier lookups succeeded and the
                                                                                                // message names zipCode.
                                                                                                id = com.teamsystem.cassaessential.R.id.zipCode
                                                                                                val zipCode = ViewBindings.findChildViewById<TextInputEditText>(p1,
                                                                                                        com.teamsystem.cassaessential.R.id.zipCode)
                                                                                                if (zipCode != null) {
                                                                                                    // p1 is cast only here, after every lookup
                                                                                                    // succeeded, so a root of another type surfaces as
                                                                                                    // ClassCastException rather than the missing-view
                                                                                                    // message; the category binder casts earlier.
                                                                                                    return FragmentCompanyInfoBinding(p1 as CoordinatorLayout,
                                                                                                            address, cancel, city, companyInfoContent,
                                                                                                            companyInfoToolbarBack, companyName,
                                                                                                            companyNameLayout, country, district, email,
                                                                                                            emailLayout, fiscaleCode, group, phoneNumber,
                                                                                                            save, scroll, vatNumber, zipCode)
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
        }
        // getResourceName gives the package:type/entry name of the last id set, e.g. ending in
        // id/vatNumber when vatNumber is the first missing view.
        val resourceName = p1.resources.getResourceName(id)
        // The failure is a NullPointerException carrying that name, so a partly filled binding
        // never reaches the fragment.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
