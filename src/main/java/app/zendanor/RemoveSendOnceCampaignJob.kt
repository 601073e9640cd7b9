/*
 * Removes campaignId from the send-once id list: the list yielded by the block run on the storage
 * dispatcher loses every matching entry, and the rest is written back under a fixed key.
 */
package app.zendanor

import kotlinx.coroutines.withContext
import zendesk.android.internal.proactivemessaging.ProactiveMessagingStorage

internal class RemoveSendOnceCampaignJob(
    private val storage: ProactiveMessagingStorage,
    private val campaignId: String,
) {
    suspend fun run() {
        storage.keyValueStore.set(
            "ProactiveMessagingStorage.KEY_SEND_ONCE_CAMPAIGN_IDS",
            SendOnceCampaignsStorage(
                withContext<List<String>>(storage.dispatcher, RetryDelayBlock(storage)).filter {
                    it != campaignId
                },
            ),
            SendOnceCampaignsStorage::class.java,
        )
    }
}
