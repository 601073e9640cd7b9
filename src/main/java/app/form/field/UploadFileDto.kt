package app.form.field

data class UploadFileDto(
    val author: AuthorDto,
    val metadata: ListUtils,
    val upload: Upload
)
