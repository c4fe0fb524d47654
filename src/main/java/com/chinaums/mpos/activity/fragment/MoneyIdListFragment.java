/*
 * Shows the list of note identifiers to be withdrawn for one transaction and drives the buttons
 * that move the user toward payment. Identifiers come from the "moneyIds" argument at setup and
 * from the EngineGuanzi scanner. They are kept in the moneyIds list without duplicates and
 * rendered by the inner MoneyAdapter, whose row buttons edit or delete entries in place. After
 * each change, updateButtonState compares the list size with the transaction amount divided by 100
 * and shows exactly one of the continue, pay or too-many buttons. The pay button sends the joined
 * identifiers to the server and, on success, opens the withdraw confirm page with the updated
 * TransactionInfo.
 */
package com.chinaums.mpos.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.net.action.MoneyIDsOrderAction;
import com.chinaums.mpos.net.action.WithdrawOrderAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.wms.guanzi.EngineGuanzi;
import com.wms.guanzi.IMPRMBDetectFinishListener;

import java.util.ArrayList;
import java.util.List;

public class MoneyIdListFragment extends BaseFragment {
	private ListView moneyIdList;
	private MoneyAdapter adapter;
	private TransactionInfo transactionInfo;
	private DisplayMetrics metrics = new DisplayMetrics();
	private int screenHeight;

