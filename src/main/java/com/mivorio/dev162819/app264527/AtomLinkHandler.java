/*
 * Receives three values by index (0 into mimeType, 1 into atomRel, 2 into atomHref) and, when the
 * href arrives, decides what to write to the RssEntry passed as target. The fields are not reset
 * between calls, so the decision at index 2 uses whatever type and rel were last delivered.
 */
package com.mivorio.dev162819.app264527;

import com.a.a.a.a;
import com.a.a.a.c;

final class AtomLinkHandler extends a {
    final RssParser owner;
    private String mimeType;
    private String atomRel;
    private String atomHref;

    AtomLinkHandler(RssParser parser, c parent, String name, String... attributes) {
        super(parent, name, attributes);
        this.mimeType = "";
        this.atomRel = "";
        this.atomHref = "";
        this.owner = parser;
    }

    @Override
    public final void a(int index, String value, Object target) {
        RssEntry entry = (RssEntry)target;
        switch(index) {
        case 0:
            this.mimeType = value;
            break;
        case 1:
            this.atomRel = value;
            break;
        case 2:
            this.atomHref = value;
            // An image type with rel "enclosure" fills both media_link and thumb; for example,
            // type "image/jpeg" with rel "enclosure".
            if(this.mimeType != null && this.mimeType.indexOf("image") != -1) {
                if(this.atomRel != null && this.atomRel.equals("enclosure")) {
                    entry.setElement("media_link", this.atomHref);
                    entry.setElement("thumb", this.atomHref);
                }
            }

            // A null or "text/html" type with a null, "self" or "alternate" rel makes the href the
            // entry link. If index 0 never arrived, mimeType is still "" and this test fails.
            if(this.mimeType == null || this.mimeType.equals("text/html")) {
                if(this.atomRel == null || this.atomRel.equals("self") || this.atomRel.equals("alternate")) {
                    entry.setElement("link", value);
                }
            }
        }

    }
}
