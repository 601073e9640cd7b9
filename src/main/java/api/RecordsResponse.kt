package api

/** A backend answer that carries a page of records. */
open class RecordsResponse<T>(val records: List<T>?)
