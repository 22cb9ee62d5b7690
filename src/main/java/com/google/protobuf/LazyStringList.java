/*
 * Declares a string list that can also hold raw ByteString elements and expose them unconverted.
 */
package com.google.protobuf;

import java.util.List;

public interface LazyStringList extends List{

    void w(ByteString byteString);

    Object getRaw(int index);

    List<?> f();

    LazyStringList h();
}
