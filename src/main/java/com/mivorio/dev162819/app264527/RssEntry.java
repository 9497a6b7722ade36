package com.mivorio.dev162819.app264527;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class RssEntry {
    String title;
    String guid;
    String link;
    String mediaLink;
    String description;
    String content;
    String pubDate;
    String updatedDate;
    String thumbnail;
    String encodedContent;
    private String xmlBase;
    private String feedXmlBase;
    String fetchedDate;
    boolean fresh;
    boolean hasDate;
    ContentResolver contentResolver;
    long fetchedTime;
    boolean keepExisting;
    boolean keepFlag = false;
    String channelImage;

    RssEntry(ContentResolver contentResolver, long fetchedTime, boolean keepExisting, boolean keepFlag) {
        this.keepExisting = keepExisting;
        this.contentResolver = contentResolver;
        this.fetchedTime = fetchedTime;
        this.keepFlag = keepFlag;
        this.fetchedDate = DateHelper.currentDate();
        this.reset();
        this.feedXmlBase = "";
        this.channelImage = "";
    }

    public final void reset() {
        this.title = "";
        this.guid = "";
        this.link = "";
        this.mediaLink = "";
        this.thumbnail = "";
        this.description = "";
        this.content = "";
        this.pubDate = this.fetchedDate;
        this.updatedDate = "";
        this.encodedContent = "";
        this.xmlBase = "";
        this.fresh = true;
        this.hasDate = false;
    }

    // Keys are compared by reference; callers pass the string literals.
    public final void setElement(String key, String value) {
        if(key == "title") {
            this.title = value;
        } else if(key == "guid") {
            this.guid = value;
        } else if(key == "link") {
            if(value.startsWith("/")) {
                value = value.substring(1);
            }

            if(value != null) {
                if(!this.xmlBase.equals("") && value.indexOf("http://") == -1 && value.indexOf("https://") == -1) {
                    this.link = this.xmlBase + "/" + value;
                } else {
                    this.link = value;
                }
            }

            this.link = this.link.replaceAll("\u0000", "");
            this.link = this.link.trim();
        } else if(key == "media_link") {
            if(value.startsWith("/")) {
                value = value.substring(1);
            }

            if(value != null) {
                if(!this.xmlBase.equals("") && value.indexOf("http://") == -1 && value.indexOf("https://") == -1) {
                    this.mediaLink = this.xmlBase + "/" + value;
                } else {
                    this.mediaLink = value;
                }
            }

            this.mediaLink = this.mediaLink.replaceAll("\u0000", "");
        } else if(key == "description") {
            if(!this.description.equals("")) {
                this.description += " ";
            }

            this.description += value;
        } else if(key == "content") {
            if(!this.content.equals("")) {
                this.content += " ";
            }

            this.content += value;
        } else if(key == "pubdate") {
            this.hasDate = true;
            this.pubDate = DateHelper.formatDate(value);
        } else if(key == "updated") {
            this.hasDate = true;
            this.updatedDate = DateHelper.formatDate(value);
        } else if(key == "thumb") {
            this.thumbnail = value;
        } else if(key == "encoded") {
            this.encodedContent = value;
        } else {
            if(key == "xmlbase") {
                if(value.startsWith("/")) {
                    value = value.substring(1);
                }

                if(value.endsWith("/")) {
                    value = value.substring(0, value.length() - 1);
                }

                if(this.xmlBase.equals("")) {
                    if(!this.feedXmlBase.equals("") && value.indexOf("http://") == -1 && value.indexOf("https://") == -1) {
                        this.xmlBase = this.feedXmlBase + "/" + value;
                    } else {
                        this.xmlBase = value;
                    }
                } else {
                    this.xmlBase = this.xmlBase + "/" + value;
                }
            } else if(key == "feed_xmlbase") {
                int lastSlash = value.lastIndexOf("/");
                if(lastSlash != -1 && !value.startsWith("//", lastSlash - 1)) {
                    // Drop a trailing file name such as "feed.xml"; a bare host has none.
                    int dotIndex = value.indexOf(".", lastSlash);
                    if(dotIndex != -1) {
                        value = value.substring(0, lastSlash);
                    }
                }

                if(value.endsWith("/")) {
                    value = value.substring(0, value.length() - 1);
                }

                this.feedXmlBase = value;
            } else if(key == "channel_image") {
                this.channelImage = value;
            }
        }

    }

    final boolean extractThumbnail(String html) {
        boolean found = false;
        if(this.thumbnail == null || this.thumbnail.equals("")) {
            Document document = Jsoup.parse(html);
            if(document == null) {
                document = Jsoup.parseBodyFragment(html);
            }

            if(document != null) {
                Element image = document.select("img").first();
                if(image != null) {
                    this.thumbnail = image.attr("src");
                }
            }

            if(this.thumbnail != null && !this.thumbnail.equals("")) {
                found = true;
            }
        }

        return found;
    }
}
