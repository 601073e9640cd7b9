package lorlavex.internal

internal interface Processor {
    /**
     * Turns one request into the action that tells the store what came of it.
     */
    suspend fun process(action: ChatCommand): ChatAction
}
