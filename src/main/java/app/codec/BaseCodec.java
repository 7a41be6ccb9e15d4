/*
 * Keeps a growable byte buffer that a subclass's encode fills and readBytes drains, with readPos
 * and writePos marking the unread region. decodeBytes drives one full pass: it resets the shared
 * fields, feeds the whole input to encode, makes a second encode call with length -1, then copies
 * writePos bytes out. containsBase64Data scans input with the subclass's isInAlphabet. Because
 * decodeBytes resets every field, an instance carries one pass at a time.
 */
package app.codec;

import image.ImageLoader;

public abstract class BaseCodec {

    /**
     * Pending output; null when nothing is buffered, and readBytes sets it back to null once every
     * written byte has been read.
     */
    public byte[] buffer;

    /**
     * Index of the next unread byte; the unread bytes sit from readPos up to writePos - 1.
     */
    public int readPos;

    /**
     * End of the written region; decodeBytes sizes its result from this value after encode
     * returns.
     */
    public int writePos;

    /**
     * When true and buffer is null, readBytes returns -1 instead of 0, marking the end of data.
     */
    public boolean eof;

    /**
     * Reset to zero by decodeBytes; no method in this class reads it.
     */
    public int modulus;

    /**
     * Picks a switch branch in each method; in every method here both branches do the same work.
     */
    public final int variant;

    /**
     * The first call allocates 8192 bytes and zeroes both positions; later calls double the array
     * and copy all of it, so readPos and writePos stay valid. Example: 8192 becomes 16384.
     */
    public final void growBuffer() {
        switch (variant) {
            case 0:
                if (buffer == null) {
                    buffer = new byte[8192];
                    readPos = 0;
                    writePos = 0;
                } else {
                    byte[] b = new byte[buffer.length * 2];
                    System.arraycopy(buffer, 0, b, 0, buffer.length);
                    buffer = b;
                }
                break;
            default:
                if (buffer == null) {
                    buffer = new byte[8192];
                    readPos = 0;
                    writePos = 0;
                } else {
                    byte[] b = new byte[buffer.length * 2];
                    System.arraycopy(buffer, 0, b, 0, buffer.length);
                    buffer = b;
                }
                break;
        }
    }

    /**
     * Grows at most once per call, when writePos + i would pass the end. Example: length 8192,
     * writePos 8000, i 500 gives 8500 > 8192, so the array doubles to 16384. Case 0 repeats
     * growBuffer's body inline; the default case calls growBuffer.
     */
    public void ensureCapacity(int i) {
        switch (variant) {
            case 0:
                if (buffer == null || buffer.length < writePos + i) {
                    switch (variant) {
                        case 0:
                            if (buffer == null) {
                                buffer = new byte[8192];
                                readPos = 0;
                                writePos = 0;
                            } else {
                                byte[] b = new byte[buffer.length * 2];
                                System.arraycopy(buffer, 0, b, 0, buffer.length);
                                buffer = b;
                            }
                            break;
                        default:
                            if (buffer == null) {
                                buffer = new byte[8192];
                                readPos = 0;
                                writePos = 0;
                            } else {
                                byte[] b = new byte[buffer.length * 2];
                                System.arraycopy(buffer, 0, b, 0, buffer.length);
                                buffer = b;
                            }
                            break;
                    }
                }

                break;
            default:
                if (buffer == null || buffer.length < writePos + i) {
                    growBuffer();
                }
        }
    }

    /**
     * Number of unread bytes, or 0 when no buffer exists.
     */
    public int available() {
        switch (variant) {
            case 0:
                return buffer != null ? writePos - readPos : 0;
            default:
                return buffer != null ? writePos - readPos : 0;
        }
    }

    /**
     * Copies up to len unread bytes into b starting at off and returns the count. It returns 0
     * when there is no buffer and eof is false, and -1 when there is no buffer and eof is true.
     * The parameter off is reused to hold the return value. Example: readPos 6, writePos 10, len 8
     * copies 4 bytes, moves readPos to 10, drops the buffer and returns 4.
     */
    public int readBytes(byte[] b, int off, int len) {
        switch (variant) {
            case 0:
                if (buffer != null) {
                    int readLen = Math.min(available(), len);
                    System.arraycopy(buffer, readPos, b, off, readLen);
                    readPos += readLen;
                    // Dropping the buffer once everything is read means the next growth allocates
                    // a fresh 8192-byte array and zeroes both positions.
                    if (readPos >= writePos) {
                        buffer = null;
                    }

                    off = readLen;
                } else if (!eof) {
                    off = 0;
                } else {
                    off = -1;
                }
                break;
            default:
                if (buffer != null) {
                    int readLen = Math.min(available(), len);
                    System.arraycopy(buffer, readPos, b, off, readLen);
                    readPos += readLen;
                    if (readPos >= writePos) {
                        buffer = null;
                    }

                    off = readLen;
                } else if (!eof) {
                    off = 0;
                } else {
                    off = -1;
                }
                break;
        }

        return off;
    }

