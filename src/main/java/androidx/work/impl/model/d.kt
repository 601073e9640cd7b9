package androidx.work.impl.model

import androidx.navigation.NavController
import com.torvifen.cassanova.lite.ui.fragment.WizardFragment

/**
 * Runs one of several function bodies, chosen by [a], against the captured [b]. Case 10 (the
 * wizard page's data leads to the progress screen) is the case the built code constructs; the
 * others are kept out in dUncalledCases.kt.
 */
class d(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (a) {
            10 ->
                run {
                    val fragment = b as WizardFragment
                    (fragment.navController.value as NavController)
                        .navigate(com.teamsystem.cassaessential.R.id.toWizardProgress)
                    Unit
                }
            else -> throw IllegalArgumentException("no case $a")
        }
}
