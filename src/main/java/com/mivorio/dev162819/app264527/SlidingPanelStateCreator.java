/*
 * Parcelable creator that rebuilds SlidingPanel.SavedState from a parcel and makes typed arrays of
 * it for the parcel framework.
 */
package com.mivorio.dev162819.app264527;

import android.os.Parcel;
import android.os.Parcelable;

final class SlidingPanelStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcelIn) {
        return new SlidingPanel.SavedState(parcelIn, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SlidingPanel.SavedState[size];
    }
}
