/*
 * Provides the abstract base for pages hosted in one activity. On attach it casts the host into
 * four callback roles (navigation, header and dialog UI, server requests, pay results) and caches
 * them, and every helper reaches the host through getters that report a crash and recast the
 * activity if a cached role is missing. Navigation helpers wrap target names and bundles in
 * PageSwitchParam and hand them to the navigator. Each time the page is resumed or unhidden,
 * refreshAppearance looks up its FragmentPageBean by page name and pushes title, back button,
 * header visibility and orientation to the host. Most host calls catch and log exceptions, so
 * failures show only in logs.
 */
package com.chinaums.dnyfrgm.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.chinaums.dnyfrgm.fw.FragmentPageBean;
import com.chinaums.dnyfrgm.fw.PageSwitchParam;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.CrashHandler;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.PageManager;
import com.chinaums.mpos.PageNavigator;
import com.chinaums.mpos.PageUiCallback;
import com.chinaums.mpos.PayResultCallback;
import com.chinaums.mpos.R;
import com.chinaums.mpos.ResponseCallback;
import com.chinaums.mpos.ServerRequester;
import com.chinaums.mpos.activity.UmsMposActivity;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.util.MySlf4jLog;
import com.chinaums.umsswipe.drivers.UmsSwipeDriverFactory;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 基础fragment页面
 * 
 */
public abstract class BaseFragment extends Fragment {

	/**
	 * One static logger named after BaseFragment, shared by all subclasses, so their entries
	 * appear under this class name.
	 */
	protected static final Logger LOG = LoggerFactory.getLogger(BaseFragment.class);

	// 页面切换对象
	private PageNavigator pageSwitcher;
	// 外观改变器
	private PageUiCallback appearanceChanger;
	// 网络交易
	private ServerRequester netManager;
	// 交易返回
	private PayResultCallback transactionListener;
	private PageListener listener;
	// 页面类型
	private int pageType;
	// 页面名字
	private String pageName;
	// 所依附的Activity，onDetach后置为null
	protected Activity activity;
	// 页面传递过来的参数
	protected Bundle arguments;

	@Override
	public void onAttach(Activity activity) {
		MposLogger.debug("Fragement=" + getPageName() + " onAttach");
		super.onAttach(activity);
		this.activity = activity;

		// Precondition: the host activity must implement PageNavigator, PageUiCallback,
		// ServerRequester and PayResultCallback; otherwise one of these casts throws
		// ClassCastException and attach fails.
		pageSwitcher = (PageNavigator) activity;
		appearanceChanger = (PageUiCallback) activity;
		netManager = (ServerRequester) activity;
		transactionListener = (PayResultCallback) activity;
		MySlf4jLog.debug(LOG, getPageName() + "页面正常attach mActivity is null?=" + (this.activity == null));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		MposLogger.debug("Fragement=" + getPageName() + " onCreate");
		super.onCreate(savedInstanceState);

		// Read here so subclasses have the arguments from onCreate on; onActivityCreated reads
		// them again after initView.
		arguments = getArguments();

		if(getPageName() != null){
			MposLogger.debug("basefragment ====Fragment.onCreate===="+getPageName());
		}
	}

	/*
	 * 子类初始化操作，此时布局已绘制完毕
	 */
	protected abstract void initView(View v);
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		MposLogger.debug("Fragement=" + getPageName() + " onActivityCreated");
		super.onActivityCreated(savedInstanceState);
		// initView runs before arguments is read again below, so it sees the value set in
		// onCreate; getView() is null if the subclass created no view.
		initView(getView());

