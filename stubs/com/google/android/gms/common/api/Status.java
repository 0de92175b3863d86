// Stand-in for the services client library's call status.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel parcel) {
            return new Status(parcel.readInt(), PendingIntent.readPendingIntentOrNullFromParcel(parcel));
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
    private final int statusCode;
    private final PendingIntent resolution;

    /**
     * The library's Status also holds a status message and parcels more fields; this stub keeps
     * and writes only the code and the resolution.
     */
    public Status(int statusCode, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    // 0 or below is success.
    public int getStatusCode() {
        return this.statusCode;
    }

    // The intent that resolves the failure, or null.
    public PendingIntent getResolution() {
        return this.resolution;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.statusCode);
        PendingIntent.writePendingIntentOrNullToParcel(this.resolution, parcel);
    }
}
