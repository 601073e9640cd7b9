// Stand-in for the messaging SDK's help-center REST API (zendesk.guidekit.android.internal.rest.HelpCenterApi),
// which no registry serves: the article and article-view calls of the guide kit's repository, against the
// help center whose base URL the guide settings give (so a setting points it at this machine).
package zendesk.guidekit.android.internal.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface HelpCenterApi {
    @GET("api/v2/help_center/{locale}/articles/{articleId}.json")
    suspend fun getArticle(@Path("locale") locale: String, @Path("articleId") articleId: Long): ArticleResponseDto

    @POST("api/v2/help_center/{locale}/articles/{articleId}/stats/view.json")
    suspend fun sendArticleStatsView(
        @Path("locale") locale: String,
        @Path("articleId") articleId: Long,
        @Body view: ArticleStatsViewDto,
    )
}

@Serializable
data class ArticleResponseDto(val article: ArticleDto)

@Serializable
data class ArticleDto(
    val id: Long,
    val locale: String,
    @SerialName("html_url") val htmlUrl: String? = null,
    val title: String? = null,
    val body: String? = null,
    val attachments: List<ArticleAttachmentDto> = emptyList(),
)

@Serializable
data class ArticleAttachmentDto(
    val id: Long,
    val size: Long? = null,
    @SerialName("file_name") val fileName: String,
    @SerialName("content_type") val contentType: String,
    @SerialName("content_url") val contentUrl: String,
)

@Serializable
data class ArticleStatsViewDto(@SerialName("channel_id") val channelId: String)
