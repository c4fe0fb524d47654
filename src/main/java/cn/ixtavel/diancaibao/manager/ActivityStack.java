/*
 * Keeps one shared, lazily created list of activities so that all of them can be closed at once.
 * push appends to the list and remove drops an entry. finishAll calls finish on every non-null
 * entry and then empties the list.
 */
package cn.ixtavel.diancaibao.manager;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack{
	private List<Activity> activities;
	private static ActivityStack instance;
	
	private ActivityStack(){
		this.activities = new LinkedList<Activity>();
	}
	//采用单例模式.
	public static ActivityStack getInstance(){
		if(instance == null){
			instance = new ActivityStack();
		}
		return instance;
	}
	//从栈中移除指定Activity
	public void remove(Activity activity){
		if(activities != null){
			if(activity != null){
				activities.remove(activity);
			}
		}
	}
	//压栈,
	public void push(Activity activity){
		activities.add(activity);
	}
	//将栈里面的所有Activity全清空,全部关闭
	public void finishAll(){
		for(Activity activity:activities){
			if(activity != null){
				activity.finish();
			}
		}
		activities.clear();
	}
}
