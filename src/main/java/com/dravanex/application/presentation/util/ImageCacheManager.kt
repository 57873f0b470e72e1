/*
 * Downloads contact images through Glide and copies them into an images folder under the app cache
 * directory, naming each file by the hash of its URL. It also keeps a URL-to-path map in memory.
 * cacheImages caches a batch of contacts, cacheImage fetches one URL and returns its path, and
 * getCachedImagePath checks memory and then disk without downloading anything. clearCache deletes
 * the folder and empties the map together.
 */
package com.dravanex.application.presentation.util

import android.app.Application
import android.util.Log
import com.bumptech.glide.Glide
import com.dravanex.application.domain.model.Contact
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageCacheManager @Inject constructor(
    private val application: Application
) {
    /**
     * Entries are added only after a successful copy or a disk hit, so each stored path had a file
     * when it was added. cacheImage never writes to this map.
     */
    private val imageCache = mutableMapOf<String, String>() // url -> local path

    suspend fun cacheImages(contacts: List<Contact>) {
        withContext(Dispatchers.IO) {
            contacts.forEach { contact ->
                contact.image?.let { imageUrl ->
                    if (!imageCache.containsKey(imageUrl)) {
                        try {
                            // The name is the URL's hash, so URLs ending in the same segment
                            // get files of their own.
                            val filename = imageUrl.hashCode().toString()
                            val file = File(application.cacheDir, "images/$filename")
                            file.parentFile?.mkdirs()

                            // Загружаем изображение в кэш
                            val future = Glide.with(application.applicationContext)
                                .downloadOnly()
                                .load(imageUrl)
                                .submit()

                            // Blocks this IO thread with no time limit until Glide finishes. A
                            // failure throws and is logged, so one bad URL does not stop the rest
                            // of the batch.
                            val cachedFile = future.get()
                            cachedFile.copyTo(file, overwrite = true)

                            imageCache[imageUrl] = file.absolutePath
                            Log.d("ImageCache", "Cached image: $imageUrl to ${file.absolutePath}")
                        } catch (e: Exception) {
                            Log.e("ImageCache", "Failed to cache image: $imageUrl", e)
                        }
                    }
                }
            }
        }
    }

    fun getCachedImagePath(imageUrl: String?): String? {
        if (imageUrl == null) return null

        // Проверяем в памяти
        imageCache[imageUrl]?.let { return it }

        // Проверяем файл на диске
        val filename = imageUrl.hashCode().toString()
        val file = File(application.cacheDir, "images/$filename")

        // A file found on disk is added to memory, so later lookups for that URL skip the file
        // check.
        return if (file.exists()) {
            val path = file.absolutePath
            imageCache[imageUrl] = path
            path
        } else {
            null
        }
    }

    suspend fun cacheImage(imageUrl: String): String? {
        return withContext(Dispatchers.IO) {
            try {
                // hashCode can be negative, e.g. "-12345"; the file sits in the images folder,
                // which clearCache deletes.
                val filename = imageUrl.hashCode().toString()
                val file = File(application.cacheDir, "images/$filename")
                file.parentFile?.mkdirs()

                Log.d("ImageCache", "Caching image from $imageUrl")
                Log.d("ImageCache", "Cache file path: ${file.absolutePath}")

                // An existing file is returned as it is, with no download.
                if (file.exists()) {
                    Log.d("ImageCache", "Image already cached at: ${file.absolutePath}")
                    return@withContext file.absolutePath
                }

                // Пытаемся скачать изображение
                val future = Glide.with(application.applicationContext)
                    .asFile()
                    .load(imageUrl)
                    .submit()

                try {
                    // Waits at most 30 seconds. A timeout or download error is logged, and the
                    // method then returns null.
                    val cachedFile = future.get(30, TimeUnit.SECONDS)
                    cachedFile.copyTo(file, overwrite = true)
                    Log.d("ImageCache", "Successfully cached image at: ${file.absolutePath}")
                    return@withContext file.absolutePath
                } catch (e: Exception) {
                    Log.e("ImageCache", "Failed to download image: ${e.message}")
                }
                null
            } catch (e: Exception) {
                Log.e("ImageCache", "Error caching image: ${e.message}")
                null
            }
        }
    }

    fun clearCache() {
        File(application.cacheDir, "images").deleteRecursively()
        imageCache.clear()
    }
}
