// Stand-in for the messaging SDK's brands REST API (zendesk.guidekit.android.internal.rest.BrandsApi),
// which no registry serves: the brand (help-center host) of the guide settings' channel.
package zendesk.guidekit.android.internal.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.GET
import retrofit2.http.Path

interface BrandsApi {
    @GET("api/v2/channels/{channelId}/brand.json")
    suspend fun getBrand(@Path("channelId") channelId: String): BrandResponseDto
}

@Serializable
data class BrandResponseDto(val brand: BrandDto)

@Serializable
data class BrandDto(
    val subdomain: String,
    @SerialName("host_mapping") val hostMapping: String? = null,
)
