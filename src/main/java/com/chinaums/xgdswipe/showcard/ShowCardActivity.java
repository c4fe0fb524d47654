/*
 * Screen that shows an amount and a card number passed in by Intent and offers confirm and cancel
 * buttons. onCreate hides the title and inflates a layout looked up by name through ResourceUtil.
 * initViews then finds each view the same way, fills the two text views from the extras and
 * attaches the button listeners.
 */
package com.chinaums.xgdswipe.showcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import unnamed.DebugLog;
import unnamed.ResourceUtil;

public class ShowCardActivity extends Activity {
	private final String tag = "ShowCardActivity";

	/**
	 * These are resource names, not R constants; each is resolved to an id at runtime, so it must
	 * match a name in the app's resources.
	 */
	String layoutName = "show_card_number_layout";

	String amountId = "amount";
	String cardNoId = "cardno";
	String confirmButtonId = "btn_confirm";
	String cancelButtonId = "btn_cancle";


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		int layoutId = ResourceUtil.getResourceId(ShowCardActivity.this, ResourceUtil.ResourceType.LAYOUT, layoutName);
		setContentView(layoutId);

		initViews();
	}

	private void initViews() {
		TextView amount = (TextView) findViewById(ResourceUtil.getResourceId(
				ShowCardActivity.this, ResourceUtil.ResourceType.ID, amountId));
		TextView cardno = (TextView) findViewById(ResourceUtil.getResourceId(
				ShowCardActivity.this, ResourceUtil.ResourceType.ID, cardNoId));
		Button btnConfirm = (Button) findViewById(ResourceUtil.getResourceId(
				ShowCardActivity.this, ResourceUtil.ResourceType.ID, confirmButtonId));
		Button btnCancel = (Button) findViewById(ResourceUtil.getResourceId(
				ShowCardActivity.this, ResourceUtil.ResourceType.ID, cancelButtonId));

		Intent intent = getIntent();
		// Extras "amount" and "cardNum" are read as strings; a missing extra, or one stored as
		// another type, comes back null.
		String money = intent.getStringExtra("amount");
		String card = intent.getStringExtra("cardNum");
		DebugLog.debug(tag, "传入的金额：" + money + "    卡号：" + card);
		amount.setText(money);
		cardno.setText(card);

		btnConfirm.setOnClickListener(confirmListener);
		btnCancel.setOnClickListener(cancelListener);
	}

	
	View.OnClickListener confirmListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			
			
		}
	};

	
	View.OnClickListener cancelListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			
		}
	};
}
