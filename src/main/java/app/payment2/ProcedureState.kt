package app.payment2

/** Where a payment procedure stands, as its controller reports it to the screens. */
enum class ProcedureState {
    IDLE,
    STARTED,
    FINISHED,
    FAILED,
    SETUP_FAILED,
    CANCELED,
    CANCELED_ON_FIRST_STEP,
}
