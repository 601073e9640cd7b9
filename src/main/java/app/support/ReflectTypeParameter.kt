/*
 * Wraps a reflection TypeVariable for the kl interfaces it implements, reading annotations only
 * when the variable is an AnnotatedElement and wrapping each bound as a ReflectJavaClassifierType.
 * equals and hashCode use the wrapped TypeVariable alone, so two wrappers of one variable match.
 */
package app.support

import java.lang.reflect.AnnotatedElement
import java.lang.reflect.TypeVariable

class ReflectTypeParameter(
  @JvmField val typeVariable: TypeVariable<*>
) : ReflectJavaElement(), kl.d, kl.x_2 {
  override fun a(fqName: tl.c): kl.a_2? {
    val annotations = (typeVariable as? AnnotatedElement)?.declaredAnnotations
    return if (annotations != null) annotations.findAnnotationByFqName(fqName) else null
  }

  override fun equals(other: Any?): Boolean {
    return other is ReflectTypeParameter && typeVariable == other.typeVariable
  }

  override fun getAnnotations(): Collection<kl.a_2> {
    return (typeVariable as? AnnotatedElement)?.declaredAnnotations?.convert() ?: emptyList()
  }

  override fun getName(): tl.f {
    return tl.f.e(typeVariable.name)
  }

  override fun getUpperBounds(): Collection<ReflectJavaClassifierType> {
    // For <T> the bounds are [Object] and the result is empty; for <T extends Number> it holds one
    // Number entry.
    val types = typeVariable.bounds.map { bound ->
      ReflectJavaClassifierType(bound)
    }
    // A single Object bound means the type parameter is unbounded.
    return if (types.singleOrNull()?.type == Any::class.java) emptyList() else types
  }

  override fun hashCode(): Int {
    return typeVariable.hashCode()
  }

  override fun toString(): String {
    return "${javaClass.name}: $typeVariable"
  }
}
