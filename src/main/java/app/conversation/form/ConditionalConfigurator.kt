/*
 * Wraps a delegate as a Unit-returning callback. Case 0 passes a Boolean through, and any other
 * case passes an HTTP client config and then adds an engine setting.
 */
package app.conversation.form

import io.ktor.client.HttpClientConfig

class ConditionalConfigurator(
  private val delegate: Function1<Any?, Any?>,
  private val caseIndex: Int,
) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (caseIndex) {
      0 -> {
        val enabled = value as Boolean
        delegate.invoke(enabled)
      }
      else -> {
        val config = value as HttpClientConfig<*>
        delegate.invoke(config)
        // This runs after the delegate, so the engine setting is applied last.
        config.engine(bg.d0_2(8))
      }
    }
  }
}