    /**
     * decodeBytes calls this once with the data and then once more with len -1, so an
     * implementation sees -1 as a final call after the data.
     */
    public abstract void encode(byte[] buf, int off, int len);

    /**
     * containsBase64Data tests each byte with this.
     */
    public abstract boolean isInAlphabet(byte b);

    /**
     * Stores alphabetVariant in variant; no other field is set here, whatever the other arguments
     * are.
     */
    public BaseCodec(int unencodedBlockSize, int encodedBlockSize, int lineLength, int chunkSeparatorLength, int alphabetVariant) {
        switch (variant = alphabetVariant) {
            case 0: {
                if (lineLength <= 0) {
                    return;
                }

                if (chunkSeparatorLength <= 0) {
                    break;
                }

                int linesPerBlock = lineLength / encodedBlockSize;

                return;
            }
            default: {
                if (lineLength <= 0) {
                    return;
                }

                if (chunkSeparatorLength <= 0) {
                    break;
                }

                int linesPerBlock = lineLength / encodedBlockSize;
            }
        }

    }

    /**
     * Turns str into bytes with ImageLoader.toBytes and hands them to decodeBytes.
     */
    public byte[] decodeString(String str) {
        switch (variant) {
            case 0:
                return decodeBytes(ImageLoader.toBytes(str));
            default:
                return decodeBytes(ImageLoader.toBytes(str));
        }
    }

    /**
     * Runs one full pass: it resets the state, calls encode over the input, makes the end-of-input
     * call, then drains writePos bytes into a new array. A null or empty array is returned as the
     * same reference, and encode is not called.
     */
    public byte[] decodeBytes(byte[] byteArray) {
        switch (variant) {
            case 0:
                // The reset keeps leftover bytes, positions or an eof flag from an earlier pass
                // out of this one.
                switch (variant) {
                    case 0:
                        buffer = null;
                        writePos = 0;
                        readPos = 0;
                        modulus = 0;
                        eof = false;
                        break;
                    default:
                        buffer = null;
                        writePos = 0;
                        readPos = 0;
                        modulus = 0;
                        eof = false;
                        break;
                }

                if (byteArray == null) {
                    return byteArray;
                } else if (byteArray.length == 0) {
                    return byteArray;
                } else {
                    encode(byteArray, 0, byteArray.length);
                    encode(byteArray, 0, -1);
                    byte[] result = new byte[writePos];
                    readBytes(result, 0, result.length);
                    return result;
                }
            default:
                switch (variant) {
                    case 0:
                        buffer = null;
                        writePos = 0;
                        readPos = 0;
                        modulus = 0;
                        eof = false;
                        break;
                    default:
                        buffer = null;
                        writePos = 0;
                        readPos = 0;
                        modulus = 0;
                        eof = false;
                        break;
                }

                if (byteArray == null) {
                    return byteArray;
                } else if (byteArray.length == 0) {
                    return byteArray;
                } else {
                    encode(byteArray, 0, byteArray.length);
                    encode(byteArray, 0, -1);
                    byte[] result = new byte[writePos];
                    readBytes(result, 0, result.length);
                    return result;
                }
        }
    }

    /**
     * Returns true at the first byte that is '=' (61) or passes isInAlphabet. It returns false for
     * an empty array or when no byte matches. A null array throws NullPointerException at
     * bChar.length. The default branch does the same scan as a do-while loop.
     */
    public boolean containsBase64Data(byte[] bChar) {
        switch (variant) {
            case 0:
                byte[] bytes = bChar;
                int length = bChar.length;

                for (int index = 0; index < length; ++index) {
                    byte c = bytes[index];
                    // 61 is the '=' padding character
                    if (61 == c || isInAlphabet(c)) {
                        return true;
                    }
                }
                return false;
            default:
                byte[] array = bChar;
                int count = bChar.length;
                int position = 0;

                byte current;
                do {
                    if (position >= count) {
                        return false;
                    }

                    current = array[position];
                    ++position;
                } while (61 != current && !isInAlphabet(current));
                break;
        }

        return true;
    }
}
