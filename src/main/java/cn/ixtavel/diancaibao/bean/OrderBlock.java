/*
 * Holds a named block and its count so the pair can travel between Android components as a
 * Parcelable. It can also be built from the block type in the order-detail response.
 */
package cn.ixtavel.diancaibao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg;

public class OrderBlock implements Parcelable {

    private String blockName;
    private int blockCount;

    public OrderBlock() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them, string then int. Changing one order
     * without the other would mix up the values.
     */
    private OrderBlock(Parcel in) {
        this.blockName = in.readString();
        this.blockCount = in.readInt();
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public int getBlockCount() {
        return blockCount;
    }

    public void setBlockCount(int blockCount) {
        this.blockCount = blockCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.blockName);
        dest.writeInt(this.blockCount);
    }

    public OrderBlock(GetOrderDetailResultRespMsg.OrderBlock orderBlock) {
        this.setBlockName(orderBlock.getBlockName());
        this.setBlockCount(orderBlock.getBlockCount());
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<OrderBlock> CREATOR = new Creator<OrderBlock>() {
        @Override
        public OrderBlock createFromParcel(Parcel source) {
            return new OrderBlock(source);
        }

        @Override
        public OrderBlock[] newArray(int size) {
            return new OrderBlock[size];
        }
    };
}
