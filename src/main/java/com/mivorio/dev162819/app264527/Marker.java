package com.mivorio.dev162819.app264527;

/**
 * Marker interface.
 */
public interface Marker {}
