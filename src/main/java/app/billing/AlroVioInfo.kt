/*
 * Holds optional display texts and an identifier alongside one AlroVio entity.
 */
package app.billing

import com.torvifen.cassanova.bl.payment.device.entity.AlroVio

class AlroVioInfo(val title: String?, val subtitle: String?, val identifier: String?, val alroVio: AlroVio)
