/*
 * Static helpers that ask each ImageHeaderParser in a list, in list order, for an orientation or
 * an image type, and return the first answer that is not the -1 or UNKNOWN sentinel. The two
 * stream variants wrap a stream that lacks mark support in a RecyclableBufferedInputStream. They
 * mark it once and reset it after every parser, so each parser reads from the same start. The
 * ByteBuffer variant calls k4.a_2.c on the buffer after every parser instead. Null input yields
 * the sentinel without consulting any parser.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import s3.b_2;

public final class a_2 {

    /**
     * Returns -1 for a null stream, for an empty parser list, or when every parser answers -1.
     */
    public static int a(b_2 byteArrayPool, InputStream inputStream, List<ImageHeaderParser> list) throws IOException {
        if (inputStream == null) {
            return -1;
        } else {
            if (!inputStream.markSupported()) {
                inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
            }

            // The read limit is 5 MiB (5 × 1024 × 1024 bytes); if a parser reads further than
            // this, the following reset may throw IOException.
            inputStream.mark(5242880);

            for(int i = 0; i < list.size(); ++i) {
                ImageHeaderParser imageHeaderParser = (ImageHeaderParser)list.get(i);

                try {
                    int orientation = imageHeaderParser.c(inputStream, byteArrayPool);
                    if (orientation != -1) {
                        return orientation;
                    }
                } finally {
                    // Runs on return and on exception alike, so the next parser, and the caller
                    // after a successful answer, start again at the marked position.
                    inputStream.reset();
                }
            }

            return -1;
        }
    }

    public static ImageHeaderParser.ImageType b(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        for (int i = 0; i < list.size(); i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                ImageHeaderParser.ImageType imageType = imageHeaderParser.a(byteBuffer);
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType;
                }
            } finally {
                // Runs after every parser, whether it returned an answer, returned UNKNOWN or
                // threw.
                k4.a_2.c(byteBuffer);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Same loop as the orientation helper, but the sentinel is UNKNOWN, so a null stream or an
     * empty list gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType c(b_2 byteArrayPool, InputStream inputStream, List<ImageHeaderParser> list) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            if (!inputStream.markSupported()) {
                inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
            }

            inputStream.mark(5242880);

            for(int i = 0; i < list.size(); ++i) {
                ImageHeaderParser imageHeaderParser = (ImageHeaderParser)list.get(i);

                try {
                    ImageHeaderParser.ImageType imageType = imageHeaderParser.b(inputStream);
                    if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                        return imageType;
                    }
                } finally {
                    inputStream.reset();
                }
            }

            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }
}
