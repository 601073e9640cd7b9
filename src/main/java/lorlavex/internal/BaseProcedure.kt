package lorlavex.internal

/**
 * The access level the conversation kit works at (the base that [AppAccess] extends): app-level
 * access pairs the app processor with the kit's storage.
 */
internal sealed class BaseProcedure
