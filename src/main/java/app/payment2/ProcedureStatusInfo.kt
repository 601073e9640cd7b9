/*
 * Pairs a ProcedureState with an optional message and compares by both, so two infos with the same
 * status and message are equal and hash alike.
 */
package app.payment2

class ProcedureStatusInfo(
    val status: ProcedureState,
    val message: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != ProcedureStatusInfo::class.java) return false
        other as ProcedureStatusInfo
        if (other.status != status) return false
        if (other.message != message) return false
        return true
    }
    
    override fun hashCode(): Int {
        return (status.hashCode() + 527) * 31 + (message?.hashCode() ?: 0)
    }
}
