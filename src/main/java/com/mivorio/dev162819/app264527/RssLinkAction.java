/*
 * Three link actions, as constants with no extra data or behaviour.
 */
package com.mivorio.dev162819.app264527;

public enum RssLinkAction {
    SHOW_RSS_CONTENT, OPEN_LINK_IN_APP, OPEN_LINK_IN_BROWSER
}
