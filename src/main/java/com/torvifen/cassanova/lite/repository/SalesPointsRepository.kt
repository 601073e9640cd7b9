package com.torvifen.cassanova.lite.repository

import api.CassanovaService

import javax.inject.Inject

/**
 * Holds only the injected backend service and declares no members.
 */
class SalesPointsRepository @Inject constructor(
    private val backendService: CassanovaService,
)
