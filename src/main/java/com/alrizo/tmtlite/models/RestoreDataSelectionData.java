/*
 * Holds on-device and cloud progress side by side (timestamp, level, coins) and turns each value
 * into a display string, so both sets can be shown together. It is Parcelable: writeToParcel and
 * the Parcel constructor must keep the same field order, which is a long and two ints for the
 * device side, then the same for the cloud side. The level strings fetch a localized suffix
 * through StringResourceHelper, so they only work where that helper can resolve resources.
 */
package com.alrizo.tmtlite.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.helper.StringResourceHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RestoreDataSelectionData implements Parcelable
{
    public long deviceTimestamp;
    public int deviceLevel;
    public int deviceCoins;
    public long cloudTimestamp;
    public int cloudLevel;
    public int cloudCoins;

    public final String formatDate(long dateInMills)
    {
        // Day and month names are fixed to US English, while the zone letter (z) and the clock
        // time use the default time zone; a new formatter is built on each call, so no
        // SimpleDateFormat state is shared.
        DateFormat dateFormat = new SimpleDateFormat("E dd MMM yyyy HH:mm:ss z", Locale.US);
        Date date = new Date();
        date.setTime(dateInMills);

        return dateFormat.format(date);
    }

    public String cloudCoinsString()
    {
        return Integer.toString(cloudCoins);
    }

    public String cloudDateString()
    {
        return formatDate(cloudTimestamp);
    }

    public String cloudLevelString()
    {
        String completesText = StringResourceHelper.getString(R.string.completes_text);
        // For cloudLevel 12 this gives "#12 " followed by the localized completes text; Locale.US
        // keeps the digits Western whatever the device locale is.
        return String.format(Locale.US, "#%d %s", cloudLevel, completesText);
    }

    public String deviceCoinsString()
    {
        return Integer.toString(deviceCoins);
    }

    public String deviceDateString()
    {
        return formatDate(deviceTimestamp);
    }

    public String deviceLevelString()
    {
        String completesText = StringResourceHelper.getString(R.string.completes_text);
        return String.format(Locale.US, "#%d %s", deviceLevel, completesText);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This order must match the Parcel constructor exactly, since reading in a different order
        // would silently swap device and cloud values.
        dest.writeLong(deviceTimestamp);
        dest.writeInt(deviceLevel);
        dest.writeInt(deviceCoins);
        dest.writeLong(cloudTimestamp);
        dest.writeInt(cloudLevel);
        dest.writeInt(cloudCoins);
    }

    public static final Parcelable.Creator<RestoreDataSelectionData> CREATOR = new Parcelable.Creator<RestoreDataSelectionData>() {
        @Override
        public RestoreDataSelectionData createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads fields in the order writeToParcel
            // wrote them.
            return new RestoreDataSelectionData(in);
        }

        @Override
        public RestoreDataSelectionData[] newArray(int size) {
            return new RestoreDataSelectionData[size];
        }
    };

    public RestoreDataSelectionData(long deviceTimestamp, int deviceLevel, int deviceCoins,
                                    long cloudTimestamp, int cloudLevel, int cloudCoins)
    {
        this.deviceTimestamp = deviceTimestamp;
        this.deviceLevel = deviceLevel;
        this.deviceCoins = deviceCoins;
        this.cloudTimestamp = cloudTimestamp;
        this.cloudLevel = cloudLevel;
        this.cloudCoins = cloudCoins;
    }

    public RestoreDataSelectionData(Parcel in){
        this.deviceTimestamp = in.readLong();
        this.deviceLevel = in.readInt();
        this.deviceCoins = in.readInt();
        this.cloudTimestamp = in.readLong();
        this.cloudLevel = in.readInt();
        this.cloudCoins = in.readInt();
    }
}
