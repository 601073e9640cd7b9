/*
 * Stores a work spec's tags by inserting one WorkTag row per tag through the given DAO; b forwards
 * unchanged to a.
 */
package androidx.work.impl.model

object e {
    @JvmStatic
    fun a(
        workTagDao: WorkTagDao,
        workSpecId: String,
        tags: Set<String>,
    ) {
        // An empty set inserts nothing, and a Set holds no duplicate tags.
        for (tag in tags) {
            workTagDao.insert(WorkTag(tag, workSpecId))
        }
    }

    @JvmStatic
    fun b(
        workTagDao: WorkTagDao,
        workSpecId: String,
        tags: Set<String>,
    ) {
        a(workTagDao, workSpecId, tags)
    }
}
