/*
 * Playback stages: stopped, preparing, playing or paused.
 */
package com.mivorio.dev162819.app264527;

enum PlaybackState {
	Stopped,
	Preparing,
	Playing,
	Paused
}
