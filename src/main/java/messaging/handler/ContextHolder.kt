/*
 * Single-instance wrapper that lets injection supply one Android Context.
 */
package messaging.handler

import android.content.Context
import javax.inject.Singleton

@Singleton
internal class ContextHolder(val context: Context)
