/*
 * Parcelable creator for AudioItem that reads nothing from the parcel, so each item comes from the
 * same byte constructor.
 */
package com.mivorio.dev162819.app264527;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioItemCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(final Parcel source) {
		return new AudioItem((byte) 0);
	}

	@Override
	public final Object[] newArray(final int size) {
		return new AudioItem[size];
	}
}
