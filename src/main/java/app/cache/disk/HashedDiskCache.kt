/*
 * Adapts a DiskLruCache to the DiskCache interface by hashing each string key and wrapping the LRU
 * cache's snapshots and editors. Each entry has two streams, index 0 for metadata and index 1 for
 * data, on both the read and the write side. Committing an edit yields a fresh snapshot, and a
 * snapshot can be turned back into an editor, so callers can cycle through read, edit, commit and
 * read again.
 */
package app.cache.disk

import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

import kotlinx.coroutines.CoroutineDispatcher

class HashedDiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    cleanupCoroutineContext: CoroutineDispatcher,
) : DiskCache {

    private val cache = DiskLruCache(fileSystem, directory, cleanupCoroutineContext, maxSize, 1, 2)

    override fun edit(key: String): DiskCache.CacheEditor? {
        // Entries are stored under the hex SHA-256 hash of the key.
        return cache.edit(key.encodeUtf8().sha256().hex())?.let(::EditorImpl)
    }
    /**
     * The key must be hashed exactly as in edit; a raw or differently encoded key names another
     * entry and misses.
     */
    override fun get(key: String): DiskCache.CacheSnapshot? {
        return cache.get(key.encodeUtf8().sha256().hex())?.let(::SnapshotImpl)
    }
    private class SnapshotImpl(private val snapshot: DiskLruCache.DiskLruSnapshot) : DiskCache.CacheSnapshot {

        override fun close() = snapshot.close()
        override val metadata get() = snapshot.getSource(0)
        override val data get() = snapshot.getSource(1)
        /**
         * The snapshot is closed before the editor opens, so it must not be read afterwards; if no
         * editor is available the result is null.
         */
        override fun edit(): DiskCache.CacheEditor? {
            return snapshot.closeAndEdit()?.let(::EditorImpl)
        }
    }

    private class EditorImpl(private val editor: DiskLruCache.DiskLruEditor) : DiskCache.CacheEditor {

        override fun abort() = editor.complete(false)
        override val metadata get() = editor.getSource(0)
        override val data get() = editor.getSource(1)
        override fun commitAndGet(): DiskCache.CacheSnapshot? {
            return editor.commitAndGet()?.let(::SnapshotImpl)
        }
    }
}
