package app.customerdisplay

import kotlinx.serialization.Serializable

/**
 * Kind of a detail line under a bill row. The first commit names none of its constants.
 */
@Serializable
enum class CDBillItemDetailsType
