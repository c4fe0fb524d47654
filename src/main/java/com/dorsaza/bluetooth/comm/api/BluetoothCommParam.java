/*
 * Holds three RFCOMM connection settings (a connect method, a sleep time and a pairing flag) and
 * maps them to and from a numbered preset. Twelve presets cover methods 3, 1 and 2, crossed with
 * pairing off or on and sleep 3000 or 1000. Any other combination is preset 0, which includes the
 * no-argument constructor's values. The preset-number constructor expands a number into settings,
 * while the three-value constructor and getBluetoothParamNumber go the other way. The setters
 * change settings after construction, and only getBluetoothParamNumber recomputes the preset from
 * them.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * <p>Title: 蓝牙通信参数</p>
 * <p/>
 * <p>Description: </p>
 */
public class BluetoothCommParam implements Cloneable {

    // 默认的参数设置
    public final static short PARAMETER_NUMBER_DEFAULT = 0;
    /**
     * Not one of the 1–12 presets, so passing it to the preset-number constructor falls to the
     * default branch and gives preset 0.
     */
    public final static short PARAMETER_NUMBER_NO_DELAY = 13;
    /**
     * Equals the highest preset number, PARAMETER_NUMBER_12, so presets run from 1 up to this
     * value, with 0 as the fallback.
     */
    public final static short PARAMETER_NUMBER_SIZE = 12;
    /**
     * Presets 1–4 use method 3, 5–8 use method 1 and 9–12 use method 2. Within each group of four
     * the order is no pairing/3000, no pairing/1000, pairing/3000, pairing/1000.
     */
    public final static short PARAMETER_NUMBER_1 = 1;
    public final static short PARAMETER_NUMBER_2 = 2;
    public final static short PARAMETER_NUMBER_3 = 3;
    public final static short PARAMETER_NUMBER_4 = 4;
    public final static short PARAMETER_NUMBER_5 = 5;
    public final static short PARAMETER_NUMBER_6 = 6;
    public final static short PARAMETER_NUMBER_7 = 7;
    public final static short PARAMETER_NUMBER_8 = 8;
    public final static short PARAMETER_NUMBER_9 = 9;
    public final static short PARAMETER_NUMBER_10 = 10;
    public final static short PARAMETER_NUMBER_11 = 11;
    public final static short PARAMETER_NUMBER_12 = 12;
    /**
     * Only methods 1, 2 and 3 have presets; method 0 or any other value always gives preset 0.
     */
    private short rfCommMethod = 0;    // Rfcomm的方式，取值为：0，1，2，3
    /**
     * Only 3000 and 1000 take part in preset matching; any other value gives preset 0. As a short,
     * it cannot hold values above 32767.
     */
    private short sleepTime = 1000;    // 默认为 1000
    /**
     * Compared only against 0 and 1 when matching presets, so any other value gives preset 0.
     */
    private short needPair = 1;        // 是否需要配对，默认为 1
    /**
     * Written only by the constructors and left at 0 by the no-argument one; the setters do not
     * touch it.
     */
    public short bluetoothParamNumber = 0;

    /**
     * 构造函数
     */
    public BluetoothCommParam() {
        // Repeats the field initializers, giving method 0, sleep 1000 and pairing 1, which match
        // no numbered preset and so read back as preset 0.
        rfCommMethod = 0;
        sleepTime = 1000;
        needPair = 1;
    }

