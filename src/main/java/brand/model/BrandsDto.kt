/*
 * Serializable wrapper that decodes a JSON object whose brands field lists BrandDto entries.
 */
package brand.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.eltero.android.internal.rest.model.BrandsDto")
public data class BrandsDto(val brands: List<BrandDto>)
