/*
 * Wraps one BluetoothCommParam and persists it through a CommParamLoader that each instance
 * creates with the name "bluetooth". load replaces the held settings with whatever the loader
 * returns, and save hands them to the loader. The copy constructor shares the other object's
 * settings, whereas clone deep-copies them, so only a clone can be changed without affecting its
 * source.
 */
package com.dorsaza.bluetooth.comm.api;

public class CommParameter implements Cloneable {
    private BluetoothCommParam mBluetoothCommParam = null;
    private static final String STR_COMM_BLUETOOTH_NAME = "bluetooth";

    private CommParamLoader mCommParamLoader = new CommParamLoader(STR_COMM_BLUETOOTH_NAME);

    public CommParameter() {
        mBluetoothCommParam = new BluetoothCommParam();
    }

    /**
     * 构造函数
     */
    public CommParameter(BluetoothCommParam pCommParam) {
        if (pCommParam != null)
            mBluetoothCommParam = pCommParam;
        else
            mBluetoothCommParam = null;
    }

    /**
     * 拷贝构造（共享同一个蓝牙参数对象）
     */
    public CommParameter(CommParameter pObj) {
        // pObj must not be null, or this throws NullPointerException; the new object gets its own
        // loader from the field initializer.
        if (pObj.mBluetoothCommParam != null)
            mBluetoothCommParam = pObj.mBluetoothCommParam;
        else
            mBluetoothCommParam = null;
    }

    @Override
    public synchronized CommParameter clone() {
        CommParameter cobj = null;
        try {
            // The shallow copy shares the loader reference; only the settings are replaced below
            // by their own clone.
            cobj = (CommParameter) super.clone();
            if (mBluetoothCommParam != null)
                cobj.mBluetoothCommParam = mBluetoothCommParam.clone();
            else
                cobj.mBluetoothCommParam = null;

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cobj;
    }

    public BluetoothCommParam getBluetoothCommParam() {
        return mBluetoothCommParam;
    }

    public synchronized boolean load(String pFileName) {
        // Overwrites the held settings even on failure, so a null from the loader leaves this
        // object holding null and returning false.
        mBluetoothCommParam = (BluetoothCommParam) mCommParamLoader.loadFromFile(pFileName);
        return mBluetoothCommParam != null;
    }

    public synchronized boolean save(String pFileName) {
        boolean ret;
        if (mBluetoothCommParam == null) {
            return false;
        }
        ret = mCommParamLoader.saveToFile(pFileName, mBluetoothCommParam);
        return ret;
    }

    @Override
    public synchronized String toString() {
        String str = "";
        if (mBluetoothCommParam != null) {
            str += mBluetoothCommParam.toString();
        }
        return str;
    }

}
