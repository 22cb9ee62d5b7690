/*
 * Specializes SmallSortedMap for maps keyed by field descriptors, so that freezing the map also
 * freezes the list values of repeated fields.
 */
package com.google.protobuf;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class z0_2 extends SmallSortedMap<Object, Object> {
    @Override
    public final void makeImmutable() {
        // This step runs only while the map is still mutable. Both the sorted array entries and
        // the overflow entries get unmodifiable list views before super.makeImmutable freezes the
        // map itself.
        if (!isImmutable) {
            for (int i = 0; i < getNumArrayEntries(); i++) {
                Map.Entry<Object, Object> entryAt = getArrayEntryAt(i);
                if (((FieldSet.FieldDescriptorLite) entryAt.getKey()).isRepeated()) {
                    entryAt.setValue(Collections.unmodifiableList((List) entryAt.getValue()));
                }
            }
            for (Map.Entry<Object, Object> entry : getOverflowEntries()) {
                if (((FieldSet.FieldDescriptorLite) entry.getKey()).isRepeated()) {
                    entry.setValue(Collections
                            .unmodifiableList((List) entry.getValue()));
                }
            }
        }
        super.makeImmutable();
    }

    public z0_2(int i) {
        super(i);
    }
}
