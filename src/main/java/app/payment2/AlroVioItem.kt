package app.payment2

import com.torvifen.cassanova.bl.payment.device.entity.AlroVio

/**
 * Wraps an AlroVio so its toString shows the description, or empty text when there is none.
 */
class AlroVioItem(alroVio: AlroVio) {
    val device = alroVio
    val description = alroVio.description.orEmpty()
    override fun toString() = description
}
