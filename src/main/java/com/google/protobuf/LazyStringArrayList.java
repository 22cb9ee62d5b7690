/*
 * Implements a protobuf list of strings whose elements may be stored as String, ByteString or
 * byte[] and are converted to Strings only when read. get decodes UTF-8 on demand and writes the
 * String back into the backing list when the bytes are valid. getRaw and f expose the stored
 * objects unconverted. Every mutator first calls ensureIsMutable, and most of them also increment
 * modCount for iterator checks.
 */
package com.google.protobuf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends AbstractProtobufList implements LazyStringList, RandomAccess{

    static {
        LazyStringArrayList lazyStringArrayList = new LazyStringArrayList(10);
        lazyStringArrayList.isMutable = false;
    }

    /**
     * Backing list. Each element is a String, a ByteString or a byte[]; any other type makes the
     * casts in get, remove and set throw.
     */
    public final ArrayList j;

    @Override
    public final void add(int index, Object value) {
        String str = (String) value;
        ensureIsMutable();
        this.j.add(index, str);
        this.modCount++;
    }

    @Override
    public final Object get(int index) {
        Object obj = this.j.get(index);
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8;
        if (obj instanceof ByteString) {
            ByteString byteString = (ByteString) obj;
            stringUtf8 = byteString.toStringUtf8();
            // A ByteString with invalid UTF-8 is not cached, so every later get decodes it again.
            if (byteString.isValidUtf8()) {
                this.j.set(index, stringUtf8);
            }
            return stringUtf8;
        }
        byte[] bArr = (byte[]) obj;
        stringUtf8 = new String(bArr, Internal.UTF_8);
        Utf8.Processor processor = Utf8.processor;
        int length = bArr.length;
        // Cache the decoded string only when the bytes are valid UTF-8
        if ((processor.e(bArr, 0, length) == 0 ? 1 : 0) != 0) {
            this.j.set(index, stringUtf8);
        }
        return stringUtf8;
    }

    @Override
    public final LazyStringList h() {
        // While the list is mutable, callers get a read-only wrapper around it. Once it is frozen,
        // the list itself is returned, since ensureIsMutable already rejects changes.
        if (isMutable) {
            return new UnmodifiableLazyStringList(this);
        }
        return this;
    }

    @Override
    public final Object remove(int index) {
        ensureIsMutable();
        Object remove = this.j.remove(index);
        this.modCount++;
        // The removed element is converted to a String the same way get converts it, but nothing
        // is cached because the element has left the list.
        return remove instanceof String ? (String) remove : remove instanceof ByteString ? ((ByteString) remove).toStringUtf8() : new String((byte[]) remove, Internal.UTF_8);
    }

    @Override
    public final Object set(int index, Object value) {
        String str = (String) value;
        ensureIsMutable();
        Object obj = this.j.set(index, str);
        return obj instanceof String ? (String) obj : obj instanceof ByteString ? ((ByteString) obj).toStringUtf8() : new String((byte[]) obj, Internal.UTF_8);
    }

    public LazyStringArrayList(int capacity) {
        this(new ArrayList<>(capacity));
    }

    public LazyStringArrayList(ArrayList<Object> arrayList) {
        this.j = arrayList;
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        ensureIsMutable();
        if (collection instanceof LazyStringList) {
            // A lazy source is read through its raw view, so its ByteString and byte[] elements
            // are copied undecoded instead of being converted by get.
            collection = ((LazyStringList) collection).f();
        }
        Object addAll;
        addAll = this.j.addAll(index, collection);
        this.modCount++;
        return (boolean) addAll;
    }

    @Override
    public final boolean addAll(Collection collection) {
        return addAll(size(), collection);
    }

    @Override
    public final Internal.ProtobufList<?> mutableCopyWithCapacity(int capacity) {
        // The requested capacity must hold every current element; for example, size 5 with
        // capacity 3 throws IllegalArgumentException.
        if (capacity < size()) {
            throw new IllegalArgumentException();
        }
        ArrayList arrayList = new ArrayList(capacity);
        // The copy holds the same element references, including any ByteStrings not yet decoded.
        arrayList.addAll(this.j);
        return new LazyStringArrayList(arrayList);
    }

    @Override
    public final void clear() {
        ensureIsMutable();
        this.j.clear();
        this.modCount++;
    }

    @Override
    public final List<?> f() {
        return Collections.unmodifiableList(this.j);
    }

    @Override
    public final Object getRaw(int index) {
        return this.j.get(index);
    }

    @Override
    public final int size() {
        return this.j.size();
    }

    @Override
    public final void w(ByteString byteString) {
        // Appends the bytes as they are; the string is decoded only when this element is first
        // read through get.
        ensureIsMutable();
        this.j.add(byteString);
        this.modCount++;
    }
}
