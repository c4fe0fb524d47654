/*
 * Lets the user pick one of two payment routes for the TransactionInfo passed in the arguments
 * under "TransactionInfo". The ypos row opens "page_swipe_card" with the same arguments. The qmf
 * row shows a confirmation dialog quoting the order's packetNo and, on confirm, returns success
 * with that packetNo to the caller.
 */
package com.chinaums.mpos.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.R;
import com.chinaums.mpos.model.TransactionInfo;

public class ChoosePaymentFragment extends BaseFragment {
	private TransactionInfo transactionInfo;
	private View ypos;
	private View qmfView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_znqk_payment, container, false);
	}

	@Override
	protected void initView(View view) {
		ypos = view.findViewById(R.id.rl_ypos);
		qmfView = view.findViewById(R.id.rl_qmf);

		// Read during initView, so showQmfPayDialog and getHeadTitle rely on it being set; the qmf
		// flow also needs payResponse to be present.
		transactionInfo = (TransactionInfo)arguments.get("TransactionInfo");
		ypos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				refreshAppearance();
			}
		});
		qmfView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				showQmfPayDialog();
			}});
	}

	public void refreshAppearance() {
		// Forwards the original arguments unchanged, so the next page receives the same
		// TransactionInfo.
		openPage("page_swipe_card", arguments, PageSwitcherConst.AnimType.NONE);
	}
	
	public void showQmfPayDialog() {
		String title = getText(R.string.umsmpospi_znqk_qmf_pay).toString();
		// The prompt text is followed directly by packetNo with no separator.
		String message = getText(R.string.umsmpospi_znqk_entry_orderId_toPay) + transactionInfo.payResponse.packetNo;
		DialogUtil.ConfirmDialog dialog = new DialogUtil.ConfirmDialog(activity, title, message, new Runnable() {
            @Override
            public void run() {
            	// The result carries packetNo so the caller can complete payment for that order
            	// elsewhere.
            	Bundle bundle = new Bundle();
     			bundle.putString("resultStatus", "success");
     			bundle.putString("resultInfo", "success");
     			bundle.putString("packetNo", transactionInfo.payResponse.packetNo);
     			returnPayResult(bundle);
            }
		});
		dialog.show();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected String getHeadTitle() {
		// Null until initView has run, so an empty title is returned before then.
		if (transactionInfo != null) {
			return transactionInfo.title;
		}
		return "";
	}
}
