/*
 * Keeps entries on disk in a JournalCache bounded by maxSize, each entry held as two files,
 * metadata at index 0 and body at index 1. get hands out a FileSnapshot for reading and edit a
 * FileEditor for writing; a snapshot can turn into an editor, and a committed editor turns back
 * into a snapshot, so one entry can be read, rewritten and reread.
 */
package app.cache.disk

import fk.b_2
import wk.h_2
import wk.k_2
import wk.t_2
import wk.y_2

class FileDiskCache(
  maxSize: Long,
  directory: y_2,
  fileSystem: t_2,
  taskRunner: b_2,
) : DiskCache {
  override val fileSystem: k_2 = fileSystem

  private val cache: JournalCache = JournalCache(fileSystem, directory, taskRunner, maxSize)

  override fun get(key: String): FileSnapshot? {
    // The key is derived exactly as in edit, so both methods reach the same entry.
    val snapshot = cache.get(h_2.a_2.b(key).o("SHA-256").r())
    return snapshot?.let(::FileSnapshot)
  }

  override fun edit(key: String): FileEditor? {
    val editor = cache.edit(h_2.a_2.b(key).o("SHA-256").r())
    return editor?.let(::FileEditor)
  }

  class FileSnapshot(private val snapshot: JournalSnapshot) : DiskCache.CacheSnapshot {

    override val metadataSource: y_2
      get() = snapshot.file(ENTRY_METADATA)

    override val bodySource: y_2
      get() = snapshot.file(ENTRY_BODY)

    // closes this snapshot and opens an editor for the same entry while holding the cache lock
    override fun edit(): FileEditor? {
      return snapshot.closeAndEdit()?.let(::FileEditor)
    }

    override fun close() = snapshot.close()
  }

  class FileEditor(private val editor: JournalEditor) {

    val newMetadataSink: y_2
      get() = editor.file(ENTRY_METADATA)

    val newBodySink: y_2
      get() = editor.file(ENTRY_BODY)

    // commits the edit and reads the entry back while holding the cache lock
    fun commit(): FileSnapshot? {
      return editor.commitAndGet()?.let(::FileSnapshot)
    }

    fun abort() {
      editor.complete(false)
    }
  }

  companion object {
    /**
     * Index of the metadata file within an entry; the body uses index 1.
     */
    internal const val ENTRY_METADATA = 0
    internal const val ENTRY_BODY = 1
  }
}
