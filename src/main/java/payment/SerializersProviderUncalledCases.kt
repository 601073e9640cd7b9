package payment

/**
 * Kind 1 and the default case of SerializersProvider: R8's copies of library serializer internals
 * (ir.p0_2, tn.s_2) that no file constructs. Kept out of the build.
 */
class SerializersProviderUncalledCases(
    val kind: Int
) : Function0<Any> {
    override operator fun invoke(): Any {
        return when (kind) {
            1 -> {
                ir.p0_2.h_2.a()
            }

            else -> {
                // Every other kind, negatives included, lands here.
                tn.s_2.a
            }

        }
    }
}
