/*
 * Final class with no fields or methods.
 */
package com.mivorio.dev162819.app264527;

public final class EmptyMarker {}
