package bindings

/**
 * The bindingType of a workstation binding (work_station_binding.bindingType): PRODUCTION lines are
 * made at that workstation, GLOBAL ones only shown on its ticket.
 */
enum class WorkstationBindingType {
    PRODUCTION,
    GLOBAL,
}
