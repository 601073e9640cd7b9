package useractions

import app.conversation.ConversationStore

class UserActionHolder {

    val dataSource: Any

    constructor(userActionProcessorInMemoryDataSource: ConversationStore) {
        dataSource = userActionProcessorInMemoryDataSource
    }

    constructor() {
        dataSource = ej.a_2<Any>()
    }

}
