/*
 * A one-argument function chosen by kind. Kind 0 compares the argument thread's id with the owner
 * thread's id, which orders threads by id. Other kinds look up functions by name in the owner
 * scope and reduce groups that share a key. They then pass the set to scope.m and return the
 * collection built from the scope's context.
 */
package com.bugsnag.android

internal class ThreadFilterLambda(private val owner: Any?, private val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(arg1: Any?): Any? = when (kind) {
        0 -> (arg1 as Thread).id.compareTo((owner as Thread).id)
        else -> {
            val name = arg1 as tl.f
            val scope = owner as hl.n_2
            val functions = LinkedHashSet<Any?>((scope.e_3 as jm.c.k).invoke(name) as Collection<*>)
            // Group by signature key; groups with more than one entry are reduced to their most specific members
            val groups = LinkedHashMap<String, MutableList<Any?>>()
            for (function in functions) {
                val key = ml.x_2.a(function as uk.t0_2, 2)
                groups.getOrPut(key) { ArrayList() }.add(function)
            }
            for (group in groups.values) {
                if (group.size != 1) {
                    val mostSpecific = wl.q_2.a(group, hl.t_2.INSTANCE)
                    // The whole group is removed before its reduced members are added back, which
                    // keeps the set's insertion order.
                    functions.removeAll(group)
                    functions.addAll(mostSpecific)
                }
            }
            scope.m(functions, name)
            val context = scope.a_5
            rj.y_2.M0(context.a.r.c(context, functions)) as Collection<*>
        }
    }
}
