/*
 * Bundles date, zNumber and number into one value compared field by field.
 */
package app.printing2

import java.util.Date

data class DocumentReference(@JvmField val date: Date, @JvmField val zNumber:Long, @JvmField val number:Long)
