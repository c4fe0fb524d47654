/*
 * Popup that lays out all menu groups as tags in a flow layout and lets the user jump to one.
 * Tapping a tag passes its position to PageSelectListener.selectPage and then dismisses the popup;
 * the currently selected group is drawn in a highlight colour. Dismissal also calls
 * MenuDishCallback.onMenuDish(null), so the host learns the popup closed.
 */
package cn.ixtavel.diancaibao.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.activity.ChooseDishesActivity;
import cn.ixtavel.diancaibao.adapter.SelectableListAdapter;
import cn.ixtavel.diancaibao.bean.MenuGroupBean;
import cn.ixtavel.diancaibao.callback.MenuDishCallback;
import cn.ixtavel.diancaibao.view.TagFlowLayout;
import cn.ixtavel.diancaibao.view.TagView;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class MenuGroupPopup extends PopupWindow implements OnClickListener ,OnKeyListener,OnTouchListener {

	/**
	 * Grid adapter over the same groups list that reuses row views through ViewHolder tags;
	 * tapping a name selects that page and closes the popup, and the row at selectedIndex is drawn
	 * blue, others black.
	 */
	class GroupGridAdapter extends BaseAdapter {
		class ViewHolder {
			AutofitTextView nameView;
		}

		private MenuGroupPopup popup;

		public GroupGridAdapter(MenuGroupPopup p) {
			this.popup = p;
		}

		@Override
		public int getCount() {
			return groups.size();
		}

		@Override
		public Object getItem(int position) {
			return groups.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
                            ViewGroup parent) {
			ViewHolder holder;
			// Inflating only when no recycled view is offered avoids a new layout per row;
			// recycled rows get their holder back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_popup_gridview, null);
				holder.nameView = (AutofitTextView) convertView
						.findViewById(R.id.txt_group_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameView.setText(groups.get(position).getName());
			holder.nameView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					groupCallback.selectPage(position);
					popup.dismiss();
				}
			});

			// Both colours are set explicitly because a recycled row may still carry the highlight
			// from its earlier position.
			if (position == selectedIndex) {
				holder.nameView.setTextColor(Color.BLUE);
			} else {
				holder.nameView.setTextColor(Color.BLACK);
			}
			return convertView;
		}
	}

	private Context context;

	private MenuDishCallback closeListener;

	private View contentView;

	private TagFlowLayout tagLayout;

	private RelativeLayout closeLayout;
	
	/**
	 * Extra vertical offset added to the fixed 48 used in toggle.
	 */
	private int yOffset;

	private ChooseDishesActivity.PageSelectListener groupCallback;

	private List<MenuGroupBean> groups;

	/**
	 * Position of the group currently shown, fixed at construction and compared against tag and
	 * row positions to highlight it.
	 */
	private int selectedIndex;

	public MenuGroupPopup(List<MenuGroupBean> groups, Context ctx,
                          MenuDishCallback listener, ChooseDishesActivity.PageSelectListener groupCallback,
                          int selected, int offset) {
		this.groups = groups;
		this.context = ctx;
		this.closeListener = listener;
		this.groupCallback = groupCallback;
		this.selectedIndex = selected;
		this.yOffset = offset;
		final LayoutInflater inflater = LayoutInflater.from(context);

		contentView = inflater.inflate(R.layout.open_all_popup, null);
		setContentView(contentView);

		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		ColorDrawable dw = new ColorDrawable(0x00);
		this.setBackgroundDrawable(dw);
		final int mode = android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
		this.setSoftInputMode(mode);
		contentView.setOnTouchListener(this);
		contentView.setOnKeyListener(this);
		contentView.setFocusable(true); // 把焦点定位到显示内容上
		contentView.setFocusableInTouchMode(true);
		
		tagLayout = (TagFlowLayout)contentView.findViewById(R.id.id_flowlayout);
		tagLayout.setAdapter(new SelectableListAdapter<MenuGroupBean>(groups){

			@Override
			public View createView(TagView tagView,final int pos,final MenuGroupBean item) {
				// Inflated with the flow layout as parent but not attached, so the item layout's
				// params apply while TagFlowLayout adds the view itself.
				TextView textView = (TextView)inflater.inflate(R.layout.item_textview_openall, tagLayout,false);
				textView.setText(item.getName());
				// Only the selected tag gets the blue colour; other tags keep the text colour from
				// the item layout.
				if(selectedIndex==pos)
				textView.setTextColor(context.getResources().getColor(
						R.color.text_color_blue_openall));
					return textView;
			}
		});
		tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position, TagView parent) {
				// Tag positions follow the order of groups, so selectPage receives the group's
				// list index; returning true marks the click handled.
				groupCallback.selectPage(position);
				dismiss();
				return true;
			}
		});
		GroupGridAdapter adapter = new GroupGridAdapter(this);

		closeLayout = (RelativeLayout) contentView
				.findViewById(R.id.rl_close);
		closeLayout.setOnClickListener(this);
	}

	public void toggle(View source) {
		if (!this.isShowing()) {
			// Shown at x 0 and y 48 plus yOffset from the window's top-left; for example yOffset
			// 20 places it at y 68.
			showAtLocation(source, Gravity.NO_GRAVITY, 0, 48 + yOffset);
		} else {
			this.dismiss();
			closeListener.onMenuDish(null);
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Back while showing closes the popup and consumes the key; otherwise the key passes on.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && isShowing()) {
			dismiss();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_close:
			this.dismiss();
			break;
		}
	}

	/**
	 * Overridden so that close paths that call dismiss, including outside touches handled by
	 * PopupWindow, report null to closeListener.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		closeListener.onMenuDish(null);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
