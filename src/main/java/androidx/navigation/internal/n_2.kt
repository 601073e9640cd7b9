/*
 * Bundles several unrelated one-argument callbacks into one function object whose fixed target and
 * branch decide which body invoke runs. The branches run a stored function, reset a bill's
 * document details and move its items to another department with prices rescaled by tax, copy
 * printer state into a form, push a city edit into an organization subject, or show validation
 * results on company or department forms. The only state is the two fields set at construction,
 * and the target must match the type its branch casts it to. Each known branch returns Unit, and
 * an unknown branch throws IllegalArgumentException.
 */
package androidx.navigation.internal

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment
import android.view.inputmethod.EditorInfo
import app.callbacks.filterItems
import app.callbacks.getSelectedItem
import app.payment2.PrinterConfigMode
import app.payment2.PrinterData
import app.stock.TaxCalculator
import app.ui.adapter.TypedLabel
import app.billing.CompanyInfoValidationError
import app.billing.DepartmentValidationError
import com.teamsystem.cassaessential.R
import app.ui.util.flagToBitOffset
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.lite.common.BillMachine
import com.torvifen.cassanova.lite.common.EventSetDocumentDetails
import com.torvifen.cassanova.lite.common.PrinterModelDescriptionData
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import com.torvifen.cassanova.lite.ui.fragment.CompanyInfoFragment
import com.torvifen.cassanova.lite.ui.fragment.DepartmentFragment
import com.torvifen.cassanova.manager.BillDocumentSettingsManager
import com.torvifen.cassanova.storage.StorageHandle

// Each branch is a separate callback, selected by its index.
class n_2(@JvmField val target: Any?, @JvmField val branch: Int) : (Any?) -> Any? {

    /**
     * Wraps a plain no-argument function as branch 1.
     */
    constructor(a: () -> Unit) : this(a, 1)

    /**
     * Selects branch 14 and keeps the details object as target.
     */
    constructor(b1: EventSetDocumentDetails, machine: BillMachine) : this(b1, 14)

