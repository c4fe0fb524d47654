/*
 * Keeps one process-wide action slot in a plain static field with no locking, and logs the class
 * name, or null, on each get and set.
 */
package com.dorsaza.umsicc.driver;

import android.util.Log;

public class CurrentActionHolder {
    private final static String TAG = "CurrentAction";

    private static BaseInstructionAction currentAction;


    public static BaseInstructionAction getCurrentAction() {
    	Log.d(TAG, "getmCurrentAction : " + ( currentAction == null ? "null" : currentAction.getClass().getName() ));
        return currentAction;
    }

    public static void setCurrentAction(BaseInstructionAction action) {
    	Log.d(TAG, "setmCurrentAction : " + ( action == null ? "null" : action.getClass().getName() ));
        currentAction = action;
    }
}
