/*
 * Ends the app when the plugin is not ready, and ignores key input once the activity's state has
 * been saved. doCrashDetection runs before super.onCreate and before super.onResume; if
 * MyApplication.isPluginReady is false, it finishes the activity and calls
 * MyApplication.exitApp(0). mStateSaved is set in onStop and in onSaveInstanceState, and cleared
 * in onCreate, onStart and onResume. While it is set, onBackPressed and onKeyDown swallow input.
 * The dialog helpers wrap DialogUtil prompts, and showMsgAndFinish closes the activity when its
 * prompt is clicked.
 */
package com.chinaums.mpos.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.app.MyApplication;

public abstract class BaseActivity extends Activity {

    /**
     * True from a state save or onStop until the next onCreate, onStart or onResume; while true,
     * back and key events are dropped.
     */
    private boolean mStateSaved;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        // 崩溃检测
        doCrashDetection();

        super.onCreate( savedInstanceState );

        // A new instance starts able to take input.
        mStateSaved = false;
    }

    @Override
    protected void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );

        // The flag is set here only on API level 11 or later; on older levels only onStop sets it.
        if (Build.VERSION.SDK_INT >= 11) {
            mStateSaved = true;
        }
    }

    protected void doCrashDetection() {
        if (!MyApplication.isPluginReady()) {
            this.finish();
            MyApplication.exitApp( 0 );
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        mStateSaved = false;
    }

    @Override
    protected void onResume() {
        doCrashDetection();

        super.onResume();

        mStateSaved = false;
    }

    @Override
    protected void onStop() {
        super.onStop();

        mStateSaved = true;
    }

    @Override
    public void onBackPressed() {
        if (mStateSaved) {
            // onStop后不再响应返回键
            return;
        }

        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown( final int keyCode, final KeyEvent event ) {
        // Returning true reports the key as consumed, so the superclass never handles it, back
        // included.
        if (mStateSaved) {
            // onStop后不再响应各类按键
            return true;
        }

        return super.onKeyDown( keyCode, event );
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty hook; subclasses may override it to show a help image.
     */
    protected void setHelpImage( final int helpImage ) {

    }

    /**
     * 显示提示框，点击后执行指定callback
     * 
     * @param msg
     * @param onClickCallback
     */
    protected void showDialog( String msg, final Runnable onClickCallback ) {
        DialogUtil.showPromptDialog( this, msg, onClickCallback );
    }

    /**
     * 显示提示框，点击后执行指定callback
     * 
     * @param msgId
     * @param onClickCallback
     */
    protected void showDialog( int msgId, final Runnable onClickCallback ) {
        DialogUtil.showPromptDialogRes( this, msgId, onClickCallback );
    }

    /**
     * 显示消息提示框后，关闭Activity
     * 
     * @param msg
     */
    protected void showMsgAndFinish( String msg ) {
        DialogUtil.showPromptDialog( this, msg, new Runnable() {

            @Override
            public void run() {
                // Runs only when the prompt is clicked, so the activity stays open until the user
                // dismisses the message.
                finish();
            }
        } );
    }

    /**
     * 显示消息提示框后，关闭Activity
     * 
     * @param msgId
     */
    protected void showMsgAndFinish( int msgId ) {
        // Resolves the resource id to text, then uses the String overload so both versions finish
        // the activity the same way.
        String msg = MyApplication.getAppString( msgId );
        showMsgAndFinish( msg );
    }

}
