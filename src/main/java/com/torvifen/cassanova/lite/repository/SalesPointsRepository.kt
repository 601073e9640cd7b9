package com.torvifen.cassanova.lite.repository

import api.CassanovaService
import com.torvifen.cassanova.bl.service.entity.SalesPoint

import javax.inject.Inject

/**
 * The sales points of the signed-in account, as the backend gives them.
 */
class SalesPointsRepository @Inject constructor(
    private val backendService: CassanovaService,
) {

    /** The account's sales points; none when the backend gives no records. */
    fun salesPoints(): List<SalesPoint> = backendService.salesPoint?.records ?: emptyList()
}
