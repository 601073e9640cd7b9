/*
 * Open serializable base type that the three payload classes here extend.
 */
package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.kmp.cashlogy.Payload")
open class Payload()
