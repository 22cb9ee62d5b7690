package flow.slots

import kotlin.coroutines.resume

/**
 * Hands out reusable slots from a growable array; every read and write of the array and counters
 * happens under the lock on this instance.
 */
public abstract class SlotAllocator<S : SharedFlowSlot<*>> {
    var slots: Array<S?>? = null // lazily initialized
    var inUseCount = 0 // number of allocated (in use) slots
    var nextIndex = 0 // oracle for the next free slot index

    /**
     * Allocates a slot to use.
     */
    fun allocate(): S {
        @Suppress("UNCHECKED_CAST")
        return synchronized(this) {
            // The array doubles when every slot is in use, e.g. 4 used of 4 grows to 8, so the
            // scan below can always find a free slot.
            val curSlots = when (slots) {
                null -> createSlotArray().also { slots = it }
                else -> if (inUseCount >= slots!!.size) slots!!.copyOf(2 * slots!!.size).also { slots = it } else slots!!
            }
            var index = nextIndex
            var slot: S
            // Scans round-robin from nextIndex, wrapping at the end and creating missing slots on
            // demand, until a slot accepts tryAllocate.
            while (true) {
                slot = curSlots[index] ?: createSlot().also { curSlots[index] = it }
                if (++index >= curSlots.size) index = 0
                if (slot.tryAllocate(this)) break // break when found and allocated free slot
            }
            // The search resumes after the slot just taken, so the next allocate does not rescan
            // taken slots first.
            nextIndex = index
            inUseCount++
            slot
        }
    }

    /**
     * Creates a slot to put into the slot array.
     */
    abstract fun createSlot(): S

    /**
     * Creates the initial array to be stored in [slots] field.
     */
    abstract fun createSlotArray(): Array<S?>

    /**
     * Frees the previously allocated [slot].
     */
    fun free(slot: S) {
        // Release the slot
        val freeCont = synchronized(this) {
            // Update counters when freeing the slot
            inUseCount--
            // Reset next index oracle to reduce its value if possible
            if (inUseCount == 0) nextIndex = 0
            // release returns continuations that are resumed only after the lock is released, so
            // resumed code never runs while this allocator is locked.
            slot.release(this)
        }
        // Resume the released continuations after synchronization
        for (cont in freeCont) {
            // Null entries in the returned array are skipped.
            cont?.resume(Unit)
        }
    }
}
