package app.cache.disk

import kotlinx.coroutines.CoroutineDispatcher
import okio.FileSystem
import okio.Path
import java.io.Closeable

/**
 * coil's journaled LRU cache (coil.disk.DiskLruCache, which coil keeps internal), reached through the
 * coil.disk.DiskCache that coil builds over it. That cache holds one app version and two files per
 * entry, what HashedDiskCache asks for.
 */
class DiskLruCache(
    fileSystem: FileSystem,
    directory: Path,
    cleanupDispatcher: CoroutineDispatcher,
    maxSize: Long,
    appVersion: Int,
    valueCount: Int,
) {
    /**
     * coil's builder takes neither appVersion nor valueCount. Every entry has coil's fixed two
     * files.
     */
    private val cache = coil.disk.DiskCache.Builder().directory(directory).fileSystem(fileSystem)
        .cleanupDispatcher(cleanupDispatcher).maxSizeBytes(maxSize).build()

    fun edit(key: String): DiskLruEditor? = cache.openEditor(key)?.let(::DiskLruEditor)

    fun get(key: String): DiskLruSnapshot? = cache.openSnapshot(key)?.let(::DiskLruSnapshot)

    class DiskLruSnapshot(private val snapshot: coil.disk.DiskCache.Snapshot) : Closeable {
        // Index 0 is the metadata file. Any other index, 1 included, is the data file.
        fun getSource(index: Int): Path = if (index == 0) snapshot.metadata else snapshot.data

        override fun close() = snapshot.close()

        // Closes this snapshot before editing. A null from coil is passed on as null.
        fun closeAndEdit(): DiskLruEditor? = snapshot.closeAndOpenEditor()?.let(::DiskLruEditor)
    }

    class DiskLruEditor(private val editor: coil.disk.DiskCache.Editor) {
        fun getSource(index: Int): Path = if (index == 0) editor.metadata else editor.data

        /**
         * false aborts the edit instead of committing it.
         */
        fun complete(success: Boolean) = if (success) editor.commit() else editor.abort()

        /**
         * Commits and reopens in one step. A null from coil is passed on unchanged.
         */
        fun commitAndGet(): DiskLruSnapshot? = editor.commitAndOpenSnapshot()?.let(::DiskLruSnapshot)
    }
}
