/*
 * Runs a task chosen by kind as a Callable. Kind 1 extracts JSON entries from the PaxStoreWorker's
 * zip into its params directory. It returns true on success, and false when no zip is found or
 * anything is thrown. Any other kind returns null. An entry is written only if its canonical path
 * stays under the output directory.
 */
package com.bugsnag.android

import com.torvifen.cassanova.lite.ui.worker.PaxStoreWorker
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.Callable
import java.util.zip.ZipInputStream
import timber.log.Timber

/**
 * Dispatches on kind: 1 unzips PAX store params and returns a Boolean. Kind 0 (usable space) and the
 * wizard printer configuration, which no built file constructs, are in
 * MultiTaskCallableUncalledCases.kt, kept out of the build.
 */
internal class MultiTaskCallable(
    private val target: Any?,
    private val kind: Int,
) : Callable<Any?> {

    override fun call(): Any? = when (kind) {
        1 -> (target as PaxStoreWorker).run {
            try {
                val sourceZipFile =
                    findFilePath("zip") ?: return@run false
                val outputDir = File(getParamsDirectory())
                if (!outputDir.isDirectory) {
                    outputDir.mkdirs()
                }
                var outFile: String? = null
                ZipInputStream(FileInputStream(sourceZipFile)).use { zis ->
                    var zipEntry = zis.nextEntry
                    while (zipEntry != null) {
                        val fileName = zipEntry.name
                        // The loop stops at the next entry once a JSON file has been written, so
                        // only the first matching entry is extracted. For example, with a.json
                        // followed by b.json, only a.json is written.
                        if (outFile != null && outFile!!.endsWith(
                                "json", ignoreCase = true
                            )
                        ) break
                        val entryPath = outputDir.path + File.separator + fileName
                        if (!zipEntry.isDirectory && fileName.endsWith(
                                "json", ignoreCase = true
                            ) && isInsideDirectory(outputDir, entryPath)
                        ) {
                            outFile = entryPath
                            FileOutputStream(outFile, false).use { fos ->
                                var len: Int
                                // Copies one byte per read until read returns -1 at the end of the
                                // entry.
                                while (zis.read().also { len = it } != -1) {
                                    fos.write(len)
                                }
                                zis.closeEntry()
                            }
                        }
                        zipEntry = zis.nextEntry
                    }
                }
                true
            } catch (e: Throwable) {
                Timber.tag("PAX_STORE").e(e, "Unzip params error")
                false
            }
        }

        else -> null
    }

    private fun isInsideDirectory(dir: File, path: String): Boolean {
        // The base gets a separator before it is made canonical, and the prefix always ends with
        // one. This stops a sibling path such as params2 from matching params.
        val base = File(dir.path + File.separator).canonicalPath
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        return File(path).canonicalPath.startsWith(prefix)
    }
}
