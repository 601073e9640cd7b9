package app.items.mapper

import carousel.CarouselItem

// Runs the small action selected by [kind] against [payload].
// Kind 5 (CarouselRenderFunction's item click) is the one kind a file constructs; the others are kept out in
// ScreenActionLambdaUncalledCases.kt.
class ScreenActionLambda(val payload: Any, val kind: Int) : Function0<Unit> {
    override operator fun invoke(): Unit = when (kind) {
        5 -> {
            val item = payload as CarouselItem
            item.clickListener.invoke(item)
            Unit
        }
        else -> throw IllegalArgumentException("no kind " + kind)
    }
}
