/*
 * Holds the running tally for one parameter set: successes, tries, their ratio and the
 * AudioCommParam under test. The adapter's test loop resets and updates one instance per buffer
 * and stores snapshots made by copy in its results map, keyed by successRate. The constants drive
 * its stop rules: SUCCESS_RATE sits just under 0.9, so 18 of 20 tries pass, and checks against it
 * start after MIN_SAMPLE_COUNT tries.
 */
package com.dorsaza.robert.comm.adapter;

import com.dorsaza.robert.comm.control.Logger;
import com.dorsaza.robert.comm.setting.AudioCommParam;

/**
 单组参数的收发测试统计
 */
class TestParam implements Cloneable {
    
    //region public static final param
    
    /**
     成功率阈值，达到此值视为测试成功
     */
    public static final double SUCCESS_RATE = 0.8999999761581421;
    
    /**
     可以提前判断结果所需的最少测试次数
     */
    public static final int MIN_SAMPLE_COUNT = 10;
    
    /**
     最大测试次数
     */
    public static final int MAX_TRY_COUNT = 20;
    
    /**
     一次都未成功时，达到此测试次数即判定失败
     */
    public static final int MIN_FAIL_COUNT = 3;
    
    //endregion public static final param
    
    
    
    
    //region public static final param
    /**
     *   所属的适配器
     */
    final AudioCommAdapter adapter;
    
    /**
     成功的次数
     */
    public int successCount;
    
    /**
     整体测试的次数
     */
    public int totalCount;
    
    /**
     成功率
     */
    public double successRate;
    
    /**
     测试所用的音频通讯参数
     */
    public AudioCommParam param;
    
    //endregion public static final param
    
    
    //region constructor
    
    TestParam(AudioCommAdapter adapter) {
        // This default param is replaced by testExchangeData before any test.
        this.adapter = adapter;
        
        successCount = 0;
        totalCount = 0;
        successRate = 0.0d;
        
        param = new AudioCommParam();
    }
    
    //endregion constructor
    
    
    
    //region public method
    
    /**
     复制当前测试结果，留做保存
     */
    public TestParam copy() {
        try {
            // super.clone copies the counts and the adapter reference field by field; param is
            // then set to param.copy() rather than left as the same reference.
            TestParam testParam
                = (TestParam)super.clone();
            
            if (param != null) {
                testParam.param = this.param.copy();
            }
            else {
                testParam.param = null;
            }
            
            return testParam;
        }
        catch (CloneNotSupportedException e) {
            e.printStackTrace();
            Logger.shareInstance().writeLog("W-AudioCommAdapter.txt", "TestParam clone throw CloneNotSupportedException : "
            + e.getMessage());
            return null;
        }
    }
    
    public void reset() {
        // Clears the counts only; param is kept.
        successCount = 0;
        totalCount = 0;
        successRate = 0.0;
    }
    
    //endregion public method
    
    
    
    //region override methods
    
    /**
     *   克隆当前测试结果，留做保存
     */
    @Override
    public Object clone() {
        // Delegates to copy, so clone treats param the same way and returns null in the same
        // failure case.
        return copy();
    }
    
    /**
     生成当前对象的描述信息
     */
    @Override
    public String toString() {
        // Starts from Object.toString, so the text begins with the class name and hash code.
        String ret = super.toString();
        ret += " { successCount = " + successCount;
        ret += " totalCount = "     + totalCount;
        ret += " successRate = "    + successRate;
        
        if (param != null) {
            ret += param.toString();
        }
        
        ret += " } ";
        return ret;
    }
    
    //endregion override methods
    
}
