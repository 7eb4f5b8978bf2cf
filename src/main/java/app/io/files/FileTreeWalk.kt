/*
 * Lazily yields a file, or a directory and everything below it, as a Sequence whose iterator keeps
 * a stack of per-directory nodes. Each node hands out its own directory and then its children
 * (top-down), or its children and then itself (bottom-up). computeNext asks the top node for its
 * next file, pushes a new node when that file is a subdirectory, and pops nodes that return null.
 * A directory is listed only when its node first needs the children, so a failed or empty listing
 * just ends that node.
 */
package app.io.files

import kotlin.collections.AbstractIterator
import java.io.File
import java.util.ArrayDeque
import kotlin.io.FileWalkDirection

/**
 * Walks a file tree starting at [root], visiting each directory before or after
 * its children depending on [direction].
 */
class FileTreeWalk(
    private val root: File,
    private val direction: FileWalkDirection,
) : Sequence<File> {

    /**
     * nextFile returns the node's next file on each call and null once the node is exhausted,
     * which makes computeNext pop it.
     */
    private abstract class FileNode(protected val file: File) {
        abstract fun nextFile(): File?
    }

    private abstract class DirectoryNode(file: File) : FileNode(file)

    /**
     * Only compared against the stack size, so depth is in practice unbounded.
     */
    private val maxDepth = Int.MAX_VALUE

    override operator fun iterator(): Iterator<File> = WalkIterator()

    private inner class WalkIterator : AbstractIterator<File>() {

        private val stack = ArrayDeque<FileNode>()

        // Files of the nodes on [stack], kept in the same order, so a node's own directory can be told
        // apart from its child directories.
        private val dirs = ArrayDeque<File>()

        // A root that is neither a directory nor a file ends the walk before any element is
        // produced.
        init {
            when {
                root.isDirectory -> stack.push(createNode(root))
                root.isFile -> stack.push(SingleFileNode(root))
                else -> done()
            }
            // Pushed for every root so dirs stays paired with stack; computeNext pops both
            // together.
            dirs.push(root)
        }

        private fun createNode(file: File): DirectoryNode = when (direction) {
            FileWalkDirection.TOP_DOWN -> TopDownDirNode(file)
            FileWalkDirection.BOTTOM_UP -> BottomUpDirNode(file)
        }

        // Example: with root a holding file b and directory c, top-down yields a, b, c, then c's
        // children; bottom-up yields b, c's children, c, then a, with children in listFiles order.
        override fun computeNext() {
            var file: File? = null
            while (stack.isNotEmpty()) {
                val topElement = stack.peek()
                file = topElement.nextFile()
                if (file == null) {
                    stack.pop()
                    dirs.pop()
                } else if (file != dirs.peek() && file.isDirectory && stack.size < maxDepth) {
                    stack.push(createNode(file))
                    dirs.push(file)
                    file = null
                } else break
            }

            if (file == null) {
                done()
            } else {
                setNext(file)
            }
        }

        private inner class TopDownDirNode(rootDir: File) : DirectoryNode(rootDir) {
            private var rootVisited = false
            private var children: Array<File>? = null
            private var childIndex = 0

            override fun nextFile(): File? {
                // Stage 1: rootDir
                if (!rootVisited) {
                    rootVisited = true
                    return file
                }
                if (children == null || childIndex < children!!.size) {
                    // Still have children, stage 2
                    if (children == null) {
                        children = file.listFiles()
                        // A null or empty listing ends this node right after its own directory was
                        // returned.
                        if (children.isNullOrEmpty()) {
                            return null
                        }
                    }
                    return children!![childIndex++]
                }
                return null
            }

        }

        private inner class BottomUpDirNode(rootDir: File) : DirectoryNode(rootDir) {
            private var rootVisited = false
            private var children: Array<File>? = null
            private var childIndex = 0
            private var listFailed = false

            override fun nextFile(): File? {
                // listFailed stops a null listing from being retried on each call; the directory
                // itself is still returned once afterwards.
                if (!listFailed && children == null) {
                    children = file.listFiles()
                    if (children == null) {
                        listFailed = true
                    }
                }
                if (children?.let { childIndex < it.size } == true) {
                    return children!![childIndex++]
                }

                // Stage 2: rootDir
                if (!rootVisited) {
                    rootVisited = true
                    return file
                }
                return null
            }
        }

        // Used when root is a plain file: yields it once, then null.
        private inner class SingleFileNode(rootFile: File) : FileNode(rootFile) {
            private var visited = false

            override fun nextFile(): File? {
                if (visited) {
                    return null
                }
                visited = true
                return file
            }
        }
    }
}
