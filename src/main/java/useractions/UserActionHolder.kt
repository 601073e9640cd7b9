package useractions

import app.conversation.ConversationStore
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

}
