/*
 * Wraps a JVM system file system and hands each okio FileSystem operation to it. Three operations
 * differ: sink first creates any missing parent directories, list returns its paths sorted, and
 * metadataOrNull returns symlink metadata as a new FileMetadata copy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package coil.disk

import okio.FileMetadata
import okio.FileSystem
import okio.JvmSystemFileSystem
import okio.Path
import okio.Sink

/**
 * Every call is forwarded to this delegate.
 */
class DiskLruCacheFileSystem(@JvmField val delegate: JvmSystemFileSystem) : FileSystem() {

    override fun source(file: Path) = delegate.source(file)

    override fun sink(file: Path, mustCreate: Boolean): Sink {
        // Allow the directory to be recreated dynamically.
        file.parent?.let(::createDirectories)

        return delegate.sink(file, mustCreate)
    }

    override fun openReadOnly(file: Path) = delegate.openReadOnly(file)

    override fun list(dir: Path): List<Path> {
        // The copy is sorted in natural Path order; listOrNull returns the delegate's order
        // unchanged.
        return delegate.list(dir).toMutableList().apply { sort() }
    }

    override fun metadataOrNull(path: Path): FileMetadata? {
        val metadata = delegate.metadataOrNull(path) ?: return null
        if (metadata.symlinkTarget == null) return metadata // Return if this isn't a symlink.
        // The copy keeps every field value of the delegate's metadata.
        return FileMetadata(
            isRegularFile = metadata.isRegularFile,
            isDirectory = metadata.isDirectory,
            symlinkTarget = metadata.symlinkTarget,
            size = metadata.size,
            createdAtMillis = metadata.createdAtMillis,
            lastModifiedAtMillis = metadata.lastModifiedAtMillis,
            lastAccessedAtMillis = metadata.lastAccessedAtMillis,
            extras = metadata.extras,
        )
    }

    override fun createDirectory(dir: Path, mustCreate: Boolean) = delegate.createDirectory(dir, mustCreate)

    override fun atomicMove(source: Path, target: Path) = delegate.atomicMove(source, target)

    override fun delete(path: Path, mustExist: Boolean) = delegate.delete(path, mustExist)

    override fun canonicalize(path: Path) = delegate.canonicalize(path)

    override fun listOrNull(dir: Path) = delegate.listOrNull(dir)

    override fun openReadWrite(file: Path, mustCreate: Boolean, mustExist: Boolean) = delegate.openReadWrite(file, mustCreate, mustExist)

    override fun appendingSink(file: Path, mustExist: Boolean) = delegate.appendingSink(file, mustExist)

    override fun createSymlink(source: Path, target: Path) = delegate.createSymlink(source, target)

    override fun toString(): String {
        // The result is the class's simple name followed by the delegate's string in parentheses.
        return this::class.simpleName + "($delegate)"
    }
}
