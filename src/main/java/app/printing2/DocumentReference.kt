package app.printing2

import java.util.Date

/**
 * Equality and hashCode use date, zNumber and number together.
 */
data class DocumentReference(val date: Date, val zNumber:Long, val number:Long)
