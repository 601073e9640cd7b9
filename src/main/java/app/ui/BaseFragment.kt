package app.ui

import androidx.fragment.app.Fragment

/**
 * Base of the app's screens. Screens that take injection do it once, in injectOnce, when they are
 * attached; the others have nothing to do there.
 */
abstract class BaseFragment : Fragment() {
    open fun injectOnce() {}
}
