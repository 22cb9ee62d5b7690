package coroutine.state

import androidx.window.layout.d_2
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import linkedlist.OperationDesc

/**
 * Completion node attached to a [job]. Removing it detaches it either from the job's state
 * or from the node list that holds it.
 */
internal abstract class CancellableJobNode : NodeBase(), ActiveState, ListHolder {
    lateinit var job: JobList
    override val isActive: Boolean get() = true
    override val list: NodeList? get() = null // not an intrinsic part of any list
    /**
     * Re-reads the job state on every pass until this node is detached or there is nothing left to
     * detach from.
     */
    override fun removeFromList() {
        val jobCopy = job
        loop@while (true) {
            val curState = jobCopy.currentState()
            when {
                curState is CancellableJobNode -> {
                    // A different single node means this one is no longer the job's state, so
                    // there is nothing to undo.
                    if (curState !== this) return
                    // The job holds only this node: swap its state back to the shared empty state
                    do {
                        if (JobList.stateUpdater.compareAndSet(jobCopy, curState, d_2.W)) return
                    } while (JobList.stateUpdater.get(jobCopy) === curState)
                }
                // The state holds a node list, so this node is unlinked from that list rather than
                // from the job.
                curState is ListHolder && curState.list != null -> {
                    // Unlink this node by marking its next pointer as removed
                    while (true) {
                        val next = f()
                        // The next pointer already holds an OperationDesc, so this node has
                        // already been marked as removed.
                        if (next is OperationDesc) return
                        if (next === this) return
                        next as LockFreeLinkedListNode
                        // The marker for next is cached on next, so repeated attempts reuse one
                        // marker instead of allocating a new one each time.
                        var removed = LockFreeLinkedListNode.k.get(next) as OperationDesc?
                        if (removed == null) {
                            removed = OperationDesc(next)
                            LockFreeLinkedListNode.k.lazySet(next, removed)
                        }
                        while (true) {
                            if (LockFreeLinkedListNode.i.compareAndSet(this, next, removed)) {
                                next.c()
                                return
                            }
                            // The CAS is retried only while next is unchanged; otherwise the outer
                            // loop re-reads next and rebuilds the marker.
                            if (LockFreeLinkedListNode.i.get(this) !== next) break
                        }
                    }
                }
                else -> return // nothing to detach from
            }
        }
    }

    override fun toString(): String = "${this::class.java.simpleName}@${DebugStrings.hexAddress(this)}[job@${DebugStrings.hexAddress(job)}]"
}
