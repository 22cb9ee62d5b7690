/*
 * Presents a slice of a shared array as an immutable list. o is the start index in q and p the
 * element count, so every list index i maps to q[o + i]. Sublists from j_3 reuse q with a new
 * offset instead of copying. Mutating list-iterator methods throw, and equals and hashCode follow
 * the List contract. Element comparisons call equals on stored elements, so those elements must be
 * non-null.
 */
package com.google.common.collect;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import javax.annotation.Nullable;

@GwtCompatible
@SuppressWarnings("serial")
final class RegularImmutableList<E> extends ImmutableList<E> {

  public final transient int o;
  public final transient int p;
  public final transient Object[] q;

  public RegularImmutableList(Object[] elements, int offset, int length) {
    this.o = offset;
    this.p = length;
    this.q = elements;
  }

  @Override
  public int size() {
    return p;
  }

  @Override
  public boolean isEmpty() {
    // Returns false unconditionally, so an instance must hold at least one element; j_3 hands back
    // EmptyImmutableList rather than building an empty slice.
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  public UnmodifiableIterator<E> e_4() {
    return (UnmodifiableIterator<E>) Iterators.forArray(q, o, p);
  }

  @Override
  public Object[] toArray() {
    Object[] array = new Object[size()];
    System.arraycopy(q, o, array, 0, p);
    return array;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T[] toArray(T[] array) {
    int size = size();
    // A too-short array is replaced by a new one of the same component type. A longer one gets
    // null just after the copied elements, so size 3 copied into length 5 writes array[3] = null.
    if (array.length < size) {
      array = ObjectArrays.newArray(array, size);
    } else if (array.length > size) {
      array[size] = null;
    }
    System.arraycopy(q, o, array, 0, size);
    return array;
  }

  @Override
  public boolean contains(Object target) {
    return indexOf(target) != -1;
  }

  @Override
  public boolean equals(@Nullable Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof List)) {
      return false;
    }

    List<?> that = (List<?>) object;
    if (this.size() != that.size()) {
      return false;
    }

    // index walks this slice from o while the other list is read on its own, so lists with
    // different offsets over different arrays still compare element by element.
    int index = o;
    if (object instanceof RegularImmutableList) {
      RegularImmutableList<?> other = (RegularImmutableList<?>) object;
      for (int i = other.o; i < other.o + other.p; i++) {
        if (!q[index++].equals(other.q[i])) {
          return false;
        }
      }
    } else {
      for (Object element : that) {
        if (!q[index++].equals(element)) {
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    int hashCode = 1;
    for (int i = o; i < o + p; i++) {
      // Same 31-based formula as List.hashCode: element hashes 1 and 2 give 31 * 1 + 1 = 32, then
      // 31 * 32 + 2 = 994.
      hashCode = 31 * hashCode + q[i].hashCode();
    }
    return hashCode;
  }

  @Override
  @SuppressWarnings("unchecked")
  public E get(int index) {
    Preconditions.d(index, p);
    // Shifts the list index by the offset into the backing array.
    return (E) q[index + o];
  }

  @Override
  public int indexOf(Object target) {
    if (target != null) {
      for (int i = o; i < o + p; i++) {
        if (q[i].equals(target)) {
          // Subtracting o turns the backing position back into a list index; a null target returns
          // -1 without scanning.
          return i - o;
        }
      }
    }
    return -1;
  }

  @Override
  public int lastIndexOf(Object target) {
    if (target != null) {
      for (int i = o + p - 1; i >= o; i--) {
        if (q[i].equals(target)) {
          return i - o;
        }
      }
    }
    return -1;
  }

  @Override
  public ListIterator<E> listIterator() {
    return listIterator(0);
  }

  @Override
  public ListIterator<E> listIterator(int index) {
    Preconditions.e(index, p);
    return new ListIterator<E>() {
      // n is the index next() will return and previous() reads n - 1; out-of-range reads surface
      // as NoSuchElementException.
      public int n = index;

      @Override
      public boolean hasNext() {
        return n < p;
      }

      @Override
      public boolean hasPrevious() {
        return n > 0;
      }

      @Override
      public int nextIndex() {
        return n;
      }

      @Override
      public int previousIndex() {
        return n - 1;
      }

      @Override
      public E next() {
        try {
          E result = get(n);
          n++;
          return result;
        } catch (IndexOutOfBoundsException e) {
          throw new NoSuchElementException();
        }
      }

      @Override
      public E previous() {
        try {
          E result = get(n - 1);
          n--;
          return result;
        } catch (IndexOutOfBoundsException e) {
          throw new NoSuchElementException();
        }
      }

      @Override
      public void set(E element) {
        throw new UnsupportedOperationException();
      }

      @Override
      public void add(E element) {
        throw new UnsupportedOperationException();
      }

      @Override
      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  @Override
  public ImmutableList<E> j_3(int fromIndex, int toIndex) {
    // Requires 0 <= fromIndex <= toIndex <= p. With o = 2, fromIndex 1 and toIndex 3 give a slice
    // at offset 3 of length 2 over the same array.
    Preconditions.checkPositionIndexes(fromIndex, toIndex, p);
    return (fromIndex == toIndex)
        ? (ImmutableList<E>) EmptyImmutableList.INSTANCE
        : new RegularImmutableList<E>(q, o + fromIndex, toIndex - fromIndex);
  }

  @Override
  public List subList(int i, int i1) {
    return j_3(i, i1);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder(size() * 16);
    // Appends q[o] before the loop, relying on the list being non-empty; the capacity allows 16
    // characters per element.
    builder.append('[').append(q[o]);
    for (int i = o + 1; i < o + p; i++) {
      builder.append(", ").append(q[i]);
    }
    return builder.append(']').toString();
  }

  @Override
  public Iterator iterator() {
    return e_4();
  }
}
