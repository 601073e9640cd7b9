package app.form.field

/**
 * Generated equals compares the same four fields, so it stays consistent with the custom hashCode.
 */
data class Upload(
    val size: Long,
    val uri: String,
    val name: String,
    val mimeType: String,
) {
    // Hash and text form list the fields as uri, name, size, mimeType.
    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + size.hashCode()
        return 31 * result + mimeType.hashCode()
    }

    override fun toString(): String =
        "Upload(uri=$uri, name=$name, size=$size, mimeType=$mimeType)"
}
