package com.mellanor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Parcelable snapshot of one charge session. Whenever PatchProxy reports a call as supported, its
 * result replaces the rest of the method; this holds for every method in these files.
 */
public class PowerChargeInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int disChargeType;
    //充电时长
    public long chargeTime;
    //充电时电量
    public int chargeLevel;
    //过充时长
    public long overChargeTime;
    //当前电量
    public int curLevel;
    //充电开始时间
    public long startTime;
    //充电结束时间
    public long stopTime;
    //电压
    public int voltage;
    public int maxVoltage;
    public int health;

    //充电类型
    public int chargeType;

    //电池温度
    public int temperature =101;

    public void setDisChargeType(int type) {
        this.disChargeType = type;
    }

    public void setChargeTime(long chargeTime) {
        this.chargeTime = chargeTime;
    }

    public void setChargeLevel(int chargeLevel) {
        this.chargeLevel = chargeLevel;
    }

    public void setOverChargeTime(long overChargeTime) {
        this.overChargeTime = overChargeTime;
    }

    public void setCurLevel(int curLevel) {
        this.curLevel = curLevel;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public void setMaxVoltage(int maxVoltage) {
        this.maxVoltage = maxVoltage;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39741, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // chargeType and temperature are left out of this text.
        return " disChargeType=" + disChargeType + " chargeTime=" + chargeTime + " chargeLevel=" + chargeLevel +
                " overChargeTime=" + overChargeTime + " curLevel=" + curLevel + " startime=" + startTime +
                " stoptime=" +stopTime + " voltage=" + voltage + " maxVoltage=" + maxVoltage + " health=" + health;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 39742, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This order is the parcel format. readFromParcel must read the same twelve values, with
        // the same types, in the same order, from disChargeType to temperature. A new field has to
        // go in at the same position on both sides.
        out.writeInt(disChargeType);
        out.writeLong(chargeTime);
        out.writeInt(chargeLevel);
        out.writeLong(overChargeTime);
        out.writeInt(curLevel);
        out.writeLong(startTime);
        out.writeLong(stopTime);
        out.writeInt(voltage);
        out.writeInt(maxVoltage);
        out.writeInt(health);
        out.writeInt(chargeType);
        out.writeInt(temperature);
    }

    public static final Parcelable.Creator<PowerChargeInfo> CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 39745, new Class[]{Parcel.class}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            return readFromParcel(in);
        }

        @Override
        public Object[] newArray(int size) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 39744, new Class[]{Integer.TYPE}, Object[].class);
            if (proxyResult.isSupported) {
                return (Object[]) proxyResult.result;
            }
            return emptyArray(size);
        }

        public PowerChargeInfo readFromParcel(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 39743, new Class[]{Parcel.class}, PowerChargeInfo.class);
            if (proxyResult.isSupported) {
                return (PowerChargeInfo) proxyResult.result;
            }
            PowerChargeInfo chargeinfo = new PowerChargeInfo();
            chargeinfo.setDisChargeType(in.readInt());
            chargeinfo.setChargeTime(in.readLong());
            chargeinfo.setChargeLevel(in.readInt());
            chargeinfo.setOverChargeTime(in.readLong());
            chargeinfo.setCurLevel(in.readInt());
            chargeinfo.setStartTime(in.readLong());
            chargeinfo.setStopTime(in.readLong());
            chargeinfo.setVoltage(in.readInt());
            chargeinfo.setMaxVoltage(in.readInt());
            chargeinfo.setHealth(in.readInt());
            // These two have no setters, so they are assigned directly. They come last because
            // writeToParcel writes them last.
            chargeinfo.chargeType = in.readInt();
            chargeinfo.temperature = in.readInt();
            return chargeinfo;
        }

        public PowerChargeInfo[] emptyArray(int size) {
            return null;
        }
    };
}
