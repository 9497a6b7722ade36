package com.mivorio.dev162819.app264527;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries no data through a parcel; AudioItemCreator rebuilds a default item.
 */
final class AudioItem implements Parcelable {
	public static final Parcelable.Creator CREATOR = new AudioItemCreator();

	private AudioItem() {
	}

	AudioItem(final byte unused) {
		this();
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(final Parcel dest, final int flags) {
	}
}
