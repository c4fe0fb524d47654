/*
 * Collects a handwritten signature for a finished transaction and passes it on to the receipt
 * page. onActivityCreated reads TransactionInfo from the arguments, adjusts labels and the back
 * button by transaction type, and adds a PaintView to the signature container. The OK button
 * scales the drawing, saves it to the image cache under a random name, frees the bitmaps and
 * records the file name on TransactionInfo, plus a digest when verifySignNumber is set. It then
 * opens "page_electric_sign_msg". Back actions either pop the page or return a user-cancel result,
 * depending on isShowEVoucherPage and isReprint.
 */
package com.chinaums.mpos.activity.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.Base64Util;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.CrashHandler;
import com.chinaums.mpos.ImageFileCache;
import com.chinaums.mpos.Md5Util;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.util.MySlf4jLog;
import com.chinaums.mpos.view.PaintView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class ElectricSignatureFragment extends BaseFragment implements View.OnClickListener {
	private FrameLayout signContainer;
	private PaintView paintView;

	private TextView signHint;
	private TextView description1;
	private TextView signTitle;
	private TextView amountText;
	private TextView accountText;
	private ImageView closeButton;
	private ImageView backButton;
	private ImageView okButton;

	//防止按钮被连续点击，1.5秒后恢复
	private boolean clickEnabled = true;
	/**
	 * Set in onActivityCreated; the key and click handlers assume it is non-null.
	 */
	private TransactionInfo transactionInfo;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		// Two layouts are chosen by AppConfig.debug, and both must supply every view id that
		// initView looks up.
		if (AppConfig.debug) {
			view = inflater.inflate(R.layout.umsmpospi_fragment_electric_sign_pad, container, false);
		} else {
			view = inflater.inflate(R.layout.umsmpospi_fragment_electric_sign, container, false);
		}
		MySlf4jLog.debug(LOG, "##签名页面->准备签名。");
		return view;
	}

	@Override
	public void initView(View view) {
		signHint = ( TextView ) view.findViewById(R.id.sign_hint);
		signContainer = (FrameLayout) view.findViewById(R.id.dzqm_view);
		description1 = ( TextView ) view.findViewById(R.id.tv_des1);
		signTitle = ( TextView ) view.findViewById(R.id.tv_des2);
		amountText = ( TextView ) view.findViewById(R.id.tv_yuan);
		accountText = ( TextView ) view.findViewById(R.id.dzqm_account);

		closeButton = ( ImageView ) view.findViewById(R.id.signature_close);
		closeButton.setOnClickListener(this);
		backButton = ( ImageView ) view.findViewById(R.id.dzqm_back);
		backButton.setOnClickListener(this);
		okButton = ( ImageView ) view.findViewById(R.id.dzqm_signature_ok);
		okButton.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		transactionInfo = (TransactionInfo) arguments.get("TransactionInfo");
		// For transaction types 22 and 10, the description and title rows are hidden and the
		// amount label shows the refund-success text; the title is still set below but stays
		// hidden.
		if(transactionInfo.transactionType == 22 || transactionInfo.transactionType == 10){
			description1.setVisibility(View.GONE);
			signTitle.setVisibility(View.GONE);
			amountText.setText(R.string.umsmpospi_refund_success_);
		}
		signTitle.setText(transactionInfo.siginTitle);

		// The check is on the response amount, but the value shown is transactionInfo.amount
		// formatted by MposUtils.formatAmount.
		if (MposUtils.hasText(transactionInfo.payResponse.amount)) {
			accountText.setText(MposUtils.formatAmount(transactionInfo.amount + "", 1));
		}

		// The back button is hidden and disabled only when the e-voucher page is off, the type
		// passes MposUtils.isSupportedCode and the type is not 3.
		if (!transactionInfo.isShowEVoucherPage)
			if (MposUtils.isSupportedCode(transactionInfo.transactionType) && transactionInfo.transactionType != 3) {
				this.backButton.setVisibility(View.INVISIBLE);
				this.backButton.setEnabled(false);
			}
		// The drawing surface is built with the application context and the hint view, and it
		// fills the signature container.
		paintView = new PaintView(MyApplication.getAppContext(), signHint);
		signContainer.addView(paintView);
	}

	@Override
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		// Back is always consumed. It returns a cancel result only for a reprint with the
		// e-voucher page off; otherwise it does nothing, unlike the on-screen back button, which
		// pops the page.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (transactionInfo.isShowEVoucherPage || !transactionInfo.isReprint)
				return true;
			refreshAppearance();
			return true;
		}
		return super.handleKeyEvent(keyCode, event);
	}

	private void refreshAppearance() {
		// Returns a user-cancel result: not printed, signature not uploaded, plus a JSON response
		// for the voucher-resupply transaction carrying business-error and cancel-other codes.
		Bundle result = new Bundle();
		result.putString("printStatus", "unPrint");
		result.putString("signatureStatus", "unUpload");
		result.putString("resultInfo",  MyApplication.getAppString(R.string.umsmpospi_userCancel));
		ResponseParam responseParam = new ResponseParam();
		responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
		result.putString("ums_response",  BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_TRADE_RESUPPLY_VOUCHER, responseParam, null, Const.MAIN.BUSNESS_ERROR.getCode(),  Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.CANCEL_OTHER.getCode(), Const.SUB.CANCEL_OTHER.getMsg()));
		returnPayResult(result);
	}

	@Override
	public void onClick(View v) {
		if (!clickEnabled) {
			return;
		}
		clickEnabled = false;
		// The guard covers all three buttons, and the flag is reset on the Timer's own thread
		// rather than the UI thread.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				clickEnabled = true;
			}
		}, 1500);

		if (R.id.signature_close == v.getId()) {//清空
			MySlf4jLog.debug(LOG, "##签名页面->清空签名。");
			paintView.clear();
			// isPainted is cleared by hand so that OK again treats the pad as empty.
			paintView.isPainted = false;

		} else if (R.id.dzqm_back == v.getId()) {//返回
			MySlf4jLog.debug(LOG, "##签名页面->返回。");
			if (transactionInfo.isShowEVoucherPage || !transactionInfo.isReprint)
				popPage();
			else
				refreshAppearance();
		} else if (R.id.dzqm_signature_ok == v.getId()) {//确定
			if (paintView.isPainted) {
				try {
					v.setEnabled(false);//确认按钮不可再点击
					String fileName = UUID.randomUUID().toString() + ".png";
					// Scaling to a fixed 237 by 119 means the saved file size does not depend on
					// the pad size.
					Bitmap bitmap = Bitmap.createScaledBitmap(paintView.getBitmap(), 237, 119, true);

					ImageFileCache.getInstance().saveBitmap(bitmap, fileName);
					paintView.clearCacheBitmap();
					// Recycling releases the drawing bitmaps before leaving the page, so
					// paintView's bitmaps must not be drawn after this.
					List<Bitmap> bms = paintView.getBitmapList();
					if (bms.size() > 0) {
						for (Bitmap b : bms) {
							b.recycle();
						}
					}
					if (null != bitmap && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
					Bundle bundle = new Bundle();
					transactionInfo.signFile = fileName;
					// The digest is MD5 of (MD5 of the Base64 of the reloaded PNG bytes) followed
					// by verifySignNumber. The file is read back from the cache so the digest
					// covers the stored image.
					if(transactionInfo.verifySignNumber != null){
						String signMD5 = Md5Util.md5(Base64Util.encode(loadSignatureBytes(fileName)));
						transactionInfo.signAndRandomNumMD5Data = Md5Util.md5(signMD5+transactionInfo.verifySignNumber);
					}
					bundle.putParcelable("TransactionInfo",transactionInfo);
					MySlf4jLog.debug(LOG,"##签名页面->签名保存完毕，准备进入打印（发送短信签购单）页面。");
					openPage("page_electric_sign_msg", bundle, PageSwitcherConst.AnimType.NONE);
				} catch (Exception e) {
					// On failure the OK button stays disabled, because it was disabled before
					// saving began.
					MySlf4jLog.debug(LOG,"##签名页面->保存签名失败。");
					CrashHandler.handle(e);
				}
			} else {
				showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_sign_empty), this.getPageName());
			}
		} else {
			MySlf4jLog.warn(LOG,"不存在此按钮 id="+v.getId());
		}
	}

	/**
	 * Reloads the saved image from the cache and re-encodes it as PNG into a byte array; a null
	 * from loadBitmap would throw here and be caught by onClick.
	 */
	private byte[] loadSignatureBytes(String fileName){
		Bitmap bitmap = ImageFileCache.getInstance().loadBitmap(fileName);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] signatureBytes = baos.toByteArray();
		try {
			// Closing a ByteArrayOutputStream has no effect, so the ignored exception loses
			// nothing.
			baos.close();
		}catch (IOException e){
		}
		return signatureBytes;
	}

	@Override
	protected String getHeadTitle() {
		return "";
	}

}
