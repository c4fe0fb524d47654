/*
 * Carries one card record of fixed-size byte arrays, bytes and ints between processes as a
 * Parcelable. Setters fill the fields, writeToParcel flattens them in a fixed order, and CREATOR
 * rebuilds an instance by reading the same sequence back. The write order and the read order must
 * stay identical, field for field. The default array sizes are also part of the format, because
 * reading copies into arrays that already have those lengths.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class CardInfo implements Parcelable {
    /**
     * Rebuilds a record from a parcel produced by writeToParcel. The fields are read in exactly
     * the order they were written, so every read consumes the value its matching write produced.
     */
    public static final Parcelable.Creator<CardInfo> CREATOR = new Creator<CardInfo>() {
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }

        public CardInfo createFromParcel(Parcel in) {
            // The new instance already holds arrays at their default sizes, and readByteArray
            // copies into those arrays in place. The incoming length must equal the preallocated
            // length, otherwise Parcel throws. A sender whose setter replaced, say, the 4-byte
            // serial with a 5-byte array therefore cannot be read here.
            CardInfo cardInfo = new CardInfo();
            in.readByteArray(cardInfo.key);
            // Ints and single bytes are interleaved with arrays. If one read is skipped or
            // reordered, every later field is decoded from the wrong position in the parcel.
            cardInfo.counter = in.readInt();
            cardInfo.status = in.readByte();
            cardInfo.reserved1 = in.readByte();
            cardInfo.mode = in.readByte();
            cardInfo.flag = in.readByte();
            in.readByteArray(cardInfo.serial);
            in.readByteArray(cardInfo.nonce);
            cardInfo.retryCount = in.readByte();
            cardInfo.level = in.readByte();
            in.readByteArray(cardInfo.seedA);
            in.readByteArray(cardInfo.seedB);
            in.readByteArray(cardInfo.seedC);
            in.readByteArray(cardInfo.reserved2);
            cardInfo.digits = in.readByte();
            in.readByteArray(cardInfo.panDigits);
            in.readByteArray(cardInfo.expiry);
            in.readByteArray(cardInfo.track1);
            in.readByteArray(cardInfo.track2);
            in.readByteArray(cardInfo.track3);
            in.readByteArray(cardInfo.trackData);
            cardInfo.flags = in.readByte();
            in.readByteArray(cardInfo.reserved3);
            cardInfo.timestamp = in.readInt();
            cardInfo.reserved4 = in.readByte();
            in.readByteArray(cardInfo.cardNumber);
            cardInfo.reserved5 = in.readByte();
            in.readByteArray(cardInfo.checksum);
            in.readByteArray(cardInfo.reserved6);
            in.readByteArray(cardInfo.pinKey);
            in.readByteArray(cardInfo.macKey);
            in.readByteArray(cardInfo.dataKey);
            in.readByteArray(cardInfo.reserved7);
            cardInfo.reserved8 = in.readByte();
            in.readByteArray(cardInfo.reserved9);
            return cardInfo;
        }
    };

    /**
     * These initial lengths (16 for key, 4 for serial, 20 for trackData and so on) fix the wire
     * layout and are the only lengths createFromParcel accepts. Changing one means changing the
     * sender and receiver together.
     */
    private byte[] key = new byte[16];
    private int counter;
    private byte status;
    /**
     * The reserved fields have no setters, so they stay zero unless a received parcel set them.
     */
    private byte reserved1;
    private byte mode;
    private byte flag;
    private byte[] serial = new byte[4];
    private byte[] nonce = new byte[4];
    private byte retryCount;
    private byte level;
    private byte[] seedA = new byte[4];
    private byte[] seedB = new byte[4];
    private byte[] seedC = new byte[4];
    private byte[] reserved2 = new byte[2];
    private byte digits;
    private byte[] panDigits = new byte[2];
    private byte[] expiry = new byte[2];
    private byte[] track1 = new byte[5];
    private byte[] track2 = new byte[5];
    private byte[] track3 = new byte[5];
    private byte[] trackData = new byte[20];
    private byte flags;
    private byte[] reserved3 = new byte[20];
    private int timestamp;
    private byte reserved4;
    private byte[] cardNumber = new byte[6];
    private byte reserved5;
    private byte[] checksum = new byte[3];
    private byte[] reserved6 = new byte[5];
    private byte[] pinKey = new byte[6];
    private byte[] macKey = new byte[6];
    private byte[] dataKey = new byte[6];
    private byte[] reserved7 = new byte[4];
    private byte reserved8;
    private byte[] reserved9 = new byte[6];

    @Override
    public int describeContents() {
        // No file descriptors are flattened, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.key);
        dest.writeInt(this.counter);
        dest.writeByte(this.status);
        dest.writeByte(this.reserved1);
        dest.writeByte(this.mode);
        dest.writeByte(this.flag);
        dest.writeByteArray(this.serial);
        dest.writeByteArray(this.nonce);
        dest.writeByte(this.retryCount);
        dest.writeByte(this.level);
        dest.writeByteArray(this.seedA);
        dest.writeByteArray(this.seedB);
        dest.writeByteArray(this.seedC);
        dest.writeByteArray(this.reserved2);
        dest.writeByte(this.digits);
        dest.writeByteArray(this.panDigits);
        dest.writeByteArray(this.expiry);
        dest.writeByteArray(this.track1);
        dest.writeByteArray(this.track2);
        dest.writeByteArray(this.track3);
        dest.writeByteArray(this.trackData);
        // Writes the field this.flags, not the method's flags parameter that shadows its name.
        dest.writeByte(this.flags);
        dest.writeByteArray(this.reserved3);
        dest.writeInt(this.timestamp);
        dest.writeByte(this.reserved4);
        dest.writeByteArray(this.cardNumber);
        dest.writeByte(this.reserved5);
        dest.writeByteArray(this.checksum);
        dest.writeByteArray(this.reserved6);
        dest.writeByteArray(this.pinKey);
        dest.writeByteArray(this.macKey);
        dest.writeByteArray(this.dataKey);
        dest.writeByteArray(this.reserved7);
        dest.writeByte(this.reserved8);
        dest.writeByteArray(this.reserved9);
    }

    /**
     * Each array setter stores the caller's array itself without copying, so later changes by the
     * caller show up in the next writeToParcel. The array must keep the default length for the
     * receiver to unparcel it.
     */
    public void setKey(byte[] key) {
        this.key = key;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public void setSerial(byte[] serial) {
        this.serial = serial;
    }

    public void setNonce(byte[] nonce) {
        this.nonce = nonce;
    }

    public void setRetryCount(byte retryCount) {
        this.retryCount = retryCount;
    }

    public void setSeedA(byte[] seedA) {
        this.seedA = seedA;
    }

    public void setLevel(byte level) {
        this.level = level;
    }

    public void setSeedB(byte[] seedB) {
        this.seedB = seedB;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public void setSeedC(byte[] seedC) {
        this.seedC = seedC;
    }

    public void setPanDigits(byte[] panDigits) {
        this.panDigits = panDigits;
    }

    public void setExpiry(byte[] expiry) {
        this.expiry = expiry;
    }

    public void setTrack1(byte[] track1) {
        this.track1 = track1;
    }

    public void setTrack2(byte[] track2) {
        this.track2 = track2;
    }

    public void setTrack3(byte[] track3) {
        this.track3 = track3;
    }

    public void setTrackData(byte[] trackData) {
        this.trackData = trackData;
    }

    public void setCardNumber(byte[] cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setChecksum(byte[] checksum) {
        this.checksum = checksum;
    }

    public void setPinKey(byte[] pinKey) {
        this.pinKey = pinKey;
    }

    public void setMacKey(byte[] macKey) {
        this.macKey = macKey;
    }

    public void setDataKey(byte[] dataKey) {
        this.dataKey = dataKey;
    }
}
