/*
 * Empty final class with no members; nothing here can be referenced.
 */
package com.mivorio.dev162819.app264527;

public final class Constants {
}
