/*
 * Listener type that declares nothing beyond what ClassNamesProvider already requires.
 */
package com.mivorio.dev162819.app264527;

public interface RssFeedListener extends ClassNamesProvider {}
