/*
 * Holds a decoded recycler status reply: an error code with its message, up to six optional
 * per-note statuses, the stacker level, the recycled total and a Map<Int, Int> of stacker note
 * detail. Every field after message defaults to null, so a reply carrying only error and mess
 * still decodes.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When encoded polymorphically, the type discriminator is this exact serial name, whose package
 * differs from this class's own.
 */
@Serializable
@SerialName("com.torvifen.kmp.vne.RecyclerStatus")
data class RecyclerStatus(

    /**
     *     indica lo status della risposta del comando
     */
    @SerialName("error")
    val error: Int,

    /**
     *     descrizione dell’errore
     */
    @SerialName("mess")
    val message: String,

    @SerialName("banconota_1")
    val note1: NoteStatus? = null,

    @SerialName("banconota_2")
    val note2: NoteStatus? = null,

    @SerialName("banconota_3")
    val note3: NoteStatus? = null,

    @SerialName("banconota_4")
    val note4: NoteStatus? = null,

    @SerialName("banconota_5")
    val note5: NoteStatus? = null,

    @SerialName("banconota_6")
    val note6: NoteStatus? = null,

    /**
     *     livello Stacker
     */
    @SerialName("stacker")
    val stacker: Int? = null,

    /**
     *     totale in riciclato
     */
    @SerialName("totalInRecycle")
    val totalInRecycle: Int? = null,

    @SerialName("detailNotesStacker")
    val detailNotesStacker: Map<Int, Int>? = null,
)
