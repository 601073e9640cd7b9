/*
 * Applies one edit command to a printer's state while holding the printer's lock. It writes a
 * modified copy of the state, and most commands write only when the value actually changes; the
 * two mapping commands always write. Text inputs are normalized so that empty becomes null, and
 * port and line width must parse as integers. Choosing a model takes its required flags and its
 * default credentials and line width from the printer's model catalog. When there is no state yet,
 * the command is ignored.
 */
package app.payment2

import com.torvifen.cassanova.lite.common.PrinterMachine
import coroutines.UnitValue
import java.util.concurrent.Callable

class PrinterMachineUpdateTask(val printer: PrinterMachine, val change: PrinterMachine.PrinterCommand2) : Callable<Any?> {
  override fun call(): Any? {
    // Updates for the same printer are serialized on the printer object, each reading what the last one wrote.
    synchronized(printer) {
      val s = printer.state.value ?: return UnitValue.INSTANCE
      when (change) {
        is PrinterMachine.PrinterCommand2.SetDescription -> {
          // Treating empty text as null makes a cleared field compare equal to an unset one, so no
          // write happens.
          val value = change.value?.ifEmpty { null }
          if (s.description != value) {
            printer.state.value = s.copy(description = value)
          }
        }
        is PrinterMachine.PrinterCommand2.SetConfigurationType -> {
          if (s.configurationType != change.value) {
            printer.state.value = s.copy(configurationType = change.value)
          }
        }
        is PrinterMachine.PrinterCommand2.SetModelCommand -> {
          if (s.model != change.value) {
            // An unknown model, or a null value, leaves the state untouched, including the old
            // model.
            val model = change.value?.let { v -> printer.modelCatalog.models.find { i -> i.model == v } }
            if (model != null) {
              // Missing catalog flags count as false, and username, password and line width keep
              // any value already set, taking the model defaults only when the current value is
              // null; for example, a line width of 42 stays 42.
              printer.state.value = s.copy(
                model = model.model,
                ipAddressRequired = model.ipAddressRequired ?: false,
                portRequired = model.portRequired ?: false,
                usernameRequired = model.usernameRequired ?: false,
                username = s.username ?: model.defaultUsername,
                passwordRequired = model.passwordRequired ?: false,
                password = s.password ?: model.defaultPassword,
                lineWidthRequired = model.lineWidthRequired ?: false,
                lineWidth = s.lineWidth ?: model.defaultLineWidth,
                configurationTypeRequired = model.configurationTypeRequired ?: false,
                departmentMappingRequired = model.departmentMappingRequired ?: false,
                paymentMappingRequired = model.paymentMappingRequired ?: false,
              )
            }
          }
        }
        is PrinterMachine.PrinterCommand2.SetIpAddress -> {
          val value = change.value?.ifEmpty { null }
          if (s.ipAddress != value) {
            printer.state.value = s.copy(ipAddress = value)
          }
        }
        is PrinterMachine.PrinterCommand2.SetPort -> {
          // Text that is not a number becomes null and clears the port, and a valid value is
          // rewritten in canonical form, so "080" is stored as "80".
          val port = change.value
            ?.ifEmpty { null }
            ?.toIntOrNull()
            ?.toString()
          if (s.port != port) {
            printer.state.value = s.copy(port = port)
          }
        }
        is PrinterMachine.PrinterCommand2.SetUsername -> {
          val value = change.value?.ifEmpty { null }
          if (s.username != value) {
            printer.state.value = s.copy(username = value)
          }
        }
        is PrinterMachine.PrinterCommand2.SetPassword -> {
          val value = change.value?.ifEmpty { null }
          if (s.password != value) {
            printer.state.value = s.copy(password = value)
          }
        }
        is PrinterMachine.PrinterCommand2.SetLineWidth -> {
          // Non-numeric text stores null, which clears the line width.
          val value = change.value
            ?.ifEmpty { null }
            ?.toIntOrNull()
          if (s.lineWidth != value) {
            printer.state.value = s.copy(lineWidth = value)
          }
        }
        is PrinterMachine.PrinterCommand2.SetDepartmentMapping -> {
          val mappings = s.departmentMapping
          // Each existing mapping matching on id, printerId and departmentId takes the incoming
          // value, and the others are kept as copies. Incoming entries with no match are dropped,
          // so the list keeps its size and order.
          printer.state.value = s.copy(departmentMapping = mappings.map { i -> change.value.find { x -> i.id == x.id && i.printerId == x.printerId && i.departmentId == x.departmentId }?.let { i.copy(value = it.value) } ?: i.copy() })
        }
        is PrinterMachine.PrinterCommand2.SetPaymentMapping -> {
          val mappings = s.paymentMapping
          // The match also requires paymentType and customPaymentId to agree; unmatched incoming
          // entries are ignored.
          printer.state.value = s.copy(paymentMapping = mappings.map { i -> change.value.find { x -> i.id == x.id && i.printerId == x.printerId && i.paymentType == x.paymentType && i.customPaymentId == x.customPaymentId }?.let { i.copy(value = it.value) } ?: i.copy() })
        }
      }
    }
    return UnitValue.INSTANCE
  }
}
