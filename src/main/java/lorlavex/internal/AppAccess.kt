package lorlavex.internal

import lorlavex.app.ActionDispatcher

/**
 * Pairs the dispatcher that processes actions with LorlaVexStorage.
 */
internal data class AppAccess(val appProcessor: ActionDispatcher, val lorlaVexStorage: LorlaVexStorage) : BaseProcedure()
