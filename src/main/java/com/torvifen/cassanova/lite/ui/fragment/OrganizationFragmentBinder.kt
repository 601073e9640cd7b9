/*
 * Builds a FragmentOrganizationBinding from the root view of the organization layout; this is the
 * mapping OrganizationFragment passes to viewBinding. invoke looks up each required child in a
 * fixed order through ViewBindings.findChildViewById, with one nested null check per view, so the
 * binding is built only when every lookup succeeds. id2 is set to each ID just before its lookup,
 * which leaves the first missing ID in it when control falls out of the nesting to the single
 * throw. Barrier, scroll, toolbar and toolbarTitle are checked for presence only and never reach
 * the binding.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.databinding.FragmentOrganizationBinding

/**
 * As a Kotlin object implementing (View) -> FragmentOrganizationBinding, it is a single stateless
 * instance usable wherever a function value is expected.
 */
object OrganizationFragmentBinder : (View) -> FragmentOrganizationBinding {
    /**
     * view must be the root inflated from fragment_organization. findChildViewById searches the
     * root's children and their subtrees, not the root itself.
     */
    override fun invoke(view: View): FragmentOrganizationBinding {
        // id2 is a var reused for every lookup so the final throw can report whichever ID was last
        // tried. For example, if only cityLayout is missing, id2 stops at R.id.cityLayout and the
        // message ends with that resource's name.
        var id2: Int = R.id.address
        val address: TextInputEditText? = ViewBindings.findChildViewById(view, id2)
        if (address != null) {
            id2 = R.id.addressLayout
            val addressLayout: TextInputLayout? = ViewBindings.findChildViewById(view, id2)
            if (addressLayout != null) {
                // barrier, description and toolbar take their IDs from com.fenvevo.identity.R, and
                // coordinator takes its ID from com.karumi.dexter.R. Each of these lookups matches
                // only if that constant equals the ID the layout gives the view.
                id2 = com.fenvevo.identity.R.id.barrier
                // The barrier only has to exist; its reference is discarded because it is not
                // passed to the binding.
                if (ViewBindings.findChildViewById<Barrier>(view, id2) != null) {
                    id2 = R.id.cancel
                    val cancel: MaterialButton? = ViewBindings.findChildViewById(view, id2)
                    if (cancel != null) {
                        id2 = R.id.city
                        val city: TextInputEditText? = ViewBindings.findChildViewById(view, id2)
                        if (city != null) {
                            id2 = R.id.cityLayout
                            val cityLayout: TextInputLayout? = ViewBindings.findChildViewById(view, id2)
                            if (cityLayout != null) {
                                id2 = com.karumi.dexter.R.id.coordinator
                                // coordinator is found among the root's descendants and is passed
                                // separately from the root, which the final cast also requires to
                                // be a CoordinatorLayout.
                                val coordinator: CoordinatorLayout? = ViewBindings.findChildViewById(view, id2)
                                if (coordinator != null) {
                                    id2 = R.id.country
                                    // country is read as a CountryCodePicker, the view whose
                                    // change listener and selectedCountryNameCode the fragment
                                    // uses.
                                    val country: CountryCodePicker? = ViewBindings.findChildViewById(view, id2)
                                    if (country != null) {
                                        id2 = R.id.countryLayout
                                        // countryLayout must exist as well, even though the
                                        // fragment reads only the picker.
                                        val countryLayout: TextInputLayout? = ViewBindings.findChildViewById(view, id2)
                                        if (countryLayout != null) {
                                            id2 = com.fenvevo.identity.R.id.description
                                            val description: TextInputEditText? = ViewBindings.findChildViewById(view, id2)
                                            if (description != null) {
                                                id2 = R.id.descriptionLayout
                                                val descriptionLayout: TextInputLayout? = ViewBindings.findChildViewById(view, id2)
                                                if (descriptionLayout != null) {
                                                    id2 = R.id.district
                                                    // district is an AutoCompleteTextView, which is why
                                                    // the fragment can observe both its selections and
                                                    // its text changes.
                                                    val district: AutoCompleteTextView? = ViewBindings.findChildViewById(view, id2)
                                                    if (district != null) {
                                                        id2 = R.id.districtLayout
                                                        val districtLayout: TextInputLayout? = ViewBindings.findChildViewById(view, id2)
                                                        if (districtLayout != null) {
                                                            id2 = R.id.save
                                                            // save and cancel are both MaterialButtons, and the
                                                            // fragment subscribes to clicks on each.
                                                            val save: MaterialButton? = ViewBindings.findChildViewById(view, id2)
                                                            if (save != null) {
                                                                id2 = R.id.scroll
                                                                // scroll, toolbar and toolbarTitle, like the
                                                                // barrier, must be present but are dropped after the
                                                                // check.
                                                                if (ViewBindings.findChildViewById<ScrollView>(view, id2) != null) {
                                                                    id2 = com.fenvevo.identity.R.id.toolbar
                                                                    if (ViewBindings.findChildViewById<Toolbar>(view, id2) != null) {
                                                                        id2 = R.id.toolbarBack
                                                                        val toolbarBack: ImageView? = ViewBindings.findChildViewById(view, id2)
                                                                        if (toolbarBack != null) {
                                                                            id2 = R.id.toolbarTitle
                                                                            // After toolbarTitle only the VAT number and zipcode
                                                                            // pairs remain. Each edit text is paired with its
                                                                            // TextInputLayout, and a field whose layout is
                                                                            // missing fails even when the edit text exists.
                                                                            if (ViewBindings.findChildViewById<TextView>(view, id2) != null) {
                                                                                id2 = R.id.vatNumber
                                                                                val vatNumber: TextInputEditText? = ViewBindings.findChildViewById(view, id2)
                                                                                if (vatNumber != null) {
                                                                                    id2 = R.id.vatNumberLayout
                                                                                    val vatNumberLayout: TextInputLayout? = ViewBindings.findChildViewById(view, id2)
                                                                                    if (vatNumberLayout != null) {
                                                                                        id2 = R.id.zipcode
                                                                                        val zipcode: TextInputEditText? = ViewBindings.findChildViewById(view, id2)
                                                                                        if (zipcode != null) {
                                                                                            id2 = R.id.zipcodeLayout
                                                                                            val zipcodeLayout: TextInputLayout? = ViewBindings.findChildViewById(view, id2)
                                                                                            if (zipcodeLayout != null) {
                                                                                                // The arguments are positional and must follow the
                                                                                                // constructor's parameter order. Casting view to
                                                                                                // CoordinatorLayout throws ClassCastException if the
                                                                                                // layout root is another type, even after every
                                                                                                // lookup has passed.
                                                                                                return FragmentOrganizationBinding(
                                                                                                    view as CoordinatorLayout,
                                                                                                    address,
                                                                                                    addressLayout,
                                                                                                    cancel,
                                                                                                    city,
                                                                                                    cityLayout,
                                                                                                    coordinator,
                                                                                                    country,
                                                                                                    countryLayout,
                                                                                                    description,
                                                                                                    descriptionLayout,
                                                                                                    district,
                                                                                                    districtLayout,
                                                                                                    save,
                                                                                                    toolbarBack,
                                                                                                    vatNumber,
                                                                                                    vatNumberLayout,
                                                                                                    zipcode,
                                                                                                    zipcodeLayout
                                                                                                )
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
        // Reached only when some lookup returned null. getResourceName renders id2 as
        // package:type/entry, so a missing save button, for example, gives a message ending in
        // id/save.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id2))
    }
}
