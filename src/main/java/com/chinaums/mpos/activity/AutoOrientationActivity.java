/*
 * Applies a subclass-chosen screen orientation at most once per activity instance. onCreate calls
 * setOrientation with 0, and the orientationApplied flag makes any later call from
 * onConfigurationChanged skip it. Subclasses supply setOrientation, and lifecycle steps are logged
 * through MposLogger.
 */
package com.chinaums.mpos.activity;

import android.content.res.Configuration;
import android.os.Bundle;

import com.chinaums.mpos.MposLogger;

/**
 * 该Activity会在onCreate时调用一次setOrientation方法用以设置屏幕方向。
 * 该setOrientation方法由子类实现。
 */
public abstract class AutoOrientationActivity extends BaseActivity {

    /**
     * Becomes true after the first setOrientation call and is never reset, so the orientation is
     * set at most once per instance.
     */
    private boolean orientationApplied = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MposLogger.debug("baseactivity onCreate");
        applyOrientationOnce(0);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientationOnce(newConfig.orientation);
    }

    /**
     * Whichever caller reaches this first passes its value to setOrientation; every later call
     * returns without doing anything.
     */
    private void applyOrientationOnce(int value) {
        if (!orientationApplied) {
            setOrientation(value);
            orientationApplied = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MposLogger.debug("baseactivity onDestroy");
    }

    /**
     * 由子类来实现对屏幕方向的设置
     * 
     * @param value 方向
     */
    protected abstract void setOrientation(int value);
}
