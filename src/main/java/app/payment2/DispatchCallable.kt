/*
 * Runs one of three unrelated actions chosen by kind, casting payload and holder to the types that
 * action needs. Kind 0 turns a card-payment result Intent into an AlroVioResult and emits it on
 * the helper's subjects. Kind 1 hands a result to the current step of a receipt procedure. Any
 * other kind switches the saved theme and the enabled launcher alias. A payload or holder of the
 * wrong type makes the cast throw ClassCastException.
 */
package app.payment2

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.edit
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioResultImpl
import com.torvifen.cassanova.lite.common.PaxCardsHelper
import com.torvifen.cassanova.lite.common.ReceiptProcedureMachine
import com.torvifen.cassanova.lite.repository.ThemeRepository
import org.json.JSONObject
import app.payment.procedure.SubProcedure
import app.procedure.unwrap
import java.io.FileInputStream
import java.util.concurrent.Callable

class DispatchCallable(
    val kind: Int,
    val payload: Any?,
    val holder: Any?) : Callable<Unit> {

    override fun call(): Unit {
        when (kind) {
            0 -> {
                val intent = payload as Intent
                val paxCardsHelper = holder as PaxCardsHelper
                val app = paxCardsHelper.application
                // Intents whose data URI scheme or authority differ from the configured resources
                // are ignored without emitting anything.
                if (intent.data?.scheme != app.getString(R.string.pax_cards_result_intent_data_scheme)) return Unit
                if (intent.data?.authority != app.getString(R.string.pax_cards_result_intent_data_authority)) return Unit
                val fileUri = intent.extras?.getParcelable<Uri>("extendedUri")
                val paymentResult = AlroVioResultImpl()
                // A missing result parameter yields a null string, and the nullable equals then
                // gives false, so only a case-insensitive APPROVED counts as success.
                val result = intent.data?.getQueryParameter("result").equals("APPROVED", ignoreCase = true)
                paymentResult.setResult(result)
                // The receipt is read from the JSON file the payment app shares through the extended URI
                val receipt = fileUri?.let { uri ->
                    runCatching {
                        // Any failure opening, reading or parsing the file makes the receipt null
                        // instead of throwing.
                        paxCardsHelper.application.contentResolver.openFileDescriptor(uri, "r")?.use { pfd -> pfd.fileDescriptor.let { fd ->
                            val content = FileInputStream(fd).use { inputStream ->
                                val buffer = ByteArray(inputStream.available())
                                inputStream.read(buffer)
                                String(buffer)
                            }
                            JSONObject(content).getString("receipt")
                        } }
                    }.getOrNull()
                }
                paymentResult.setCardTransactionReceipt(receipt)
                // The receipt is emitted only when present, while the result is always emitted,
                // wrapped in ValueHolder.
                receipt?.let { paxCardsHelper.events.onNext(it) }
                paxCardsHelper.results.onNext(ValueHolder(paymentResult))
            }
            1 -> {
                val machine = payload as ReceiptProcedureMachine
                val result = holder as AlroVioResult
                // Because of type erasure the safe cast checks only that the step is a
                // SubProcedure. If there is no such step, the result is dropped.
                val subProcedure = (machine.currentProcedure?.getCurrentStepOrNull()?.unwrap() as? SubProcedure<AlroVioResult>)
                subProcedure?.accept(result)
            }
            else -> {
                val repository = payload as ThemeRepository
                val key = holder as String?

                val isOverrideEnabled = repository.overrideEnabled
                val sharedPreferences = repository.preferences
                val themes = repository.themes
                // Nothing happens, not even a theme emission, unless override is enabled.
                if (isOverrideEnabled) {
                    val currentTheme = repository.loadSavedTheme()
                    val newTheme = themes.firstOrNull { theme -> theme.key == key }
                    if (currentTheme == newTheme) {
                        return Unit
                    }
                    when {
                        // An unknown non-blank key leaves everything unchanged, while a null or
                        // blank key with no matching theme stores an empty THEME_KEY.
                        newTheme == null && !key.isNullOrBlank() -> return Unit
                    }
                    // commit = true writes synchronously, so the reload below reads the new key.
                    if (newTheme != null) sharedPreferences.edit(commit = true) { putString("THEME_KEY", newTheme.key) }
                    else sharedPreferences.edit(commit = true) { putString("THEME_KEY", "") }
                    repository.selectedTheme = repository.loadSavedTheme()
                    val selectedAlias = repository.selectedTheme?.alias
                    val aliases = themes.map { theme -> theme.alias }
                    // Falls back to the first theme's alias when the selected theme is null or its
                    // alias is not in the list.
                    val alias = aliases.firstOrNull { alias -> selectedAlias == alias } ?: themes[0].alias
                    // Only the launcher alias of the selected theme stays enabled
                    val currentState = try { repository.application.packageManager.getComponentEnabledSetting(ComponentName(repository.application.packageName, alias)) } catch (throwable: Throwable) { null }
                    // Toggling runs only when the target alias is not already enabled. A failed
                    // state lookup skips it entirely. Example: aliases A, B, C with target B in
                    // the default state, A enabled and C disabled gives B enabled, A disabled, and
                    // C skipped.
                    if (currentState != null && currentState != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) for (currentAlias in aliases) {
                        val newState = when {
                            currentAlias == alias -> PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            try { repository.application.packageManager.getComponentEnabledSetting(ComponentName(repository.application.packageName, currentAlias)) } catch (throwable: Throwable) { null } != PackageManager.COMPONENT_ENABLED_STATE_DISABLED -> PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                            else -> continue
                        }
                        // DONT_KILL_APP asks the package manager not to stop the running app when
                        // the component changes.
                        repository.application.packageManager.setComponentEnabledSetting(
                            ComponentName(repository.application.packageName, currentAlias),
                            newState,
                            PackageManager.DONT_KILL_APP)
                    }
                    // The reloaded theme is published even when no alias state changed.
                    repository.themesSubject.onNext(ValueHolder(repository.selectedTheme))
                }
            }
        }
        return Unit
    }
}
