package app.callbacks

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import java.util.concurrent.atomic.AtomicBoolean

/*
 * R8 lambdas of mergeSync (SyncFlows.kt), ReconcileFlowMapper and ReconcileEventHandler. The flow's
 * busy flag [AtomicBoolean] is set when a trigger is let through and cleared when its task's result
 * (or an error) comes back, so triggers that arrive meanwhile are dropped. Kind [b] tells the call
 * sites apart; each class has only the kind its caller builds.
 */

/** Kind 0: a trigger was let through: the flow is busy. */
class FlagConsumer(@JvmField val a: AtomicBoolean, @JvmField val b: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        a.set(true)
    }
}

/** Kind 0: an error ended the run: the flow takes triggers again. */
class FlagCheckLambda(@JvmField val a: AtomicBoolean, @JvmField val b: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        a.set(false)
        return Unit
    }
}

/** Kind 0: the result went out: the flow takes triggers again. */
class FlagUpdateLambda(@JvmField val a: AtomicBoolean, @JvmField val b: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        a.set(false)
        return Unit
    }
}

/** Hands the error to the captured function [a]. */
class FlagErrorConsumer(@JvmField val a: Any?, @JvmField val b: Int) : Consumer<Throwable> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Throwable) {
        (a as (Any?) -> Any?).invoke(t)
    }
}

/** Hands the value to the captured function [a] (a loading callback). */
class StartCallbackConsumer(@JvmField val a: Any?, @JvmField val b: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        (a as (Any?) -> Any?).invoke(t)
    }
}

/** Hands the value to the captured function [a] (a loading callback). */
class ValueCallbackConsumer(@JvmField val a: Any?, @JvmField val b: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        (a as (Any?) -> Any?).invoke(t)
    }
}

/** Maps through the captured function [a]. */
class StepMapper(@JvmField val a: Any?, @JvmField val b: Int) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = (a as (Any?) -> Any?).invoke(t) as Any
}

/**
 * Kind 0: the run's steps 1, 2, 3 become the event numbers 2 (the start: loading begins) and 3 (the
 * task's result), which ReconcileEventHandler and the result filter (z_2 kind 1) test.
 */
class StepMapperLambda(@JvmField val a: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = (p1 as Int) + 1
}

/** Maps through the captured function [a]. */
class UpdateMapper(@JvmField val a: Any?, @JvmField val b: Int) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = (a as (Any?) -> Any?).invoke(t) as Any
}

/** Kind 0: the task's result as a present value (the run's first value is the empty one). */
class UpdateMapperLambda(@JvmField val a: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = Optional.of(p1!!)
}

/** Maps through the captured function [a]. */
class ResultMapper(@JvmField val a: Any?, @JvmField val b: Int) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = (a as (Any?) -> Any?).invoke(t) as Any
}

/** Kind 0: the event's value (the task's result). */
class ResultMapperLambda(@JvmField val a: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = (p1 as IndexedValue<*>).value
}
