/*
 * Memoizes serializer lookups made through a two-argument function. Results are keyed first by the
 * Java class of the KClass and then by the list of type arguments wrapped as TypeProjection
 * values. Both levels use ConcurrentHashMap with putIfAbsent. Concurrent callers can therefore
 * each invoke the function, but all of them return the value stored first.
 */
package memo;

import app.keys.EntityKeys;

import jvm.ComparatorFactory;

import function.Invokable2;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Iterator;

import reflect.ColumnFilter;
import reflect.KClass;

import serial.KSerializer;

import coroutines.ReceiptsBase;
import coroutines.ResultUtils;

import collections.CollectionUtils2;

import serialization.internal.SerializerCache;
import serialization.internal.SerializerLookup;
import serialization.internal.TypeProjection;

public final class MemoizingInvoker implements EntityKeys, SerializerLookup {
    public Object function;
    public Object cache;

    public MemoizingInvoker(Invokable2 function) {
        this.function = function;
        this.cache = new ConcurrentHashMap();
    }

    @Override
    public Object lookup(KClass kClass, ArrayList arrayList) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.cache;
        Class javaClass = ComparatorFactory.toJavaClass(kClass);
        Object obj = concurrentHashMap.get(javaClass);
        if (obj == null) {
            obj = new SerializerCache();
            Object putIfAbsent = concurrentHashMap.putIfAbsent(javaClass, obj);
            if (putIfAbsent != null) {
                obj = putIfAbsent;
            }
        }
        SerializerCache serializerCache = (SerializerCache) obj;
        ArrayList arrayList2 = new ArrayList(CollectionUtils2.sizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(new TypeProjection((ColumnFilter) it.next()));
        }
        ConcurrentHashMap concurrentHashMap2 = serializerCache.cache;
        Object obj2 = concurrentHashMap2.get(arrayList2);
        if (obj2 == null) {
            Object result;
            // A thrown Throwable is converted with ResultUtils.failure and cached like a result,
            // so the same key later returns that stored value without calling the function again.
            try {
                result = (KSerializer) ((Invokable2) this.function).invoke(kClass, arrayList);
            } catch (Throwable th) {
                result = ResultUtils.failure(th);
            }
            ReceiptsBase receiptsBase = new ReceiptsBase(result);
            // If another thread stored a value first, that value is returned and this result is
            // discarded.
            obj2 = concurrentHashMap2.putIfAbsent(arrayList2, receiptsBase);
            if (obj2 == null) {
                obj2 = receiptsBase;
            }
        }
        return ((ReceiptsBase) obj2).value;
    }

    /**
     * Leaves function and cache null; lookup casts both, so it needs an instance built with a
     * function.
     */
    public MemoizingInvoker() {}
}
