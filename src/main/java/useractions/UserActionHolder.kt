package useractions

import app.conversation.ConversationStore
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class UserActionHolder {

    /**
     * What the screens publish and observe through this holder; a holder made with the
     * no-argument constructor has it as its dataSource.
     */
    @JvmField
    val subject: BehaviorSubject<Any> = BehaviorSubject.create()

    val dataSource: Any

    internal constructor(userActionProcessorInMemoryDataSource: ConversationStore) {
        dataSource = userActionProcessorInMemoryDataSource
    }

    constructor() {
        dataSource = subject
    }

    /** Publishes a new value to the holder's observers. */
    fun onNext(value: Any) = subject.onNext(value)

    /** The held value and its changes, the latest one first, as the caller's type. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> asFlowable(): Flowable<T> = subject.toFlowable(BackpressureStrategy.LATEST) as Flowable<T>

}