	private Button continueButton;
	private Button payButton;
	private Button tooMoreButton;
	/**
	 * Backing list for the adapter and for the order request; rows, edit and delete all index into
	 * this same list, so its order is the display order.
	 */
	private List<String> moneyIds = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_money_list, container, false);

	}

	@Override
	protected void initView(View parentView) {
		moneyIdList = (ListView) parentView.findViewById(R.id.lv_moneyID);
		continueButton = (Button) parentView.findViewById(R.id.btnContinue);
		payButton = (Button) parentView.findViewById(R.id.btnToPay);
		tooMoreButton = (Button) parentView.findViewById(R.id.btnTooMore);

		// Only the continue button's height is set here: landscape screens use 9.23% of the screen
		// height and portrait 6.83%, so a 1920 px portrait height gives 131 px.
		ViewGroup.LayoutParams params = continueButton.getLayoutParams();
		if (AppSettings.getScreenHeight() < AppSettings.getScreenWidth()) {
			params.height = (int) (AppSettings.getScreenHeight() * 0.0923);
		} else {
			params.height = (int) (AppSettings.getScreenHeight() * 0.0683);
		}
		continueButton.setLayoutParams(params);

		continueButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startScan();
			}
		});
		payButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				refreshAppearance();
			}
		});
		tooMoreButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showTooMoreToast();
			}
		});

		// Runs last because it fills the list and calls updateButtonState, which needs all three
		// buttons found above.
		setupAdapter();
	}

	private void setupAdapter() {
		// transactionInfo is first assigned here, and updateButtonState below dereferences it, so
		// the "TransactionInfo" argument must be present.
		transactionInfo = (TransactionInfo) arguments.get("TransactionInfo");
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// screenHeight is used later by the adapter to make each row one seventeenth of the
		// display height.
		screenHeight = metrics.heightPixels;
		moneyIdList.setItemsCanFocus(false);
		adapter = new MoneyAdapter();
		moneyIdList.setAdapter(adapter);
		// Identifiers in the argument are separated by a newline followed by a space, so "A\n B"
		// yields A and B. Empty pieces are skipped, including the single empty piece produced when
		// the argument is missing and defaults to "".
		String[] argsMoneyIds = arguments.getString("moneyIds", "").split("\n ");
		if (argsMoneyIds != null && argsMoneyIds.length > 0) {
			for (String moneyId : argsMoneyIds) {
				if (moneyId != null && !"".equals(moneyId)) {
					applyOrientation(moneyId);
					adapter.notifyDataSetChanged();
				}
			}
			updateButtonState();
		}
		adapter.notifyDataSetChanged();
		updateButtonState();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}

	private void updateButtonState() {
		// The target count is amount / 100. With amount 500, five identifiers show the pay button,
		// six or more show the too-many button, and fewer show continue.
		if (moneyIds.size() == transactionInfo.amount / 100) {
			showPayButton();
		} else if (moneyIds.size() > transactionInfo.amount / 100) {
			showTooMoreButton();
		} else {
			showContinueButton();
		}
	}

	private void applyOrientation(String moneyId) {
		// Duplicates are dropped, so scanning the same note twice adds it only once.
		if (!moneyIds.contains(moneyId)) {
			moneyIds.add(moneyId);
		}
		if (moneyIds.size() == 0) {
			showContinueButton();
		}
	}

	/**
	 * Sends the collected identifiers to the server; with an empty list it only shows a toast and
	 * makes no request.
	 */
	public void refreshAppearance() {
		// 请求前置
		MoneyIDsOrderAction.MoneyIDsOrderRequest request = new MoneyIDsOrderAction.MoneyIDsOrderRequest();
		request.employee = arguments.getString("operator", "");
		request.merOrderId = transactionInfo.merOrderId;
		request.merOrderDesc = transactionInfo.merOrderDesc;
		String guanzihaoTmp = "";
		int size = moneyIds.size();
		if (size > 0) {
			StringBuilder moneyIdsString = new StringBuilder();
			for (int i = 0; i < size; i++) {
				moneyIdsString.append(moneyIds.get(i) + ";");
			}
			guanzihaoTmp = moneyIdsString.toString();
			// Each identifier is appended with a trailing ";" and the last character is then cut,
			// so ["A","B"] becomes "A;B". The size check above keeps this from running on an empty
			// string.
			request.guanzihao = guanzihaoTmp.substring(0, guanzihaoTmp.length() - 1);
			request.amount = MposUtils.formatAmount(transactionInfo.amount + "", 0);
			// The response is parsed as WithdrawOrderResponse. On success, its order id, its order
			// time (stored in hint) and the response itself are copied onto transactionInfo.
			requestServerFromPage(request, NetManager.TIMEOUT.SLOW, WithdrawOrderAction.WithdrawOrderResponse.class, true, new AbstractResponseCallback() {
				@Override
				public void onSuccess(Context context, BaseResponse resp) {
					if (resp != null) {
						WithdrawOrderAction.WithdrawOrderResponse withdrawOrderResponse = (WithdrawOrderAction.WithdrawOrderResponse) resp;
						transactionInfo.orderId = withdrawOrderResponse.orderId;
						transactionInfo.hint = withdrawOrderResponse.orderTime;
						transactionInfo.payResponse = withdrawOrderResponse;
						// The list reference itself is assigned, so the confirm page works with
						// the same list object this page edits.
						transactionInfo.paperSalesSlipDetails = moneyIds;
						// The updated TransactionInfo is put back into the same arguments bundle
						// that is passed to the withdraw confirm page.
						arguments.putParcelable("TransactionInfo", transactionInfo);
						openPage("page_withdraw_confirm", arguments, PageSwitcherConst.AnimType.NONE);
					}
				}
			});
		} else {
			Toast.makeText(activity, R.string.umsmpospi_znqk_money_ids_notnull, Toast.LENGTH_SHORT).show();
		}

	}

	private void showContinueButton() {
		continueButton.setVisibility(View.VISIBLE);
		payButton.setVisibility(View.GONE);
		tooMoreButton.setVisibility(View.GONE);
	}

	private void showPayButton() {
		payButton.setVisibility(View.VISIBLE);
		continueButton.setVisibility(View.GONE);
		tooMoreButton.setVisibility(View.GONE);
	}

	private void showTooMoreButton() {
		tooMoreButton.setVisibility(View.VISIBLE);
		continueButton.setVisibility(View.GONE);
		payButton.setVisibility(View.GONE);
	}

	private void showTooMoreToast() {
		// The message tells the user the scanned amount exceeds the withdrawal amount and shows
		// the raw transaction amount value.
		Toast.makeText(activity, "扫描金额超出取款金额（" + transactionInfo.amount + "）", Toast.LENGTH_LONG).show();
	}

	private void startScan() {
		// Limits the scanner to the number of identifiers still missing; for example, amount 500
		// with two already listed allows three more scans.
		EngineGuanzi.setMaxTimes((int) (transactionInfo.amount / 100 - moneyIds.size()));
		EngineGuanzi.start(activity, new IMPRMBDetectFinishListener() {

			@Override
			public void onRMBDetectFinish(String result) {
				// Scanner results use the same newline-plus-space separator as the argument. Each
				// non-empty piece goes through the duplicate check, and the buttons are refreshed
				// once at the end.
				String[] scanMoneyIds = result.split("\n ");
				if (scanMoneyIds != null && scanMoneyIds.length > 0) {
					for (String moneyId : scanMoneyIds) {
						if (moneyId != null && !"".equals(moneyId)) {
							applyOrientation(moneyId);
							adapter.notifyDataSetChanged();
						}
					}
					updateButtonState();
				}
			}
		});
	}

	/**
	 * Renders one row per identifier. The edit and delete listeners are shared by all rows and
	 * find their entry through the identifier string stored as each button's tag.
	 */
	class MoneyAdapter extends BaseAdapter {
		private LayoutInflater inflater = LayoutInflater.from(activity);

		@Override
		public int getCount() {
			return null == moneyIds ? 0 : moneyIds.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			if (convertView == null) {
				holder = new ViewHolder();
				// Row sizing happens only when a new row view is inflated; recycled views keep
				// their text size and the height of screenHeight / 17, e.g. 112 px on a 1920 px
				// screen.
				convertView = inflater.inflate(R.layout.money_ids_item, null);
				holder.moneyIdText = (TextView) convertView.findViewById(R.id.tv_moneyID);
				holder.editButton = convertView.findViewById(R.id.iv_alter);
				holder.deleteButton = convertView.findViewById(R.id.iv_delete);

				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.moneyIdText.getLayoutParams();

				if (AppConfig.debug) {
					float btnDelSize = MyApplication.getAppResources()
							.getDimension(R.dimen.umsmpospi_pad_big_size);
					holder.moneyIdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnDelSize);
				} else {
					float btnDelSize = MyApplication.getAppResources()
							.getDimension(R.dimen.umsmpospi_pad_big_size);
					holder.moneyIdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnDelSize);
				}
				layoutParams.height = screenHeight / 17;
				holder.moneyIdText.setLayoutParams(layoutParams);
			} else {
				// Recycled views return the holder stored by setTag at the end of this method.
				holder = (ViewHolder) convertView.getTag();
			}
			// 在这里初始化显示数据
			holder.moneyIdText.setText(moneyIds.get(position));

			String moneyIdString = moneyIds.get(position);

			// Tags are reset on every bind, so a recycled row's buttons refer to the identifier it
			// now shows.
			holder.editButton.setTag(moneyIdString);
			holder.deleteButton.setTag(moneyIdString);

			holder.editButton.setOnClickListener(editListener);
			holder.deleteButton.setOnClickListener(deleteListener);

			// 绑定数据
			convertView.setTag(holder);
			return convertView;
		}

		View.OnClickListener editListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag holds the identifier as it was when the row was bound, and the dialog is
				// prefilled with it.
				final String oldMoneyId = (String) v.getTag();
				DialogUtil.InputDialog dialog = new DialogUtil.InputDialog(activity, oldMoneyId, new DialogUtil.InputListener() {

					@Override
					public void onInputConfirmed(Context context, String newId) {
						// Only a 10-character entry is accepted, matching the length filter set
						// below; other lengths leave the list unchanged. A valid entry replaces
						// the first occurrence of the old identifier.
						if (newId.length() == 10) {
							int index = moneyIds.indexOf(oldMoneyId);
							moneyIds.set(index, newId);
							adapter.notifyDataSetChanged();
							// 需要更新按钮
							updateButtonState();
						}
					}
				});
				dialog.show();

				// The input field is customised after show(): it gets a hint and a 10-character
				// length limit, and the dialog gets its revise title.
				EditText editText = (EditText) dialog.findViewById(R.id.dialogInputContent);
				editText.setHint(R.string.umsmpospi_inputGuanZi);
				editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });

				TextView title = (TextView) dialog.findViewById(R.id.dialogInputTitle);
				title.setText(R.string.umsmpospi_reviseGuanZi);
			}
		};

		View.OnClickListener deleteListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String moneyid = (String) v.getTag();
				// Removes the first entry equal to the tagged identifier, then refreshes the rows
				// and the button state, which can bring the continue button back.
				moneyIds.remove(moneyid);
				adapter.notifyDataSetChanged();
				// 需要更新按钮
				updateButtonState();
			}
		};

		class ViewHolder {
			TextView moneyIdText;
			View editButton;
			View deleteButton;
		}
	}

	@Override
	protected String getHeadTitle() {
		// Returns an empty title until transactionInfo has been read in setupAdapter.
		return transactionInfo != null ? transactionInfo.title : "";
	}

}
