package app.support

import app.charsets.charsetName
import app.http.HeaderEntry
import java.nio.charset.Charset

/**
 * Library code that R8 merged into BillUtils: Kotlin's addSuppressed, radix and digit checks and
 * char comparison, kotlin-reflect's annotation helpers, and ktor's content-type charset helpers.
 * Nothing in the app calls it; the libraries are on the class path, so this copy is kept out of the
 * build.
 */

fun Throwable.addSuppressedException(exception: Throwable) {
  // A throwable is never suppressed into itself, which Throwable.addSuppressed rejects with
  // IllegalArgumentException.
  if (this !== exception) {
    yj.b_2.IMPLEMENTATIONS.a(this, exception)
  }
}

inline fun gl.g.lazyAnnotations(annotationOwner: kl.d): gl.e = gl.e(
  this,
  annotationOwner,
  false
)

fun HeaderEntry.withTextCharset(charset: Charset): HeaderEntry =
    when (value.lowercase()) {
      "text" -> withCharset(charsetName(charset))
      else -> this
    }

fun HeaderEntry.charsetOf(): Charset? {
  val name = parameter("charset") ?: return null
  return try {
    Charset.forName(name)
  } catch (e: IllegalArgumentException) {
    null
  }
}

fun checkRadix(radix: Int) {
  // The accepted range is 2..36.
  require(radix in Character.MIN_RADIX..Character.MAX_RADIX) {
    "radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}"
  }
}

fun digitValue(c: Char): Int {
  // Character.digit returns -1 for non-digits and also accepts non-ASCII Unicode decimal digits.
  val digit = Character.digit(c.code, 10)
  require(digit >= 0) { "Char ${c.toString()} is not a decimal digit" }
  return digit
}

fun charsMatch(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
  if (c1 == c2) return true
  if (!ignoreCase) return false
  val upper1 = c1.uppercaseChar()
  val upper2 = c2.uppercaseChar()
  // Lowercasing the uppercase forms also matches characters whose uppercase forms differ but whose
  // lowercase forms agree.
  return upper1 == upper2 || upper1.lowercaseChar() == upper2.lowercaseChar()
}

fun Array<Annotation>.findAnnotationByFqName(fqName: tl.c): ReflectJavaAnnotation? {
  // The first matching annotation wins, and the result is null when none matches.
  val annotation = find {
    classIdOf(it.annotationClass.java).b() == fqName
  }
  return if (annotation != null) ReflectJavaAnnotation(annotation) else null
}

fun Array<Annotation>.convert(): ArrayList<ReflectJavaAnnotation> = mapTo(ArrayList(size)) { ReflectJavaAnnotation(it) }

fun jm.i_2<*>.invokeFunction(p: lk.m_2<*>): Any? {
  return this.invoke()
}
