/*
 * Looks up a result, typed only as Object, for a KClass and an ArrayList.
 */
package serialization.internal;

import java.util.ArrayList;

import kotlin.reflect.KClass;

public interface SerializerLookup<T> {

    Object lookup(KClass kClass, ArrayList arrayList);
}
