/*
 * Groups an author, upload metadata and an Upload into one value.
 */
package app.form.field

data class UploadFileDto(
    val author: AuthorDto,
    val metadata: UploadMetadataDto,
    val upload: Upload
)
