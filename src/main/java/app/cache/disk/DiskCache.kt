package app.cache.disk

import okio.FileSystem
import okio.Path
import java.io.Closeable

/**
 * A disk cache whose entries are two files, metadata and data (the shape of coil.disk.DiskCache,
 * with the members HashedDiskCache serves).
 */
interface DiskCache {
    val fileSystem: FileSystem

    fun get(key: String): CacheSnapshot?

    fun edit(key: String): CacheEditor?

    interface CacheSnapshot : Closeable {
        val metadata: Path
        val data: Path

        fun edit(): CacheEditor?
    }

    /**
     * An edit is ended either by commitAndGet or by abort.
     */
    interface CacheEditor {
        val metadata: Path
        val data: Path

        /**
         * Returns null when the commit yields no readable snapshot.
         */
        fun commitAndGet(): CacheSnapshot?

        fun abort()
    }
}
