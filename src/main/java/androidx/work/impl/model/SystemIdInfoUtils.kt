/*
 * Lets a SystemIdInfoDao be queried or cleared with a WorkGenerationalId by unpacking its
 * workSpecId and generation into the DAO's two-argument methods.
 */
package androidx.work.impl.model

fun SystemIdInfoDao.getSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? {
    return getSystemIdInfo(id.workSpecId, id.generation)
}

fun SystemIdInfoDao.removeSystemIdInfo(id: WorkGenerationalId) {
    removeSystemIdInfo(id.workSpecId, id.generation)
}

/** Same as [getSystemIdInfo]. */
fun SystemIdInfoDao.getSystemIdInfoCompat(id: WorkGenerationalId): SystemIdInfo? {
    // Resolves to the WorkGenerationalId extension above.
    return getSystemIdInfo(id)
}

/** Same as [removeSystemIdInfo]. */
fun SystemIdInfoDao.removeSystemIdInfoCompat(id: WorkGenerationalId) {
    removeSystemIdInfo(id)
}