		arguments = getArguments();
	}

	/**
	 * 切换到前台对用户可见
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only the change to shown does anything; hiding the page changes nothing. In this file
		// the static driver log flag is only ever set to false.
		if (!hidden) {
			// 非测试环境时关闭刷卡驱动日志
			if(!Const.EnvironmentNames.aarTestEnv.equals(AppConfig.appId)
			&& !Const.EnvironmentNames.uatEnv.equals(AppConfig.appId)
			&& !Const.EnvironmentNames.testEnv.equals(AppConfig.appId)){
				UmsSwipeDriverFactory.canPrintLog = false;
			}
			refreshAppearance();
		}
	}

	/**
	 * 从后台到前台的时候会执行
	 * show the fragment
	 */
	@Override
	public void onResume() {
		MposLogger.debug("Fragement=" + getPageName() + " onResume");
		super.onResume();
		// Together with onHiddenChanged this reapplies the page's header settings whenever the
		// page becomes visible, whether by resume or by being unhidden.
		refreshAppearance();
	}

	public void setListener(PageListener listener) {
		this.listener = listener;
	}


	public void setPageType(int pageType) {
		this.pageType = pageType;
	}

	/**
	 * 按了keycode物理键, 包括back键
	 * 子类可以覆盖该方法截获按键
	 */
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		// The base version only logs and returns false; overrides that return true report the key
		// as taken by the page.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			MySlf4jLog.debug(LOG, "用户按下了物理back键 keyCode="+keyCode);
		} else {
			MySlf4jLog.debug(LOG, "用户按下了物理键 keyCode="+keyCode);
		}
		return false;
	}

	/**
	 * 左上角返回键
	 */
	public boolean handleBackPressed(){
		MySlf4jLog.debug(LOG, "用户按下了左上角back键");
		return false;
	}

	/**
	 * 回退一页
	 */
	public void popPage() {
		// A null target makes gotoPage pop instead of navigating.
		gotoPage(null, null);
	}

	public final void gotoPage(String targetPage, Bundle params) {
		PageNavigator pageSwitcher2 = getPageSwitcher();
		if (pageSwitcher2 != null) {
			// Two cases end in a pop: a null target, and a name the navigator does not know. For
			// example gotoPage("page_x", b) where findPage("page_x") is false pops one page
			// instead of opening anything.
			if (targetPage == null) {
				pageSwitcher2.popPage();
			} else {
				if (hasPage(targetPage)) {
					pageSwitcher2.gotoPage(new PageSwitchParam(targetPage, params));
				} else {
					pageSwitcher2.popPage();
				}
			}
		} else {
			MposLogger.debug("basefragment pageSwitcher null");
		}
	}

	/**
	 * 获取页面切换对象，为空时上报异常并退回到activity
	 */
	public PageNavigator getPageSwitcher() {
		// Cached at onAttach; the fallback reports an exception through CrashHandler and recasts
		// the activity field, which is null after onDetach, so callers can still receive null.
		if(pageSwitcher != null){
			return pageSwitcher;
		}
		CrashHandler.handle(new Exception("getSwitcher functionCode:" + UmsMposActivity.functionCode + " fragment=" + this.getPageName() + " mActivity=" + (pageSwitcher == null)));
		return (PageNavigator)activity;
	}

	public PageUiCallback getAppearanceChanger() {
		if (appearanceChanger != null) {
			return appearanceChanger;
		}
		CrashHandler.handle(new Exception("getAppearanceChanger functionCode:" + UmsMposActivity.functionCode  + " fragment=" + this.getPageName() + " mActivity=" + (appearanceChanger == null)));
		return (PageUiCallback)activity;
	}

	public ServerRequester getNetManager() {
		if (netManager != null) {
			return netManager;
		}
		CrashHandler.handle(new Exception("getNetManager functionCode:" + UmsMposActivity.functionCode  + " fragment=" + this.getPageName() + " mActivity=" + (netManager == null)));
		return (ServerRequester)activity;
	}

	/**
	 * Same fallback as getPageSwitcher; returnPayResult uses its application-level path only when
	 * this returns null.
	 */
	public PayResultCallback getTransactionListener() {
		if (transactionListener != null) {
			return transactionListener;
		}
		CrashHandler.handle(new Exception("getTransactionListener functionCode:" + UmsMposActivity.functionCode  + " fragment=" + this.getPageName() + " mActivity=" + (transactionListener == null)));
		return (PayResultCallback)activity;
	}

	public boolean hasPage(String targetPage) {

		// A null name is rejected before the navigator is asked; otherwise the answer is whatever
		// findPage reports for the name.
		if (targetPage == null) {
			MposLogger.debug("basefragment pageName is null");
			return false;
		}
		PageNavigator pageSwitcher2 = getPageSwitcher();
		if (pageSwitcher2 != null) {
			return pageSwitcher2.findPage(targetPage);
		} else {
			MposLogger.debug("basefragment pageSwitcher is null");
		}
		return false;
	}

	// 请在相应的子页面里实现此方法
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		// The base version only logs both codes; pages that expect results override it.
		MposLogger.debug("basefragment onFragmentResult from baseFragment：requestCode-" + requestCode + "  resultCode-" + resultCode);
	}

	/**
	 * 弹出当前页面，并显示新的页面
	 * 
	 * @param targetPage
	 * @param params
	 * @param type
	 * @return
	 */
	public final boolean openPopFront(String targetPage, Bundle params, PageSwitcherConst.AnimType type) {
		// needSave is fixed to true here; openPageWithAnim is the variant that lets the caller
		// choose it.
		boolean needSave = true;
		if (targetPage == null) {
			MposLogger.debug("basefragment pageName is null");
			return false;
		}
		try {
			// This page is passed along with the param; any exception, including a
			// NullPointerException from a null navigator, is logged and turns into false.
			return getPageSwitcher().openPageAndPopFront(this,
					new PageSwitchParam(targetPage, params, PageSwitchParam.animToArray(type), needSave));
		} catch (Exception e) {
			MposLogger.debug("openPageAndPopFront 失败 msg=" + e.getMessage());
			MySlf4jLog.error(LOG, e);
		}
		return false;
	}

	/**
	 * Converts the animation type to an int array and always saves; returns the created fragment
	 * or null.
	 */
	public final Fragment openPage(String targetPage, Bundle params, PageSwitcherConst.AnimType type) {
		boolean needSave = true;
		return openPageInternal(targetPage, params, PageSwitchParam.animToArray(type), needSave);
	}
	public final Fragment openPageInternal(String targetPage, Bundle params, int[] anims, boolean needSave) {
		if (targetPage == null) {
			MposLogger.debug("basefragment pageName is null");
			return null;
		}
		try {
			// Returns null on a null name or on any exception from the navigator.
			return getPageSwitcher().openPage(new PageSwitchParam(targetPage, params, anims, needSave));
		} catch (Exception e) {
			MposLogger.debug("basefragment openPage 失败 msg=" + e.getMessage());
			MySlf4jLog.error(LOG, e);
		}
		return null;
	}

	public final Fragment openPageWithAnim(String targetPage, Bundle params, PageSwitcherConst.AnimType type, boolean needSave) {

		return openPageInternal(targetPage, params,  PageSwitchParam.animToArray(type), needSave);
	}

	/**
	 * 页面加载
	 * 
	 * @param savedInstanceState
	 */
	public void onPageCreate(Bundle savedInstanceState) {
		
	}

	/**
	 * 页面名
	 */
	public String getPageName(){
		return pageName;
	}

	/**
	 * 注册fragment的名称
	 * @param pageName
	 */
	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	/**
	 * 页面销毁，释放相关资源
	 */
	@Override
	public void onDetach() {
		MposLogger.debug("Fragement=" + getPageName() + " onDetach");
		super.onDetach();
		// Only the activity is cleared; the four callback references cached in onAttach stay in
		// place, so their getters keep returning them.
		activity = null;
	}

	/**
	 * 返回页面的title
	 * 
	 * @return
	 */
	protected abstract String getHeadTitle();

	/**
	 * Called from onResume and onHiddenChanged(false); reads the page bean by name and applies
	 * four settings to the host in order: title, back button, header visibility, orientation.
	 */
	private void refreshAppearance(){
		try {
			String pageName = getPageName();
			// A page with no bean registered for pageName ends in the catch below, and the header,
			// title, back button and orientation are then all left unchanged. A page opened
			// without a Bundle has no transaction.
			Map<String, FragmentPageBean> fmap = PageManager.getInstance().copyPageBeans();
			FragmentPageBean bean = fmap.get(pageName);
			String orientation = bean.getOrientation();
			TransactionInfo transactionInfo = arguments == null ? null : (TransactionInfo) arguments.get("TransactionInfo");
			// Operator precedence makes the whole && chain the condition. Example: a reprint
			// (isReprint true) on page_electric_voucher with isShowEVoucherPage false hides the
			// header even if the bean has one; any other page, or a non-reprint, uses
			// bean.getHasHeader().
			boolean hasHead = transactionInfo != null && transactionInfo.isReprint && "page_electric_voucher".equals(getPageName())
					? transactionInfo.isShowEVoucherPage : bean.getHasHeader();

			// An empty title makes setHeadTitle fall back to the subclass's getHeadTitle().
			setHeadTitle("");

			// The command argument is ignored by enableHeadBackFromPage, which always passes
			// getPageName() instead.
			enableHeadBackFromPage(true, getPageName());

			setShowHead(hasHead);

			// Only LANDSCAPE and PORTRAIT change anything; a null or other orientation string
			// leaves the current orientation as it is.
			applyOrientation(orientation);

		} catch (Exception e) {
			MposLogger.debug("basefragment changeActivityAppearance 失败 msg=" + e.getMessage());
			MySlf4jLog.error(LOG, e);
		}
	}

	/**
	 * Builds a new Bundle holding only the TransactionInfo under key TransactionInfo, the key
	 * refreshAppearance reads back from the arguments; other keys of previousData are not copied.
	 * previousData must be non-null for types 1, 2, 3, 4 and 11, which read from it; types 5 to 8
	 * set only the type and a title, and unknown types only the type.
	 */
	protected Bundle fillTransactionInfo(Bundle previousData, TransactionInfo transactionInfo, int transactionType) {
		if (transactionInfo == null) {
			// A null info is replaced, so the returned bundle always carries a TransactionInfo.
			transactionInfo = new TransactionInfo();
		}
		// 透传交易类型、打印小票、交易收单数字配置
		transactionInfo.transactionType = transactionType;
		switch (transactionType) {
			case 1:// 1:消费
			case 2:// 2:消费手签
				transactionInfo.saleSlipFavorite = previousData.getString("saleSlipFavorite");
				transactionInfo.title = MyApplication.getAppString(R.string.umsmpospi_mechant_aquire);
				break;
			// Example: type 3 copies orderId and saleSlipFavorite, sets the reprint title and
			// isReprint=true, the flag refreshAppearance checks for the electronic voucher header.
			case 3:// 3:重打印
				transactionInfo.orderId = previousData.getString("orderId");
				transactionInfo.saleSlipFavorite = previousData.getString("saleSlipFavorite");
				transactionInfo.title = MyApplication.getAppString(R.string.umsmpospi_resupply_voucher);
				transactionInfo.isReprint = true;
				break;
			case 4:// 4:撤销
				transactionInfo.saleSlipFavorite = previousData.getString("saleSlipFavorite");// 撤销也需要传单据联数设置
				transactionInfo.title = MyApplication.getAppString(R.string.umsmpospi_cancel_transaction);
				transactionInfo.isRevocation = true;
				break;
			case 11:// 11:收单
				transactionInfo.saleSlipFavorite = previousData.getString("saleSlipFavorite");
				transactionInfo.title = MyApplication.getAppString(R.string.umsmpospi_mechant_aquire);
				break;
			case 5:// 5:预授权
				transactionInfo.title = MyApplication.getAppString(R.string.umsmpospi_pre_auth);
				break;
			case 6:// 6:预授权完成
				transactionInfo.title = MyApplication.getAppString(R.string.umsmpospi_pre_auth_complete);
				break;
			case 7:// 7:预授权撤销
				transactionInfo.title = MyApplication.getAppString(R.string.umsmpospi_pre_auth_cancel);
				break;
			case 8:// 8:预授权完成撤销
				transactionInfo.title = MyApplication.getAppString(R.string.umsmpospi_pre_auth_fin_cancel);
				break;
			default:
				break;
		}

		Bundle bundle = new Bundle();
		bundle.putParcelable("TransactionInfo", transactionInfo);

		return bundle;
	}


	/**
	 * 改变 title
	 * 
	 * @param title
	 */
	protected void setHeadTitle(String title) {
		try {
			PageUiCallback appearanceChanger2 = getAppearanceChanger();
			// Both null and empty strings count as no title, so the subclass's getHeadTitle() is
			// used instead.
			if (title != null && !"".equals(title)) {
				appearanceChanger2.setHeadTitle(title, getPageName());
			} else {
				appearanceChanger2.setHeadTitle(getHeadTitle(), getPageName());
			}
		} catch (Exception e) {
			MposLogger.debug("basefragment setHeadTitleFromPage 失败 msg=" + e.getMessage());
			MySlf4jLog.error(LOG, e);
		}
	}

	/**
	 * 设置是否显示标题头
	 * 
	 * @param show
	 */
	private void setShowHead(boolean show) {
		try {
			getAppearanceChanger().showHeadOrNot(show, getPageName());
		} catch (Exception e) {
			MposLogger.debug("basefragment setShowHead 失败 msg=" + e.getMessage());
			MySlf4jLog.error(LOG, e);
		}
	}

	/**
	 * 冻结横竖屏
	 * @param orientation
	 */
	private void applyOrientation(String orientation) {
		try {
			PageUiCallback appearanceChanger2 = getAppearanceChanger();
			// LANDSCAPE is sent to the host as 0 and PORTRAIT as 1.
			if("LANDSCAPE".equals(orientation)) {
				appearanceChanger2.changeOrientation(0, getPageName());
			} else if("PORTRAIT".equals(orientation)) {
				appearanceChanger2.changeOrientation(1, getPageName());
			}
		} catch (Exception e) {
			MposLogger.debug("basefragment freezeOrientation 失败 msg=" + e.getMessage());
			MySlf4jLog.error(LOG, e);
		}
	}

	/**
	 * 返回交易结果
	 * @param params
	 */
	protected void returnPayResult(Bundle params) {
		try {
			// getTransactionListener returns the cached callback or the cast activity, so
			// MyApplication.returnResult runs only when both are null, and activity is then null
			// as well.
			PayResultCallback transactionListener2 = getTransactionListener();
			if (transactionListener2 != null) {
				transactionListener2.returnPayResult(params);
			} else {
				MyApplication.returnResult(params, activity);
			}
		} catch (Exception e) {
			// The stack trace is printed only when ConfigManager.isOnlineEnv() is true; the two
			// log calls below run in every case.
			if(ConfigManager.isOnlineEnv()){
				e.printStackTrace();
			}
			MposLogger.debug("basefragment returnPayResultFromPage 失败 msg=" + e.getLocalizedMessage());
			MySlf4jLog.error(LOG, e);
		}
	}

	/**
	 * 显示弹窗
	 * 
	 * @param title
	 * @param content
	 * @param confirmButtonText
	 * @param confirmButtonListener
	 * @param cancelButtonListener
	 * @param cancelButtonText
	 */
	protected void showConfirmDialogFromPage(String title, String content, String confirmButtonText, Runnable confirmButtonListener,
						 Runnable cancelButtonListener, String cancelButtonText) {
		try {
			// As in the other page-to-host wrappers, any exception from the host, or a
			// NullPointerException from a missing callback, is logged and dropped, so the dialog
			// may simply not appear.
			getAppearanceChanger().showConfirmDialog(title, content, confirmButtonText, confirmButtonListener, cancelButtonListener,
					cancelButtonText);
		} catch (Exception e) {
			MposLogger.debug("basefragment showConfirmDialogFromPage 失败 msg=" + e.getMessage());
			MySlf4jLog.error(LOG, e);
		}

	}

	/**
	 * 显示进度条窗口
	 * 
	 * @param loadingContent
	 *            文字信息
	 * @param canCancelByHuman
	 *            是否可以由用户手动取消
	 * @param cancelCommand
	 *            取消之后的回调
	 */
	protected void showLoadingFromPage(String loadingContent, boolean canCancelByHuman, String cancelCommand) {
		try {
			// cancelCommand is passed to the host unchanged.
			getAppearanceChanger().showLoading(loadingContent, canCancelByHuman, cancelCommand);
		} catch (Exception e) {
			MposLogger.debug("basefragment showLoadingFromPage 失败 msg=" + e.getMessage());
			MySlf4jLog.error(LOG, e);
		}
	}

	/**
	 * 显示通知信息
	 * 
	 * @param title
	 * @param content
	 */
	protected void showHintFromPage(String title, String content) {
		try {
			getAppearanceChanger().showHint(title, content);
		} catch (Exception e) {
			MposLogger.debug("basefragment showHintFromPage 失败 msg=" + e.getMessage());
			MySlf4jLog.error(LOG, e);
		}
	}
	/**
	 * 设置是否能点击返回按钮
	 * 
	 * @param enabled
	 * @param command
	 */
	protected void enableHeadBackFromPage(boolean enabled, String command) {
		try {
			getAppearanceChanger().enableHeadBack(enabled, getPageName());
		} catch (Exception e) {
			MposLogger.debug("basefragment enableHeadBackFromPage 失败 msg=" + e.getMessage());
			MySlf4jLog.error(LOG, e);
		}
	}

	/**
	 * http请求，结果通过listener回调
	 * 
	 * @param requestBean
	 * @param timeout
	 * @param clazz
	 * @param needLogin
	 * @param listener
	 */
	protected void requestServerFromPage(BaseRequest requestBean, NetManager.TIMEOUT timeout, Class< ? extends BaseResponse> clazz, boolean needLogin,
								  ResponseCallback listener) {
		try {
			// The result arrives only through listener; if requestServer throws here, the
			// exception is logged and this method does not call listener itself.
			getNetManager().requestServer(requestBean, timeout, clazz, needLogin, listener);
		} catch (Exception e) {
			MposLogger.debug("basefragment requestServerFromPage 失败 msg=" + e.getMessage());
			MySlf4jLog.error(LOG, e);
		}
	}

	@Override
	public void onDestroyView() {
		MposLogger.debug("Fragement=" + getPageName() + " onDestroyView");
		super.onDestroyView();

	}

	@Override
	public void onDestroy() {
		MposLogger.debug("Fragement=" + getPageName() + " onDestroy");
		super.onDestroy();
	}


	/**
	 * Declares no methods; setListener stores an instance of it in the listener field.
	 */
	public interface PageListener {

	}

}