    /**
     * Expands a preset number into the three settings. For example, 6 gives method 1, sleep 1000
     * and no pairing. Numbers outside 1–12, including 0, 13 and negatives, take the default
     * branch.
     */
    public BluetoothCommParam(short paramNumber) {
        switch (paramNumber) {
            case PARAMETER_NUMBER_1: {
                rfCommMethod = 3;
                sleepTime = 3000;
                needPair = 0;
                bluetoothParamNumber = 1;
                break;
            }
            case PARAMETER_NUMBER_2: {
                rfCommMethod = 3;
                sleepTime = 1000;
                needPair = 0;
                bluetoothParamNumber = 2;
                break;
            }
            case PARAMETER_NUMBER_3: {
                rfCommMethod = 3;
                sleepTime = 3000;
                needPair = 1;
                bluetoothParamNumber = 3;
                break;
            }
            case PARAMETER_NUMBER_4: {
                rfCommMethod = 3;
                sleepTime = 1000;
                needPair = 1;
                bluetoothParamNumber = 4;
                break;
            }
            case PARAMETER_NUMBER_5: {
                rfCommMethod = 1;
                sleepTime = 3000;
                needPair = 0;
                bluetoothParamNumber = 5;
                break;
            }
            case PARAMETER_NUMBER_6: {
                rfCommMethod = 1;
                sleepTime = 1000;
                needPair = 0;
                bluetoothParamNumber = 6;
                break;
            }
            case PARAMETER_NUMBER_7: {
                rfCommMethod = 1;
                sleepTime = 3000;
                needPair = 1;
                bluetoothParamNumber = 7;
                break;
            }
            case PARAMETER_NUMBER_8: {
                rfCommMethod = 1;
                sleepTime = 1000;
                needPair = 1;
                bluetoothParamNumber = 8;
                break;
            }
            case PARAMETER_NUMBER_9: {
                rfCommMethod = 2;
                sleepTime = 3000;
                needPair = 0;
                bluetoothParamNumber = 9;
                break;
            }
            case PARAMETER_NUMBER_10: {
                rfCommMethod = 2;
                sleepTime = 1000;
                needPair = 0;
                bluetoothParamNumber = 10;
                break;
            }
            case PARAMETER_NUMBER_11: {
                rfCommMethod = 2;
                sleepTime = 3000;
                needPair = 1;
                bluetoothParamNumber = 11;
                break;
            }
            case PARAMETER_NUMBER_12: {
                rfCommMethod = 2;
                sleepTime = 1000;
                needPair = 1;
                bluetoothParamNumber = 12;
                break;
            }
            // Falls back to the no-argument constructor's values, so an unknown number still
            // yields a complete set of settings.
            default: {
                rfCommMethod = 0;
                sleepTime = 1000;
                needPair = 1;
                bluetoothParamNumber = 0;
                break;
            }
        }
    }

    /**
     * 构造函数
     */
    public BluetoothCommParam(short iRfCommMethod, short iSleepTime, short inedPair) {
        // Stores the values unchecked, then derives the preset with the same table as
        // getBluetoothParamNumber. For example, (3, 1000, 1) gives 4, while (3, 2000, 1) gives 0.
        rfCommMethod = iRfCommMethod;
        sleepTime = iSleepTime;
        needPair = inedPair;

        if (needPair == 0 && rfCommMethod == 3 && sleepTime == 3000) {
            bluetoothParamNumber = 1;
        } else if (needPair == 0 && rfCommMethod == 3 && sleepTime == 1000) {
            bluetoothParamNumber = 2;
        } else if (needPair == 1 && rfCommMethod == 3 && sleepTime == 3000) {
            bluetoothParamNumber = 3;
        } else if (needPair == 1 && rfCommMethod == 3 && sleepTime == 1000) {
            bluetoothParamNumber = 4;
        } else if (needPair == 0 && rfCommMethod == 1 && sleepTime == 3000) {
            bluetoothParamNumber = 5;
        } else if (needPair == 0 && rfCommMethod == 1 && sleepTime == 1000) {
            bluetoothParamNumber = 6;
        } else if (needPair == 1 && rfCommMethod == 1 && sleepTime == 3000) {
            bluetoothParamNumber = 7;
        } else if (needPair == 1 && rfCommMethod == 1 && sleepTime == 1000) {
            bluetoothParamNumber = 8;
        } else if (needPair == 0 && rfCommMethod == 2 && sleepTime == 3000) {
            bluetoothParamNumber = 9;
        } else if (needPair == 0 && rfCommMethod == 2 && sleepTime == 1000) {
            bluetoothParamNumber = 10;
        } else if (needPair == 1 && rfCommMethod == 2 && sleepTime == 3000) {
            bluetoothParamNumber = 11;
        } else if (needPair == 1 && rfCommMethod == 2 && sleepTime == 1000) {
            bluetoothParamNumber = 12;
        } else {
            // Any combination outside the table lands here, including the defaults (0, 1000, 1).
            bluetoothParamNumber = 0;
        }
    }

