/*
 * Runs one of several unrelated actions on payload, chosen by kind after casting payload to the
 * type that kind expects. invoke returns the action's result, such as a list, a popup, a view
 * model or a NavController, or Unit when the action only has an effect.
 */
package app.items.mapper

import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.navigation.fragment.findNavController
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax
import com.torvifen.cassanova.dal.items.entity.DAOPresetVariation
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.AlroVioFragment
import com.torvifen.cassanova.lite.ui.fragment.SalesPointsFragment
import com.torvifen.cassanova.lite.ui.fragment.SplashFragment
import com.torvifen.cassanova.lite.viewmodel.ActivationViewModel
import com.torvifen.cassanova.lite.viewmodel.AlroVioViewModel
import zendesk.ui.android.conversation.composer.MessageComposerView

/**
 * Kinds R8 merged into ScreenActionLambda besides kind 5 (CarouselRenderFunction's item click): screen and
 * messaging-SDK lambdas that no file constructs. Kept out of the build.
 */
class ScreenActionLambdaUncalledCases(val payload: Any, val kind: Int) : Function0<Any?> {
    /**
     * Each branch casts payload with as, so a payload of another type makes the cast throw. Kind 5
     * is not listed, so it falls to the else branch, along with any other unlisted kind.
     */
    override operator fun invoke(): Any? = when (kind) {
        // Pairs each preset variation's id with its localized description and keeps the list
        // order.
        0 -> (payload as ArrayList<DAOPresetVariation>).map { variation -> variation.id to variation.localizedDescription }
        // The popup is anchored to the fragment's root view, has height 0 and is focusable.
        // Animation style 0 turns off its animations.
        1 -> PopupWindow(
            (payload as HomeItemsFragment).binding.root,
            ViewGroup.LayoutParams.MATCH_PARENT, 0, true
        ).also { popup -> popup.animationStyle = 0 }
        2 -> (payload as AlroVioFragment).obtainOwnViewModel(AlroVioViewModel::class)
        3 -> (payload as SalesPointsFragment).findNavController()
        4 -> (payload as SplashFragment).obtainViewModel(ActivationViewModel::class)
        // The text is read and trimmed before the field is cleared, so e_3.a gets the typed text
        // rather than an empty one.
        6 -> (payload as MessageComposerView).run {
            e_3.a.invoke(c_3.text.toString().trim())
            c_3.setText(null)
        }
        7 -> {
            (payload as lu.z_2).invoke()
            Unit
        }
        8 -> (payload as ReconciliationTax).originalTicketsAmount
        else -> (payload as uq.b0_2.y_2).let { action -> tq.e.m_2(action.a, action.b) }
    }
}
