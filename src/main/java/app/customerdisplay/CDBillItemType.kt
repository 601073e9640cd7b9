package app.customerdisplay

import kotlinx.serialization.Serializable

/**
 * Kind of a bill row on the customer display. The first commit names none of its constants.
 */
@Serializable
enum class CDBillItemType
