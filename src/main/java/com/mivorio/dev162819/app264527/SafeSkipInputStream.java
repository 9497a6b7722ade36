/*
 * Stream wrapper whose skip keeps going until the requested count is skipped or the stream ends.
 */
package com.mivorio.dev162819.app264527;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SafeSkipInputStream extends FilterInputStream {
    public SafeSkipInputStream(InputStream stream) {
        super(stream);
    }

    @Override
    public final long skip(long count) throws IOException {
        long skipped = 0L;

        while(skipped < count) {
            long step = this.in.skip(count - skipped);
            // When the wrapped stream skips nothing, one byte is read to tell a stall from the end
            // of the stream. A result of -1 stops the loop, so the return can fall short of count.
            if(step == 0L) {
                int next = this.read();
                if(next < 0) {
                    break;
                }

                step = 1L;
            }

            skipped += step;
        }

        return skipped;
    }
}
