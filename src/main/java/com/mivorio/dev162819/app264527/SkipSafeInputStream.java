/*
 * Stream wrapper whose skip loops until count bytes are skipped or the stream ends, reading single
 * bytes when the wrapped skip returns 0.
 */
package com.mivorio.dev162819.app264527;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipSafeInputStream extends FilterInputStream {
    public SkipSafeInputStream(InputStream stream) {
        super(stream);
    }

    @Override
    public final long skip(long count) throws IOException {
        long skipped;
        long step;
        for(skipped = 0L; skipped < count; skipped += step) {
            step = this.in.skip(count - skipped);
            // A zero step followed by a read of -1 means the stream has ended, so the partial
            // count is returned. A count of zero or less returns 0.
            if(step == 0L) {
                if(this.read() < 0) {
                    break;
                }

                step = 1L;
            }
        }

        return skipped;
    }
}
