/*
 * Identifies an order by order_sn, goods_sn, goods_type and is_pay, and can be passed through an
 * Android Parcel.
 */
package com.study.yixiuyigou.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderBean implements Parcelable {
    private String order_sn;
    private String goods_sn;
    private int goods_type;
    /**
     * is_pay is an int, not a boolean, and nothing here limits its values.
     */
    private int is_pay;

    public OrderBean() {
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    /**
     * Reads the two strings and then the two ints in the order writeToParcel writes them, so any
     * change must be made on both sides.
     */
    protected OrderBean(Parcel in) {
        order_sn = in.readString();
        goods_sn = in.readString();
        goods_type = in.readInt();
        is_pay = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_sn);
        dest.writeString(goods_sn);
        dest.writeInt(goods_type);
        dest.writeInt(is_pay);
    }

    /**
     * Returns 0, meaning no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR must be public, static and named exactly this for Android to rebuild the object from
     * a Parcel.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) {
            return new OrderBean(in);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}
