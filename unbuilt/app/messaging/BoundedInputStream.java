/*
 * Wraps either a file stream or a ByteBuffer as an InputStream, with every operation switching on
 * mode. In file mode the constructor first skips to an offset, then limit counts down the bytes
 * still allowed, so reads, skips and available stop byteLimit bytes past that offset. In buffer
 * mode the buffer's own position and remaining count drive reads and skips, and limit instead
 * holds the position saved by mark for reset.
 */
package app.messaging;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

// Mode 0 reads at most a fixed number of bytes from a file stream; mode 1 reads from a ByteBuffer.
public final class BoundedInputStream extends InputStream {
    /**
     * 0 selects the bounded file stream and 1 the ByteBuffer; any value other than 1 takes the
     * file-stream branches.
     */
    public final int mode;
    /**
     * Cast back to InputStream or ByteBuffer according to mode.
     */
    public final Object source;
    // Bytes left to read in stream mode; the mark position (or -1) in buffer mode.
    public int limit;

    @Override
    public synchronized void reset() throws IOException {
        switch (this.mode) {
            case 1 -> resetToMark();
            // In file mode this falls through to InputStream.reset, which throws because mark is
            // not supported there.
            default -> super.reset();
        }
    }

    private synchronized void resetToMark() throws IOException {
        ByteBuffer buffer = (ByteBuffer)this.source;
        int mark = this.limit;
        // -1 means mark has not been called since construction, so there is no position to return
        // to.
        if(mark == -1) throw new IOException("Cannot reset to unset mark position");
        ((Buffer) buffer).position(mark);
    }

    public BoundedInputStream(final ByteBuffer byteBuffer) {
        super();
        this.mode = 1;
        this.limit = -1;
        this.source = byteBuffer;
    }

    public BoundedInputStream(final FileInputStream inputStream, final int offset, final int byteLimit) throws IOException {
        super();
        this.mode = 0;
        this.source = inputStream;
        int toSkip = offset;
        // skip may consume fewer bytes than asked, so it repeats until the whole offset is passed;
        // with offset 10 and a first skip of 6, a second call skips 4.
        while(toSkip > 0) {
            toSkip -= (int) inputStream.skip(toSkip);
        }
        this.limit = byteLimit;
    }

    @Override
    public int available() throws IOException {
        return switch ( this.mode) {
            case 1 -> ((ByteBuffer)this.source).remaining();
            default -> {
                int available = ((InputStream)this.source).available();
                int remaining = this.limit;
                // Clamps to the bytes left in the window: 100 available with limit 30 gives 30.
                yield (available > remaining) ? remaining : available;
            }
        };
    }

    @Override
    public void close() throws IOException {
        switch (this.mode) {
            // The base close does nothing, so the buffer is left as it is.
            case 1 -> super.close();
            default -> ((InputStream)this.source).close();
        }
    }

    @Override
    public synchronized void mark(final int readlimit) {
        switch  (this.mode)  {
            case 1 -> markPosition();
            default -> super.mark(readlimit);
        }
    }

    private synchronized void markPosition() {
        this.limit = ((ByteBuffer)this.source).position();
    }

    @Override
    public boolean markSupported() {
        return switch (this.mode) {
            case 1 -> true;
            default -> super.markSupported();
        };
    }

    @Override
    public int read() throws IOException {
        return switch (this.mode){
            case 1 -> {
                ByteBuffer buf = (ByteBuffer)this.source;
                // Masking with 0xFF maps signed bytes to 0..255, keeping -1 for end of data.
                yield (!buf.hasRemaining()) ? -1 : (buf.get() & 0xFF);
            }
            default -> {
                int remaining = this.limit;
                if (remaining == 0) {
                    yield -1;
                }
                this.limit = remaining - 1;
                yield ((InputStream)this.source).read();
            }
        };
    }

    @Override
    public int read(final byte[] array) throws IOException {
        return switch (this.mode) {
            // The base read(byte[]) calls read(array, 0, length), which dispatches to the buffer
            // branch below.
            case 1 -> super.read(array);
            default -> this.read(array, 0, array.length);
        };
    }

    @Override
    public int read(final byte[] array, final int offset, final int length) throws IOException {
        return switch (this.mode) {
            case 1 -> {
                ByteBuffer buf = (ByteBuffer)this.source;
                if (!buf.hasRemaining()) {
                    yield -1;
                }
                // Copies at most the buffer's remaining bytes: with 3 left and length 8 it copies
                // 3 and returns 3.
                int count = Math.min(length, this.available());
                buf.get(array, offset, count);
                yield count;
            }
            default -> {
                int remaining = this.limit;
                if (remaining == 0) {
                    yield -1;
                }
                int toRead = length;
                // Caps the request at the window: limit 5 and length 8 asks the file for only 5
                // bytes.
                if (length > remaining) {
                    toRead = remaining;
                }
                final int read = ((InputStream)this.source).read(array, offset, toRead);
                if (read == -1) {
                    yield -1;
                }
                // Subtracts what was actually read, which may be less than toRead.
                this.limit -= read;
                yield read;
            }
        };
    }

    @Override
    public long skip(final long count) throws IOException {
        return switch (this.mode) {
            case 1 -> {
                ByteBuffer buf = (ByteBuffer)this.source;
                if (!buf.hasRemaining()) {
                    // An exhausted buffer reports -1 here rather than 0.
                    yield -1L;
                }
                long skipped = Math.min(count, this.available());
                ((Buffer) buf).position((int)(buf.position() + skipped));
                yield skipped;
            }
            default -> {
                final int requested = (int)count;
                // Non-positive requests skip nothing and leave limit unchanged.
                if (requested <= 0) {
                    yield 0L;
                }
                int clamped = requested;
                int remaining = this.limit;
                // limit 3 and count 10 skip only 3 bytes, leaving limit 0.
                if (requested > remaining) {
                    clamped = remaining;
                }
                // limit is reduced before the loop, which repeats skip until the clamped count is
                // consumed.
                this.limit = this.limit - clamped;
                int toSkip = clamped;
                while (toSkip > 0) {
                    toSkip -= (int) ((InputStream)this.source).skip(toSkip);
                }
                yield clamped;
            }
        };
    }

}
