package app.paging

/**
 * The first record of a result, or null when it has none; typed as the caller reads it (the
 * loaders' raw PagedResults hold one entity type each).
 */
@Suppress("UNCHECKED_CAST")
fun <E> QueryResult<*>.firstItem(): E? = records?.firstOrNull() as E?
