package useractions

import app.conversation.ConversationStore
import io.reactivex.rxjava3.subjects.BehaviorSubject

class UserActionHolder {

    val dataSource: Any

    internal constructor(userActionProcessorInMemoryDataSource: ConversationStore) {
        dataSource = userActionProcessorInMemoryDataSource
    }

    constructor() {
        dataSource = BehaviorSubject.create<Any>()
    }

}
