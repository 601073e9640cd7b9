package app.result

import either.Either
import java.util.Optional

/** This value as the left side of an [Either] (ActivationTask: the saved activation). */
fun <L : Any> L.left(): Either<L, Any> = Either(Optional.of(this), Optional.empty())

/** This value as the right side of an [Either] (ActivationTask: the error). */
fun <R : Any> R.right(): Either<Any, R> = Either(Optional.empty(), Optional.of(this))
