/*
 * Runs one of three jobs chosen by mode, each casting target and argument to the types that job
 * needs. Mode 0 renames the numbering prefix. Mode 1 replaces the stored username, keeps account
 * and password, and reports the outcome as a bridge response. Any other mode loads one page of a
 * paged query into its results.
 */
package app.billing

import com.torvifen.cassanova.lite.common.JSBridgeResponse
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel
import com.torvifen.cassanova.lite.viewmodel.TSAccountLoginViewModel
import app.billing.ErrorKind
import useractions.PagedQuery
import java.util.concurrent.Callable

class MultiModeTask(
    private val mode: Int,
    private val target: Any?,
    private val argument: Any?
) : Callable<Any> {

    override fun call(): Any = when (mode) {
        0 -> {
            val viewModel = target as DocumentNumberingViewModel
            val value = argument as String
            val holder = viewModel.prefixSubject
            // Nothing is published when the subject holds no value yet or the description already
            // matches.
            holder.value?.let { current ->
                if (current.description != value) {
                    holder.onNext(current.copy(description = value))
                }
            }
            Unit
        }
        1 -> {
            val viewModel = target as TSAccountLoginViewModel
            val username = argument as String
            val manager = viewModel.authenticationManager
            try {
                val current = manager.getCredentials()
                manager.saveCredentials(username, current.account, current.password)
                JSBridgeResponse.Success(Unit)
            } catch (error: Exception) {
                JSBridgeResponse.Failure(ErrorKind.UNKNOWN_ERROR, error.message)
            }
        }
        else -> {
            val query = target as PagedQuery
            val page = argument as Int?
            val state = query.filterState.value?.value
            // Pages count from 1: page 3 with a page size of 20 asks for offset 40 and 20 items. A
            // null page throws at the !! .
            val items = query.pageLoader.invoke(
                (page!! - 1) * query.pageSize,
                query.pageSize,
                state
            )
            // A page shorter than pageSize means no more data, so finished is set.
            if (items.size < query.pageSize) {
                query.finished.set(true)
            }
            if (page == 1) {
                query.resultsState.onNext(items)
            } else {
                val existing = query.resultsState.value
                val merged = if (existing == null) {
                    items
                } else {
                    // Merging through a set drops items already present; existing items keep their
                    // order and new ones follow.
                    existing.toMutableSet().apply {
                        addAll(items)
                    }.toList()
                }
                query.resultsState.onNext(merged)
            }
            Unit
        }
    }
}
