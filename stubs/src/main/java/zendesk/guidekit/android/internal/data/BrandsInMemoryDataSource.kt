// Stand-in for the messaging SDK's in-memory brand cache
// (zendesk.guidekit.android.internal.data.BrandsInMemoryDataSource), which no registry serves.
// Brands are kept by their channel id.
package zendesk.guidekit.android.internal.data

import guide.model.Brand
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class BrandsInMemoryDataSource {
    private val mutex = Mutex()
    private val brands = HashMap<String, Brand>()

    suspend fun getBrand(brandId: String): Brand? = mutex.withLock { brands[brandId] }

    suspend fun saveBrand(brand: Brand) {
        mutex.withLock { brands[brand.channelId] = brand }
    }
}
