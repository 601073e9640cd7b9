/*
 * Holds a parameter's type, annotations, optional name and vararg flag, and answers every
 * overridden query from these stored fields.
 */
package app.support

class ReflectValueParameter(
  @JvmField val type: ReflectJavaType,
  @JvmField val reflectAnnotations: Array<Annotation>,
  @JvmField val name: String?,
  @JvmField val isVararg: Boolean
) : ReflectJavaElement(), kl.z_2 {
  override fun a(fqName: tl.c): kl.a_2? {
    return reflectAnnotations.findAnnotationByFqName(fqName)
  }

  override fun g(): Boolean {
    return isVararg
  }

  override fun getAnnotations(): Collection<kl.a_2> {
    return reflectAnnotations.convert()
  }

  override fun getName(): tl.f? {
    // A null name gives null without calling tl.f.d.
    return name?.let { tl.f.d(it) }
  }

  override fun getType(): kl.w_2 {
    return type
  }

  override fun toString(): String {
    return "${javaClass.name}: ${if (isVararg) "vararg " else ""}${getName()}: $type"
  }
}
