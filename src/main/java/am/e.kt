/*
 * Casts its argument to k and returns its d_4() result; INSTANCE is one shared arity-1 instance.
 */
package am

import ek.l_2
import kotlin.jvm.internal.Lambda
import uk.k

/**
 * 宣言を受け取り、その所属宣言を返す関数です。
 */
class e(i: Int) : Lambda<Any?>(i), l_2<Any?, Any?> {
  override fun invoke(value: Any?): Any? {
    val declaration = value as k
    return declaration.d_4()
  }

  companion object {
    @JvmField
    val INSTANCE = e(1)
  }
}
