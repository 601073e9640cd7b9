/*
 * Each index picks an unrelated behaviour: 0 maps a number to its base64 alphabet character, 1
 * collects annotations for a name through the captured loader, and any other value calls the
 * completion callback.
 */
package encoding.base64

import completion.CompletionCallback
import descriptors.ClassKind
import loader.AnnotationLoader
import names.Name
import resolve.ConversationsListScreenState
import util.addIfNotNull

/**
 * One-argument lambda whose behaviour is chosen by [index]; [obj] is the captured receiver.
 */
class CompositeLambda(val obj: Any, val index: Int) : (Any) -> Any
{
	override fun invoke(p1: Any): Any = when(index) {

		0 -> {
			// The value must be 0 to 63, e.g. 26 gives 'a'; anything outside that range throws.
			val sextet = (p1 as Number).toInt()

			obj as ReconciliationTaxService
			"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"[sextet]
		}
		1 -> {
			val name = p1 as Name

			with(obj as AnnotationLoader) {

				val elements = mutableListOf<AnnotationProxyMaker>()

				elements.addIfNotNull(nameFilter(name))
				addAnnotations(elements, name)

				// Annotation classes keep the list as collected; other owners pass it through the
				// member processor first.
				if (ConversationsListScreenState.isKindOf(ownerDescriptor(), ClassKind.ANNOTATION_CLASS)) {
					elements.toList()
				} else context.components.memberProcessor.process(context, elements).toList()
			}
		}
		else -> {

			p1 as Throwable

			(obj as CompletionCallback).onCompleted()
			Unit
		}
	}
}
