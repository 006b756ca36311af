/*
 * Wraps an input stream and counts every byte consumed through read and skip, so callers can tell
 * how far into the stream they are. readShort and readInt decode big-endian values through one
 * 8-byte scratch array that every call reuses, and these reads go through the counting read, so
 * they add to the count too.
 */
package app.exif;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class CountingDataInputStream extends FilterInputStream {
    /**
     * Only non-negative results are added, so a -1 at end of stream never lowers the count.
     */
    public int bytesRead;
    public final byte[] scratchBytes;
    public final ByteBuffer scratchBuffer;

    public CountingDataInputStream(InputStream in) {
        super(in);
        this.bytesRead = 0;
        this.scratchBytes = new byte[8];
        this.scratchBuffer = ByteBuffer.wrap(this.scratchBytes);
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        int r = in.read(buffer);
        bytesRead += r >= 0 ? r : 0;  // 累计读取字节数（EOF时r=-1不累加）
        return r;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int r = in.read(buffer, offset, length);
        bytesRead += r >= 0 ? r : 0;  // 累计读取字节数
        return r;
    }

    @Override
    public int read() throws IOException {
        int r = in.read();
        bytesRead += r >= 0 ? 1 : 0;  // 单字节读取时累加1
        return r;
    }

    @Override
    public long skip(long length) throws IOException {
        // The long sum is cut down to an int when it is stored.
        long skipped = in.skip(length);
        bytesRead = (int) (bytesRead + skipped);  // 跳过的字节数累加到计数
        return skipped;
    }

    public short readShort() throws IOException {
        // 读取2字节构成short（大端序）
        if (read(scratchBytes, 0, 2) != 2) {
            // Only one read call is made, so any result other than exactly 2, including a partial
            // 1 or -1, ends here.
            throw new EOFException();
        }
        ((Buffer) scratchBuffer).rewind();  // 重置缓冲区位置
        // The buffer wraps scratchBytes and uses ByteBuffer's default big-endian order. Rewinding
        // first makes getShort read bytes 0 and 1 again. Example: 0x12 0x34 gives 4660.
        return scratchBuffer.getShort();
    }

    public int readInt() throws IOException {
        // 读取4字节构成int（大端序）
        if (read(scratchBytes, 0, 4) != 4) {
            throw new EOFException();
        }
        ((Buffer) scratchBuffer).rewind();  // 重置缓冲区位置
        // Bytes 0 to 3 are read big-endian. Example: 0x00 0x00 0x01 0x00 gives 256.
        return scratchBuffer.getInt();
    }
}
