/*
 * Shows the order produced by the pre-order step for confirmation and moves on to card swipe when
 * the next-step button is pressed. initView binds the views, hooks the button and calls
 * populateView. populateView reads the TransactionInfo from arguments, fills the texts, sizes the
 * button and attaches an adapter listing paperSalesSlipDetails. Both the adapter and getHeadTitle
 * read the transactionInfo field that populateView sets.
 */
package com.chinaums.mpos.activity.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.R;
import com.chinaums.mpos.model.TransactionInfo;

public class MOrderConfirmFragment extends BaseFragment {
	private TextView orderIdText;
	private TextView moneyCountText;
	private TextView orderTimeText;
	private View nextStepButton;
	private GridView moneyIdGrid;
	/**
	 * Set by populateView; getHeadTitle returns an empty title while this is still null.
	 */
	private TransactionInfo transactionInfo;

	@Override
	protected void initView(View rootView) {
		orderIdText = (TextView) rootView.findViewById(R.id.tv_orderId);
		moneyCountText = (TextView) rootView.findViewById(R.id.tv_moneyCount);
		orderTimeText = (TextView) rootView.findViewById(R.id.tv_orderTime);
		nextStepButton = rootView.findViewById(R.id.bt_nextStep);
		moneyIdGrid = (GridView) rootView.findViewById(R.id.gv_moneyIDs);

		nextStepButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshAppearance();
			}
		});
		populateView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_withdraw_confirm, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected String getHeadTitle() {
		String title = "";
		if (transactionInfo != null) {
			title = transactionInfo.title;
		}
		return title;
	}

	/**
	 * 进入刷卡页面
	 */
	private void refreshAppearance() {
		// The unchanged arguments, including TransactionInfo, are forwarded to the swipe page.
		openPage("page_swipe_card", arguments, PageSwitcherConst.AnimType.NONE);
	}

	private void populateView() {
		transactionInfo = (TransactionInfo) arguments.get("TransactionInfo");
		orderIdText.setText(transactionInfo.orderId);
		// amount is a whole number shown with a fixed ".00" suffix; for example, 150 displays as
		// "150.00".
		moneyCountText.setText(transactionInfo.amount + ".00");
		orderTimeText.setText(transactionInfo.hint);

		// 根据屏幕方向设置下一步按钮高度
		ViewGroup.LayoutParams lp = nextStepButton.getLayoutParams();
		// Landscape (height less than width) uses 9.23% of screen height and portrait uses 6.83%.
		// For example, a 720-pixel-high landscape screen gives (int)(720*0.0923) = 66.
		if (AppSettings.getScreenHeight() < AppSettings.getScreenWidth()) {
			lp.height = (int) (AppSettings.getScreenHeight() * 0.0923);

		} else {
			lp.height = (int) (AppSettings.getScreenHeight() * 0.0683);
		}
		nextStepButton.setLayoutParams(lp);

		moneyIdGrid.setAdapter(new SlipDetailAdapter());
	}

	class SlipDetailAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list yields an empty grid, so getItem and getView are never asked for items
			// from it.
			return transactionInfo.paperSalesSlipDetails == null ? 0 : transactionInfo.paperSalesSlipDetails.size();
		}

		@Override
		public Object getItem(int position) {
			return transactionInfo.paperSalesSlipDetails.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			// A new TextView is styled only when no recycled view is given; a recycled one just
			// receives new text.
			if (convertView == null) {
				TextView tv = new TextView(activity);
				tv.setGravity(Gravity.LEFT);
				tv.setTextSize(15);
				tv.setTextColor(getResources().getColor(R.color.umsmpospi_textColor_666666));
				view = tv;
			} else {
				view = convertView;
			}
			((TextView) view).setText(transactionInfo.paperSalesSlipDetails.get(position) + "");

			return view;
		}
	}
}
