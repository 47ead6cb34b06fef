/*
 * Parcelable pairing of a media type code with an original URI and an optional cropped URI.
 * Equality and hashing use only the two URIs. The parcel form writes each URI as a string, or null
 * when missing, in the order the private constructor reads them back.
 */
package com.live.glitter.anime.wallpaper.gallery.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class MediaItem implements Parcelable {
    public int type;
    public Uri uriCropped;
    public Uri uriOrigin;

    public MediaItem(int type, Uri uriOrigin) {
        this.type = type;
        this.uriOrigin = uriOrigin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        MediaItem other = (MediaItem) obj;
        // Two null URIs count as equal; a null and a non-null do not.
        if (this.uriCropped == null) {
            if (other.uriCropped != null) {
                return false;
            }
        } else if (!this.uriCropped.equals(other.uriCropped)) {
            return false;
        }
        if (this.uriOrigin == null) {
            if (other.uriOrigin != null) {
                return false;
            }
        } else if (!this.uriOrigin.equals(other.uriOrigin)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        if (this.uriCropped == null) {
            result = 0;
        } else {
            result = this.uriCropped.hashCode();
        }
        // Example: with both URIs null, the result is 31 * (31 + 0) + 0 = 961.
        result = 31 * (31 + result) + (this.uriOrigin == null ? 0 : this.uriOrigin.hashCode());
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        return "CSPMediaItem [type=" + this.type + ", uriCropped=" + this.uriCropped
                + ", uriOrigin=" + this.uriOrigin + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the parcel constructor: type, cropped, origin.
        dest.writeInt(this.type);
        if (this.uriCropped == null) {
            dest.writeString(null);
        } else {
            dest.writeString(this.uriCropped.toString());
        }
        if (this.uriOrigin == null) {
            dest.writeString(null);
        } else {
            dest.writeString(this.uriOrigin.toString());
        }
    }

    /**
     * Lets the platform rebuild items from a parcel through the private constructor.
     */
    public static final Creator<MediaItem> CREATOR = new Creator() {

        @Override
        public MediaItem createFromParcel(Parcel source) {
            return new MediaItem(source);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    private MediaItem(Parcel in) {
        this.type = in.readInt();
        String cropped = in.readString();
        // A null or empty string leaves the URI null, so an item written with an empty URI string
        // comes back with null.
        if (!TextUtils.isEmpty(cropped)) {
            this.uriCropped = Uri.parse(cropped);
        }
        String origin = in.readString();
        if (!TextUtils.isEmpty(origin)) {
            this.uriOrigin = Uri.parse(origin);
        }
    }

}
