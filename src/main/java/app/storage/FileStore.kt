package app.storage

import android.content.Context
import android.util.Base64
import java.io.File

/**
 * Where the attachment uploader keeps its copy of each file it uploads (under the file's
 * display name, Base64 URL-safe encoded), read through [context]'s content resolver; a copy is
 * released once its upload has ended.
 */
class FileStore(val context: Context, val directory: File) {

    /** Deletes the copy kept for the file named [name]. */
    fun release(name: String) {
        File(directory, Base64.encodeToString(name.toByteArray(), Base64.URL_SAFE)).delete()
    }
}