    /**
     * The value is cast to the type the branch expects, and a mismatch throws ClassCastException.
     * Kinds 1 (ReconcileEventHandler's start callback), 2 and 3 (CompanyInfoFragment's and DepartmentFragment's save results),
     * 8 (PrinterFragment's printer data written into its form), 7 (OrganizationFragment's city) and 14 (BillTaskCallable's document-details reset) are the kinds this build constructs; the others are kept out in n_2UncalledCases.kt.
     */
    override fun invoke(value: Any?): Any? =
            when (branch) {
                // Runs the stored function and throws its result away, so the argument to invoke
                // is ignored.
                1 -> {
                    (target as Function0<*>).invoke()
                    Unit
                }
                // Clears the note and extra currencies, turns tax-free off, then moves each
                // ordinary item to a department and rescales its prices for the change of tax.
                14 -> (value as Bill).let { bill ->
                    bill.note = null
                    bill.additionalCurrencies = null
                    bill.setTaxFree(false)
                    bill.items?.let {
                        // An absent or empty item list stops here, before the settings and the
                        // sales mode are read; both are read once and shared by all items.
                        if (it.any()) {
                            BillDocumentSettingsManager.getInstance().getSettings().let { settings ->
                                StorageHandle.getSalesMode().let { mode ->
                                    bill.items?.forEach {
                                        // Only items whose subtotal is exactly false go on;
                                        // subtotal rows and items with a null subtotal are left
                                        // untouched.
                                        it.takeIf { false == it.subtotal }?.let { item ->
                                            val department = item.department
                                            (if (settings?.changePrice == true && mode?.department != null) mode.department
                                                    else item.originalDepartment)
                                                    ?.let { department1 ->
                                                        item.setDepartment(department1)
                                                        // The new department is the sales mode's department
                                                        // when the settings allow a price change and that
                                                        // mode has one, otherwise the item's original
                                                        // department; if that choice is null the item is
                                                        // left as it was. The previous department was read
                                                        // before setDepartment, so the conversions below
                                                        // still see its tax.
                                                        item.setIdDepartment(department1.id)
                                                        // The item must have had a department before the
                                                        // switch; a null one throws NullPointerException
                                                        // here, after the new department has already been
                                                        // set.
                                                        department!!
                                                        if (false == item.subtotal) {
                                                            // Prices go through convertAmountTax with the new
                                                            // department's tax before the old one's, and the
                                                            // option values and course option values are
                                                            // rescaled the same way as the item price.
                                                            item.setPrice(TaxCalculator.convertAmountTax(item.price, department1.tax, department.tax))
                                                            item.billItemOptionValue?.forEach {
                                                                it.setPrice(TaxCalculator.convertAmountTax(it.price, department1.tax, department.tax))
                                                            }
                                                            item.billItemCourseSku?.forEach {
                                                                it.billItemCourseSkuOptionValue?.forEach {
                                                                    // Course option values with a null price are
                                                                    // skipped.
                                                                    it.price?.let { price -> it.setPrice(TaxCalculator.convertAmountTax(price, department1.tax, department.tax)) }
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
                    Unit
                }
                // Copies a PrinterData snapshot into the printer form, showing or hiding each
                // section by its required flag and rewriting only the fields whose content
                // differs.
                8 -> (target as PrinterFragment).let { fragment ->
                    (value as PrinterData).let { state ->
                        fragment.binding.let { binding ->
                            val currentDescription = binding.description.text?.toString()
                            val description = state.description
                            val configurationType = state.configurationType
                            val lineWidth = state.lineWidth
                            val lineWidthRequired = state.lineWidthRequired
                            val password = state.password
                            val passwordRequired = state.passwordRequired
                            val username = state.username
                            val usernameRequired = state.usernameRequired
                            val port = state.port
                            val portRequired = state.portRequired
                            val ipAddress = state.ipAddress
                            val ipAddressRequired = state.ipAddressRequired

                            // Text is set only when it differs from what is shown, because setText
                            // notifies the field's text watchers and moves the cursor even when
                            // the new text is equal.
                            if (currentDescription != description) binding.description.setText(state.description)

                            // The model list is filtered again when the selected entry's model is
                            // a different instance from state.model, while the filter itself
                            // matches by equality.
                            if (binding.model.getSelectedItem<PrinterModelDescriptionData>()?.model !== state.model) binding.model.filterItems<PrinterModelDescriptionData> { it.model == state.model }

                            binding.configurationLayout.setVisibility(flagToBitOffset(state.configurationTypeRequired))

                            if (binding.configuration.getSelectedItem<TypedLabel>()?.type !== configurationType) binding.configuration.filterItems<TypedLabel> { it.type == state.configurationType }

                            // Department and payment mapping entries are shown only when they are
                            // required and the configuration is MANUAL.
                            binding.printerDepartmentsMapping.setVisibility(
                                    flagToBitOffset(state.departmentMappingRequired && configurationType == PrinterConfigMode.MANUAL))
                            // The complete and incomplete markers are set whether or not the
                            // mapping entry is shown, and exactly one of each pair gets a true
                            // flag.
                            binding.departmentMappingIncomplete.setVisibility(flagToBitOffset(!state.allDepartmentValuesSet()))
                            binding.departmentMappingComplete.setVisibility(flagToBitOffset(state.allDepartmentValuesSet()))
                            binding.printerPaymentsMapping.setVisibility(
                                    flagToBitOffset(state.paymentMappingRequired && configurationType == PrinterConfigMode.MANUAL))
                            binding.paymentMappingIncomplete.setVisibility(flagToBitOffset(!state.allPaymentValuesSet()))
                            binding.paymentMappingComplete.setVisibility(flagToBitOffset(state.allPaymentValuesSet()))
                            binding.ipLayout.setVisibility(flagToBitOffset(ipAddressRequired))
                            if (binding.ip.text?.toString() != ipAddress) binding.ip.setText(ipAddress)
                            binding.portLayout.setVisibility(flagToBitOffset(portRequired))
                            if (binding.port.text?.toString() != port) binding.port.setText(port)
                            binding.usernameLayout.setVisibility(flagToBitOffset(usernameRequired))
                            if (binding.username.text?.toString() != username) binding.username.setText(username)
                            binding.passwordLayout.setVisibility(flagToBitOffset(passwordRequired))
                            if (binding.password.text?.toString() != password) binding.password.setText(password)
                            binding.lineLengthLayout.setVisibility(flagToBitOffset(lineWidthRequired))
                            // Line width is compared and shown as a string, so a null width gives
                            // null text.
                            if (binding.lineLength.text?.toString() != lineWidth?.toString()) binding.lineLength.setText(lineWidth?.toString())
                            // Every field gets Next first, and the chain below then gives Done to
                            // the first required field in the order line length, password,
                            // username, port, ip, or to description when none of them is required.
                            binding.lineLength.imeOptions = EditorInfo.IME_ACTION_NEXT
                            binding.password.imeOptions = EditorInfo.IME_ACTION_NEXT
                            binding.username.imeOptions = EditorInfo.IME_ACTION_NEXT
                            binding.port.imeOptions = EditorInfo.IME_ACTION_NEXT
                            binding.ip.imeOptions = EditorInfo.IME_ACTION_NEXT
                            binding.description.imeOptions = EditorInfo.IME_ACTION_NEXT
                            // For example, with port and ip required but not line length, password
                            // or username, port gets Done and ip keeps Next.
                            if (lineWidthRequired) binding.lineLength.imeOptions = EditorInfo.IME_ACTION_DONE
                            else if (passwordRequired) binding.password.imeOptions = EditorInfo.IME_ACTION_DONE
                            else if (usernameRequired) binding.username.imeOptions = EditorInfo.IME_ACTION_DONE
                            else if (portRequired) binding.port.imeOptions = EditorInfo.IME_ACTION_DONE
                            else if (ipAddressRequired) binding.ip
                                    .imeOptions = EditorInfo.IME_ACTION_DONE
                            else binding.description.imeOptions = EditorInfo.IME_ACTION_DONE
                            Unit
                        }
                    }
                }
                // Pushes the edited city into the organization held by the view model's subject.
                7 -> (target as OrganizationFragment).let { fragment ->
                    (value as TextViewAfterTextChangeEvent).let { event ->
                        val holder = fragment.viewModel.organizationSubject
                        val current = holder.value
                        // With no organization in the subject yet, the edit is dropped.
                        if (current != null) {
                            val organization = current as Organization
                            // The event's editable must not be null, otherwise the !! throws.
                            val text = event.editable!!
                            // An empty field stores a null city, not an empty string.
                            organization.setCity(if (text.length == 0) null else event.editable!!.toString())
                            fragment.binding.cityLayout.setError(null)
                            // The same, now changed, object is emitted again so that subscribers
                            // of the subject see the new city, and clearing cityLayout's error
                            // removes any earlier validation message.
                            holder.onNext(current)
                        }
                        Unit
                    }
                }
                // Handles the company info validation result: a null list throws at the !!, an
                // empty one calls onValidationPassed, and otherwise each error is marked on its
                // field.
                2 -> (target as CompanyInfoFragment).let { fragment ->
                    val errors = value as List<CompanyInfoValidationError>?
                    if (errors!!.any()) {
                        for (error in errors) {
                            // A missing name marks the name field as required, and a missing or
                            // invalid email marks the email field, each with its own message.
                            when (error) {
                                CompanyInfoValidationError.MISSING_NAME -> fragment.binding.nameLayout.setError(fragment.getString(R.string.common_error_required_field))
                                CompanyInfoValidationError.MISSING_EMAIL -> fragment.binding.emailLayout.setError(fragment.getString(R.string.common_error_required_field))
                                CompanyInfoValidationError.NOT_VALID_EMAIL -> fragment.binding.emailLayout.setError(fragment.getString(R.string.common_error_invalid_field))
                            }
                            // Focus is decided for each error but depends on the whole list: when
                            // MISSING_NAME is present anywhere, the name field gets focus and the
                            // view scrolls to nameSection, otherwise the email field does. For
                            // example, [NOT_VALID_EMAIL, MISSING_NAME] ends with the name field
                            // focused.
                            if (errors.contains(CompanyInfoValidationError.MISSING_NAME)) {
                                fragment.binding.nameLayout.requestFocus()
                                fragment.binding.scrollView.smoothScrollTo(0, fragment.binding.nameSection.bottom)
                                continue
                            }
                            fragment.binding.emailLayout.requestFocus()
                            fragment.binding.scrollView.smoothScrollTo(0, fragment.binding.emailLayout.bottom)
                        }
                        // The check-errors message is shown once, after all errors are marked.
                        fragment.showMessage(fragment.binding.companyInfoContent, R.string.common_check_errors)
                    }
                    else {
                        fragment.onValidationPassed()
                    }
                    Unit
                }
                // Handles the department validation result the same way but without moving focus;
                // a null value fails the cast.
                3 -> (target as DepartmentFragment).let { fragment ->
                    val errors = value as List<DepartmentValidationError>
                    if (errors.isEmpty()) {
                        fragment.onValidationPassed()
                    }
                    else {
                        // Each error marks its own field as required, and a repeated error just
                        // sets the same message again.
                        errors.forEach {
                            when (it) {
                                DepartmentValidationError.MISSING_DESCRIPTION -> fragment.binding.descriptionLayout.setError(fragment.getString(R.string.common_error_required_field))
                                DepartmentValidationError.MISSING_TAX -> fragment.binding.taxLayout.setError(fragment.getString(R.string.common_error_required_field))
                                DepartmentValidationError.MISSING_SALES_TYPE -> fragment.binding.salesTypeLayout.setError(fragment.getString(R.string.common_error_required_field))
                            }
                        }
                        fragment.showMessage(fragment.binding.coordinator, R.string.common_check_errors)
                    }
                    Unit
                }
                else -> throw IllegalArgumentException("no kind " + branch)
            }
}
