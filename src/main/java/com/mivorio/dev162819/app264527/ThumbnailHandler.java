/*
 * Writes each value it receives, at any index, to the target RssEntry as thumb, replacing any
 * earlier thumbnail.
 */
package com.mivorio.dev162819.app264527;

import com.a.a.a.a;
import com.a.a.a.c;

final class ThumbnailHandler extends a {
    final RssParser owner;

    ThumbnailHandler(RssParser parser, c parent, String name, String... attributes) {
        super(parent, name, attributes);
        this.owner = parser;
    }

    @Override
    public final void a(int index, String value, Object target) {
        RssEntry entry = (RssEntry)target;
        entry.setElement("thumb", value);
    }
}
