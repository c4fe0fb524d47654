/*
 * Declares the page navigation operations: lookup by name, opening, opening while popping a caller
 * fragment, popping, and going to a page.
 */
package com.chinaums.mpos;

import android.app.Fragment;

import com.chinaums.dnyfrgm.fw.PageSwitchParam;

public interface PageNavigator {
	boolean findPage(String pageName);
	Fragment openPage(PageSwitchParam param);
	boolean openPageAndPopFront(Fragment callerFragment, PageSwitchParam param);
	void popPage();
	Fragment gotoPage(PageSwitchParam param);
}
