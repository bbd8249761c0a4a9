/*
 * Holds one post item, with image URL, channel name and number, description and a count. It
 * implements Parcelable so that instances can travel through Android Parcels. writeToParcel and
 * the Parcel constructor must write and read the fields in exactly the same order. CREATOR depends
 * on that order to rebuild instances.
 */
package com.lanravio.service.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomePostItemEntity implements Parcelable {

    private String imageUrl;
    private String channelName;
    private int channel;
    private String description;
    /**
     * Read and written only through getLickCount and setLickCount.
     */
    private int liceCount;

    public HomePostItemEntity() {
    }

    public int getChannel() {
        return channel;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLickCount() {
        return liceCount;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLickCount(int liceCount) {
        this.liceCount = liceCount;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is imageUrl, description, channel, channelName, liceCount, which is not
        // the field declaration order; the Parcel constructor must match it.
        dest.writeString(this.imageUrl);
        dest.writeString(this.description);
        dest.writeInt(this.channel);
        dest.writeString(this.channelName);
        dest.writeInt(this.liceCount);
    }


    /**
     * Reads in the same order that writeToParcel writes; swapping the first two reads, for
     * example, would put description into imageUrl.
     */
    protected HomePostItemEntity(Parcel in) {
        this.imageUrl = in.readString();
        this.description = in.readString();
        this.channel = in.readInt();
        this.channelName = in.readString();
        this.liceCount = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<HomePostItemEntity> CREATOR = new Parcelable.Creator<HomePostItemEntity>() {
        @Override
        public HomePostItemEntity createFromParcel(Parcel source) {
            return new HomePostItemEntity(source);
        }

        @Override
        public HomePostItemEntity[] newArray(int size) {
            return new HomePostItemEntity[size];
        }
    };
}
