/*
 * Backs a single-choice list of cancel reasons. Each row shows a reason and a check icon driven by
 * the parallel checked array. The final row doubles as a free-text "other" reason: its input box
 * and soft keyboard appear only while that row is checked. Callers change the selection by
 * replacing the array through setChecked, which redraws the list. They read the result with
 * getSelectedReason, which takes the typed text when the last row is the checked one.
 */
package cn.ixtavel.diancaibao.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtavel.diancaibao.R;

import java.util.List;

public class CancelReasonAdapter extends BaseAdapter{

	private List<String> reasons;
	/**
	 * One flag per row, parallel to reasons; getView and getSelectedReason index both with the
	 * same position, so the array must be at least as long as the list.
	 */
	private boolean[] checked;
	private Context context;
	/**
	 * Holds the trimmed text of the other-reason box, updated on every edit after the 15-character
	 * cap is applied.
	 */
	private String otherReason;
	private String selectedReason;

	public CancelReasonAdapter(List<String> rs, Context mContext) {
		this.reasons = rs;
		this.context = mContext;
		// The first reason starts checked, so an empty list fails here with an index error.
		checked = new boolean[rs.size()];
		checked[0] = true;
	}

	@Override
	public int getCount() {
		return reasons.size();
	}

	@Override
	public Object getItem(int position) {
		return reasons.get(position);
	}

	public boolean[] getChecked(){
		return checked;
	}

	/**
	 * Keeps the caller's array by reference, so later writes by the caller to that array show on
	 * the next redraw.
	 */
	public void setChecked(boolean[] checked){
		this.checked = checked;
		notifyDataSetChanged();
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ReasonViewHolder viewHolder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cancel_order_reasons, null);
			viewHolder = new ReasonViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ReasonViewHolder) convertView.getTag();
		}

		viewHolder.reasonText.setText(reasons.get(position));
		if(checked[position]){
			viewHolder.checkIcon.setImageResource(R.mipmap.is_choosed);
		}else{
			viewHolder.checkIcon.setImageResource(R.mipmap.is_not_choosed);
		}
		// Only the last row can host the other-reason box, and only while it is checked; focusing
		// it and forcing the keyboard lets the user type straight away.
		if(position == reasons.size() - 1 && checked[reasons.size() - 1]){
			viewHolder.otherReasonEdit.setVisibility(View.VISIBLE);
			viewHolder.otherReasonEdit.requestFocus();
			viewHolder.otherReasonEdit.setSelection(0);
			InputMethodManager inputMethodManager = (InputMethodManager) viewHolder.otherReasonEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			//显示输入键盘
			inputMethodManager.showSoftInput(viewHolder.otherReasonEdit,InputMethodManager.SHOW_FORCED);
		}else{
			// Every other row hides the keyboard from the box's window and collapses the box so it
			// takes no space in the row.
			InputMethodManager inputMethodManager = (InputMethodManager) viewHolder.otherReasonEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			//隐藏输入键盘
			inputMethodManager.hideSoftInputFromWindow(viewHolder.otherReasonEdit.getWindowToken(), 0);
			viewHolder.otherReasonEdit.setVisibility(View.INVISIBLE);
			viewHolder.otherReasonEdit.setVisibility(View.GONE);
		}
		viewHolder.otherReasonEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				// Text over 15 characters is cut back to the first 15 with the cursor at the end;
				// setText fires this watcher again, and that second pass sees 15 characters and
				// only stores the text.
				if(s.toString().length() > 15){
					Toast.makeText(context, "最多15个字", Toast.LENGTH_SHORT).show();
					viewHolder.otherReasonEdit.setText(s.subSequence(0, 15));
					viewHolder.otherReasonEdit.setSelection(15);
				}
				otherReason = viewHolder.otherReasonEdit.getText().toString().trim();
			}
		});
		return convertView;
	}

	class ReasonViewHolder {
		private LinearLayout otherLayout;
		private EditText otherReasonEdit;
		private TextView reasonText;
		private ImageView checkIcon;

		public ReasonViewHolder(View convertView) {
			otherReasonEdit = (EditText) convertView.findViewById(R.id.edittext_other_reasons);
			reasonText = (TextView) convertView.findViewById(R.id.textview_reason_item);
			checkIcon = (ImageView) convertView.findViewById(R.id.imageview_ischoose_reason);
			otherLayout = (LinearLayout) convertView.findViewById(R.id.layout_show_reasons);
		}

	}
	
	/**
	 * Scans all rows and keeps the last checked one: a normal row yields its label, and the last
	 * row yields the typed other reason, which is null if nothing was typed yet. With no row
	 * checked it returns what an earlier call stored, or null the first time.
	 */
	public String getSelectedReason() {
		for (int i = 0; i < reasons.size(); i++) {
			if(checked[i]){
				if(i != reasons.size() - 1){
					selectedReason = reasons.get(i);
				}else if(i == reasons.size() - 1){
					selectedReason = otherReason;
				}
			}
		}
		return selectedReason;
	}

}
