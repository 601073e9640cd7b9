package androidx.navigation

import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment

/**
 * Runs one of several unrelated actions chosen by a, with b cast to the type that branch expects.
 * Kind 1 (the width of the home items list's container, handed to HomeItemsAdapter) is the kind a
 * file constructs; the others are kept out in l_2UncalledCases.kt.
 */
class l_2(@JvmField val b: Any, @JvmField val a: Int) : Function0<Any?> {
        override fun invoke(): Any? {
            return when (a) {
                1 -> {
                    val homeItemsFragment = b as HomeItemsFragment
                    homeItemsFragment.binding.itemsContainer.width
                }
                else -> throw IllegalArgumentException("no kind " + a)
            }
        }
    }