    /**
     * Getter

     * @return the needPair
     */
    public short XCP_getNeedPair() {
        return this.needPair;
    }

    /**
     * Getter

     * @return the rfCommMethod
     */
    public short XCP_getRfCommMethod() {

        return this.rfCommMethod;
    }

    /**
     * Getter

     * @return the sleepTime
     */
    public short XCP_getSleepTime() {

        return this.sleepTime;
    }

    /**
     * Setter

     * @param inedPair the needPair to set
     */
    public void XCP_setNeedPair(short inedPair) {
        // Changes only the stored flag; bluetoothParamNumber keeps its constructor value, while
        // getBluetoothParamNumber will reflect the change.
        this.needPair = inedPair;
    }

    /**
     * Setter

     * @param iRfCommMethod the rfCommMethod to set
     */
    public void XCP_setRfCommMethod(short iRfCommMethod) {
        this.rfCommMethod = iRfCommMethod;
    }

    /**
     * Setter

     * @param sleepTime the sleepTime to set
     */
    public void XCP_setSleepTime(short sleepTime) {
        this.sleepTime = sleepTime;
    }

    @Override
    public BluetoothCommParam clone() {
        try {
            // Field-by-field copy; every field is a primitive short, so the copy shares no state
            // with the original.
            return (BluetoothCommParam) super.clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone throws this only when the class does not implement Cloneable, and this
            // class does.
            return null;
        }
    }

    /**
     * Getter

     * @return the parameter set number matching the current settings
     */
    public short getBluetoothParamNumber() {
        // Recomputes from the current fields rather than reading bluetoothParamNumber, so setter
        // changes show up. For example, preset 2 after XCP_setSleepTime(3000) returns 1.
        short ret;
        if (needPair == 0 && rfCommMethod == 3 && sleepTime == 3000) {
            ret = 1;
        } else if (needPair == 0 && rfCommMethod == 3 && sleepTime == 1000) {
            ret = 2;
        } else if (needPair == 1 && rfCommMethod == 3 && sleepTime == 3000) {
            ret = 3;
        } else if (needPair == 1 && rfCommMethod == 3 && sleepTime == 1000) {
            ret = 4;
        } else if (needPair == 0 && rfCommMethod == 1 && sleepTime == 3000) {
            ret = 5;
        } else if (needPair == 0 && rfCommMethod == 1 && sleepTime == 1000) {
            ret = 6;
        } else if (needPair == 1 && rfCommMethod == 1 && sleepTime == 3000) {
            ret = 7;
        } else if (needPair == 1 && rfCommMethod == 1 && sleepTime == 1000) {
            ret = 8;
        } else if (needPair == 0 && rfCommMethod == 2 && sleepTime == 3000) {
            ret = 9;
        } else if (needPair == 0 && rfCommMethod == 2 && sleepTime == 1000) {
            ret = 10;
        } else if (needPair == 1 && rfCommMethod == 2 && sleepTime == 3000) {
            ret = 11;
        } else if (needPair == 1 && rfCommMethod == 2 && sleepTime == 1000) {
            ret = 12;
        } else {
            ret = 0;
        }
        return ret;
    }

    @Override
    public String toString() {
        // Prints Object's class-name-and-hash text followed by the three settings; the preset
        // number is not included.
        return super.toString() + " { rfCommMethod = "
                + this.rfCommMethod + ",sleepTime = "
                + this.sleepTime + ",needPair = "
                + this.needPair + " } ";
    }
}
