/*
 * Runs one of several one-argument callbacks through a single function class, picked by the id
 * fixed at construction. invoke casts the captured target and the argument to the types of that
 * id's branch, so a mismatched pair throws ClassCastException. Ids 0, 10, 12, 13 and 14 return
 * what the called code returns, and id 16 returns a 16-byte array. Every other branch updates
 * bindings or state and returns Unit, and any id outside 0 to 17 falls to the last branch.
 */
package androidx.navigation.internal

import app.ui.adapter.PaymentMethodAdapter
import android.widget.Toast
import androidx.navigation.NavDestination
import androidx.recyclerview.widget.LinearLayoutManager
import base.CategoryOption
import callbacks.Outcome
import app.callbacks.RecyclerPagingState
import callbacks.submitItems
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Category
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax
import com.torvifen.cassanova.lite.common.PrinterMachine
import com.torvifen.cassanova.lite.ui.activity.BaseActivity
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsFragment
import com.torvifen.cassanova.lite.ui.fragment.CategoryFragment
import com.torvifen.cassanova.lite.ui.fragment.CustomerFragment
import com.torvifen.cassanova.lite.ui.fragment.CustomersFragment
import com.torvifen.cassanova.lite.ui.fragment.DocumentsSettingsFragment
import com.torvifen.cassanova.lite.ui.fragment.ItemFragment
import com.torvifen.cassanova.lite.ui.fragment.OrganizationsFragment
import com.torvifen.cassanova.lite.ui.fragment.AlroVioFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import com.torvifen.cassanova.lite.ui.fragment.SalesPointsFragment
import com.torvifen.cassanova.lite.ui.worker.PaxStoreWorker
import com.torvifen.cassanova.lite.viewmodel.HomeItemsViewModel
import com.torvifen.cassanova.lite.viewmodel.WizardViewModel
import domain.AuthResult
import domain.AuthResultSupplier
import domain.CategorySelection
import domain.ItemsFilter
import drawer.DrawerSession
import repository.RepositoryTask
import state.StateHolder
import useractions.ActionError
import zendesk.messaging.android.internal.syvator.ConversationListFragment
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView
import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/* Several one-argument lambdas merged into one class, selected by id. */
class ActionHandler(@JvmField val target: Any?, @JvmField val id: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (id) {
            0 -> return NavControllerImpl.f(target as NavControllerImpl, o as NavDestination)
            1 -> {
                val view = target as ArticleContentView
                view.a.d.invoke(o as au.i_2)
                return Unit
            }
            2 -> {
                val fragment = target as BillPaymentsFragment
                val pagingState = o as RecyclerPagingState
                // The adapter gets a bound reference to onPaymentMethodSelected, so each selection
                // calls back into this fragment. Every call installs a fresh adapter and layout
                // manager on the paging state.
                pagingState.adapter = PaymentMethodAdapter(fragment::onPaymentMethodSelected)
                pagingState.layoutManager = LinearLayoutManager(fragment.context)
                return Unit
            }
            3 -> {
                val fragment = target as CategoryFragment
                val category = o as Category
                val text = fragment.binding.descriptionInput.text
                // Comparing first avoids calling setText when the field already shows the
                // description. setText replaces the content, moves the cursor and fires text
                // watchers.
                if (text?.toString() != category.description) {
                    fragment.binding.descriptionInput.setText(category.description)
                }
                // A null local flag counts as false, so saving is enabled only for categories
                // explicitly marked local.
                fragment.binding.saveButton.isEnabled = category.local == true
                return Unit
            }
            4 -> {
                val fragment = target as CustomerFragment
                // Only false navigates back, and true leaves the screen as it is.
                if (!(o as Boolean)) {
                    fragment.navigateBack()
                }
                return Unit
            }
            5 -> {
                (target as CustomersFragment).refresh()
                return Unit
            }
            6 -> {
                (target as DocumentsSettingsFragment).binding.documentsLayout.error = null
                return Unit
            }
            7 -> {
                val fragment = target as ItemFragment
                val selection = o as CategorySelection
                val stateHolder = fragment.viewModel.itemState.subject as StateHolder<Any?>
                // The item is changed in place and pushed again, so subscribers of the state
                // holder see the new category. With no current item nothing is pushed and the
                // category error stays shown.
                val value = stateHolder.current()
                if (value != null) {
                    (value as Item).setCategory(selection.category)
                    fragment.binding.categoryLayout.error = null
                    stateHolder.push(value)
                }
                return Unit
            }
            8 -> {
                val fragment = target as OrganizationsFragment
                val list = o as List<Any?>
                // The refresh indicator and loading flag are reset before the items are submitted,
                // so the screen leaves its loading state even for an empty list.
                fragment.binding.swipeRefresh.isRefreshing = false
                fragment.isLoading = false
                fragment.binding.lstContent.submitItems(list)
                return Unit
            }
            9 -> {
                (target as AlroVioFragment).binding.deviceLayout.error = null
                return Unit
            }
            10 -> {
                val fragment = target as PrinterFragment
                val event = o as i3.g
                val model = fragment.viewModel
                // The event text becomes a String for the TextChanged action, and the machine's
                // dispatch result is returned to the caller.
                val text = event.d().toString()
                return model.machine.dispatch(PrinterMachine.Action.TextChanged(text))
            }
            11 -> {
                val fragment = target as SalesPointsFragment
                fragment.binding.salesPointsSwipeRefresh.isRefreshing = false
                fragment.isLoading = false
                // On this failure path the list is emptied rather than left with stale rows, and
                // the unexpected-error message is shown on the coordinator layout.
                fragment.binding.salesPointsRecyclerView.submitItems(emptyList())
                fragment.showError(fragment.binding.salesPointsCoordinatorLayout, ActionError.UNEXPECTED_ERROR)
                return Unit
            }
            12 -> {
                val worker = target as PaxStoreWorker
                val paxStoreResponse = o as PaxStoreWorker.Response
                return if (paxStoreResponse is PaxStoreWorker.Response.Success) {
                    val themeRepository = worker.themeRepository
                    val data = paxStoreResponse.data
                    // Data of length 0 is passed as null, and any other data passes through
                    // unchanged.
                    val value = if (data.length > 0) data else null
                    val task = RepositoryTask(2, themeRepository, value)
                    // Observable.fromCallable defers the task until subscription, so building this
                    // value runs nothing yet. Non-success responses yield a Single of Unit
                    // instead.
                    vi.c0_2(androidx.compose.animation.b_2.subscribeOnIo(Outcome.Companion, io.reactivex.rxjava3.core.Observable.fromCallable(task)))
                } else {
                    io.reactivex.rxjava3.core.Single.just(Unit)
                }
            }
            13 -> {
                val model = target as HomeItemsViewModel
                val option = o as CategoryOption
                val query = model.itemsQuery
                // With no category in the option, orNull gives null, so the filter is built with a
                // null category id.
                val category = option.orNull() as Category?
                val categoryId = category?.id
                return query.load(ItemsFilter(categoryId))
            }
            14 -> {
                val model = target as WizardViewModel
                val authResult = o as AuthResult
                // On success the wizard machine processes its own current state. Any other result
                // is wrapped in an AuthResultSupplier with argument 0.
                return if (authResult is AuthResult.Success) {
                    val machine = model.wizardMachine
                    am.b_2.e(machine.process(machine.state))
                } else {
                    wi.g(AuthResultSupplier(authResult, 0))
                }
            }
            15 -> {
                (target as ReconciliationTax).setOriginalElectronicAmount(o as BigDecimal)
                return Unit
            }
            16 -> {
                // HMAC-SHA256 of the data; the last 8 bytes are hex-encoded into 16 bytes
                val data = o as ByteArray
                var result: ByteArray
                try {
                    val mac = Mac.getInstance("HmacSHA256")
                    val charset = Charset.forName("UTF-8")
                    val key = "DRAWER_HMAC_KEY_PLACEHOLDER".toByteArray(charset)
                    mac.init(SecretKeySpec(key, "HmacSHA256"))
                    val digest = mac.doFinal(data)
                    val tail = ByteArray(8)
                    // An HMAC-SHA256 digest is 32 bytes, so this copies bytes 24 to 31.
                    System.arraycopy(digest, digest.size - 8, tail, 0, 8)
                    result = ByteArray(16)
                    for (i in 0 until 8) {
                        val pos = i * 2
                        val digits = DrawerSession.HEX_DIGITS
                        // Each tail byte fills two slots: the high nibble picks the digit at even
                        // index pos and the low nibble the digit at pos + 1. For tail byte 0xA7 at
                        // i = 0, slot 0 gets HEX_DIGITS index 10 and slot 1 gets index 7.
                        result[pos + 1] = digits[tail[i].toInt() and 0xf].code.toByte()
                        result[pos] = digits[(tail[i].toInt() and 0xff) shr 4 and 0xf].code.toByte()
                    }
                } catch (e: NoSuchAlgorithmException) {
                    // On any of the three caught exceptions the result is 16 zero bytes, the same
                    // length as a computed result.
                    result = ByteArray(16)
                } catch (e: InvalidKeyException) {
                    result = ByteArray(16)
                } catch (e: UnsupportedEncodingException) {
                    result = ByteArray(16)
                }
                return result
            }
            17 -> {
                val fragment = target as ConversationListFragment
                fragment.syvaTorViewModel.c(vs.e.d)
                fragment.syvaTorViewModel.c(vs.e.c)
                return Unit
            }
            else -> {
                // The toast is added to the activity's toasts list before it is shown, so the
                // activity keeps a reference to it.
                val activity = target as BaseActivity
                val string = activity.getString(R.string.common_press_again_leave)
                val toast = Toast.makeText(activity, string, Toast.LENGTH_SHORT)
                activity.toasts.add(toast)
                toast.show()
                return Unit
            }
        }
    }
}
