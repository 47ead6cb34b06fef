/*
 * Parcelable bundle of media-picker settings. The Builder constructor takes only single, multi,
 * showCamera, showVideo, maxCount and items from the Builder. The rest are fixed: no compression,
 * mode 0, a 1:1 aspect, save to gallery on, no preview and no files. Every field is written to the
 * parcel in a fixed order that the private constructor reads back in the same order. Equality and
 * hashing use six of the scalar settings.
 */
package com.live.glitter.anime.wallpaper.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaOptions implements Parcelable {
    public final boolean single;
    public final boolean multi;
    public final boolean showCamera;
    public final boolean showVideo;
    public final boolean preview;
    public final boolean compress;
    public final boolean saveToGallery;
    public final int maxCount;
    public final int mode;
    public final int aspectX;
    public final int aspectY;
    public final File cameraFile;
    public final File cropFile;
    /**
     * The initializer runs before either constructor body, so the parcel constructor has an empty
     * list to fill. The Builder constructor replaces it with the builder's list, which is null
     * unless the builder set one.
     */
    public List<MediaItem> items = new ArrayList<MediaItem>();

    /**
     * Defaults: camera shown, video hidden, neither selection mode on, no item list, and a
     * maxCount of Integer.MAX_VALUE.
     */
    public static class Builder {
        public boolean single = false;
        public boolean multi = false;
        public boolean showCamera = true;
        public boolean showVideo = false;
        public List<MediaItem> items;
        public int maxCount = Integer.MAX_VALUE;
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
        MediaOptions other = (MediaOptions) obj;
        if (this.single != other.single) {
            return false;
        }
        if (this.showCamera != other.showCamera) {
            return false;
        }
        if (this.showVideo != other.showVideo) {
            return false;
        }
        if (this.compress != other.compress) {
            return false;
        }
        if (this.maxCount != other.maxCount) {
            return false;
        }
        if (this.mode != other.mode) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false. With single true,
        // the first step gives 31 * 1 + 1231 = 1262.
        result = 31 * result + (this.single ? 1231 : 1237);
        result = 31 * result + (this.showCamera ? 1231 : 1237);
        result = 31 * result + (this.showVideo ? 1231 : 1237);
        result =
                31 * result + (this.compress ? 1231 : 1237);
        result = 31 * result + this.maxCount;
        result = 31 * result + this.mode;
        return result;
    }

    public MediaOptions(Builder builder) {
        this.single = builder.single;
        this.multi = builder.multi;
        this.compress = false;
        this.maxCount = builder.maxCount;
        this.mode = 0;
        this.showCamera = builder.showCamera;
        this.showVideo = builder.showVideo;
        this.cameraFile = null;
        this.aspectX = 1;
        this.aspectY = 1;
        this.saveToGallery = true;
        this.cropFile = null;
        this.items = builder.items;
        this.preview = false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as 1 or 0 ints. The order of every write here must stay in step
        // with the parcel constructor, or fields would be read into the wrong slots.
        dest.writeInt(this.single ? 1 : 0);
        dest.writeInt(this.multi ? 1 : 0);
        dest.writeInt(this.showCamera ? 1 : 0);
        dest.writeInt(this.showVideo ? 1 : 0);
        dest.writeInt(this.compress ? 1 : 0);
        dest.writeInt(this.saveToGallery ? 1 : 0);
        dest.writeInt(this.preview ? 1 : 0);
        dest.writeInt(this.maxCount);
        dest.writeInt(this.mode);
        dest.writeInt(this.aspectX);
        dest.writeInt(this.aspectY);
        // The File values go through Java serialization and may be null.
        dest.writeSerializable(this.cameraFile);
        dest.writeSerializable(this.cropFile);
        dest.writeTypedList(this.items);
    }

    public static final Creator<MediaOptions> CREATOR = new Creator<MediaOptions>() {

        @Override
        public MediaOptions createFromParcel(Parcel source) {
            return new MediaOptions(source);
        }

        @Override
        public MediaOptions[] newArray(int size) {
            return new MediaOptions[size];
        }
    };

    private MediaOptions(Parcel in) {
        // Any nonzero int reads back as true.
        this.single = in.readInt() != 0;
        this.multi = in.readInt() != 0;
        this.showCamera = in.readInt() != 0;
        this.showVideo = in.readInt() != 0;
        this.compress = in.readInt() != 0;
        this.saveToGallery = in.readInt() != 0;
        this.preview = in.readInt() != 0;
        this.maxCount = in.readInt();
        this.mode = in.readInt();
        this.aspectX = in.readInt();
        this.aspectY = in.readInt();
        this.cameraFile = (File) in.readSerializable();
        this.cropFile = (File) in.readSerializable();
        // Fills the list created by the field initializer with items rebuilt through MediaItem's
        // creator.
        in.readTypedList(this.items, MediaItem.CREATOR);
    }

}
