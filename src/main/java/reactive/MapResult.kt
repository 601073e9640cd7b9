package reactive

import app.billing.Result
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * The data of a successful [Result]; an error gives nothing (the wizard machine has published it
 * as the step's state, which the progress screen shows).
 */
fun mapResult(result: Single<Result>): Maybe<Any> =
    result.flatMapMaybe { (it as? Result.Success<*>)?.data?.let { data -> Maybe.just(data) } ?: Maybe.empty() }
