/*
 * Receives a URL at index 0, then a type at index 1. When the type contains "image", it records
 * the URL on the target RssEntry as media_link and, if unset, as thumb.
 */
package com.mivorio.dev162819.app264527;

import com.a.a.a.a;
import com.a.a.a.c;

final class MediaLinkHandler extends a {
    final RssParser owner;
    private String mediaUrl;
    private String mediaType;

    MediaLinkHandler(RssParser parser, c parent, String name, String... attributes) {
        super(parent, name, attributes);
        this.mediaUrl = "";
        this.mediaType = "";
        this.owner = parser;
    }

    @Override
    public final void a(int index, String value, Object target) {
        RssEntry entry = (RssEntry)target;
        switch(index) {
        case 0:
            this.mediaUrl = value;
            break;
        case 1:
            this.mediaType = value;
            // The URL must arrive before the type, since the check runs at index 1 with the stored
            // mediaUrl. For example, "image/png" sets media_link, while "video/mp4" sets nothing.
            if(this.mediaType != null) {
                if(this.mediaType.indexOf("image") != -1) {
                    // An existing thumbnail is kept; only an empty one is filled with the URL.
                    if("".equals(entry.thumbnail)) {
                        entry.setElement("thumb", this.mediaUrl);
                    }

                    entry.setElement("media_link", this.mediaUrl);
                }
            }
        }

    }
}
