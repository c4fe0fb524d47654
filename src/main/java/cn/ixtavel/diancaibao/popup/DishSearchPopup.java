/*
 * Full-width search popup that filters a dish list as the user types and shows the matches through
 * one of two list adapters chosen by mode. The constructor inflates the layout, wires the buttons
 * and the text watcher, and binds either a ListViewSearchAdapter (modes 0, 2, 3) or a
 * BatchChoiceSearchAdapter (mode 1) to the result list. Each text change runs filterDishes over
 * allDishes and hands the matches and the trimmed query to whichever adapter was bound. Closing
 * through the back icon, the area below the list or the Back key goes through dismiss, which
 * reports null to the MenuDishCallback.
 */
package cn.ixtavel.diancaibao.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.activity.ChooseDishesActivity;
import cn.ixtavel.diancaibao.adapter.BatchChoiceSearchAdapter;
import cn.ixtavel.diancaibao.adapter.ListViewSearchAdapter;
import cn.ixtavel.diancaibao.bean.MenuDishBean;
import cn.ixtavel.diancaibao.bean.OtherCoupon;
import cn.ixtavel.diancaibao.callback.MenuDishCallback;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.PinyinUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DishSearchPopup extends PopupWindow implements OnClickListener, OnKeyListener, OnTouchListener {
	
	private Activity activity;
	private ListView resultList;
	private View bottomLayout;
	private EditText searchEdit;
	private ImageView backBtn;
	private ImageView searchImg;
	/**
	 * Source list searched by filterDishes; only the reference is stored, so later changes to the
	 * caller's list show up in the next search.
	 */
	private List<MenuDishBean> allDishes;
	/**
	 * Last search result; null whenever the trimmed query is empty or nothing matched.
	 */
	private List<MenuDishBean> matchedDishes;
	private ListViewSearchAdapter adapter;
	private BatchChoiceSearchAdapter adapter2;
	/**
	 * Horizontal position passed to showAtLocation in toggleAt.
	 */
	private int xOffset;
	private ImageView clearBtn;
	private ChooseDishesActivity.RefreshListener dishCallback;
	private MenuDishCallback listener;
	private boolean showDetails;

	/**
	 * Cart state handed to the adapter in mode 0 only; see setCountsAndCoupons.
	 */
	private Map<String, Integer> dishCounts;
	private List<OtherCoupon> otherCoupons;
	private View anchor;
	/**
	 * Selects the adapter: 1 uses adapter2, while 0, 2 and 3 use adapter; any other value binds no
	 * adapter.
	 */
	private int mode;

	private int limit;
	private AppConfig settings;

	public DishSearchPopup(Activity ctx, List<MenuDishBean> dishes, int offset, ChooseDishesActivity.RefreshListener
						   callback, MenuDishCallback pListener, View pAnchor, int mode, boolean details, int limit) {
		this.activity = ctx;
		this.allDishes = dishes;
		this.xOffset = offset;
		this.dishCallback = callback;
		this.listener = pListener;
		this.anchor = pAnchor;
		this.mode = mode;
		this.showDetails = details;
		this.limit = limit;
		
		final LayoutInflater inflater = LayoutInflater.from(ctx);

		View contentView = inflater.inflate(R.layout.popupwindow_search_dish, null);
		setContentView(contentView);

		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		// A fully transparent background drawable; PopupWindow needs some background set for
		// outside touches to dismiss it on older platform versions.
		ColorDrawable dw = new ColorDrawable(0x00);
		this.setBackgroundDrawable(dw);
		// ADJUST_RESIZE lets the window resize above the soft keyboard so the result list stays in
		// view.
		int softInputMode = android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
		this.setSoftInputMode(softInputMode);
		contentView.setOnTouchListener(this);
		contentView.setOnKeyListener(this);
		contentView.setFocusable(true); // 把焦点定位到显示内容上
		contentView.setFocusableInTouchMode(true);
		
		backBtn = (ImageView)contentView.findViewById(R.id.back_img);
		searchEdit = (EditText)contentView.findViewById(R.id.ed_dish_name);
		searchEdit.addTextChangedListener(watcher);
		// 处理搜索按钮的监听
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Enter key events are consumed so the editor does nothing further, since the list
				// already updates on every keystroke; actions with a null event return false and
				// get default handling.
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					return true;
				}
				return false;
			}
		});
		clearBtn = (ImageView)contentView.findViewById(R.id.input_delete);
		resultList = (ListView) contentView.findViewById(R.id.lv_dish_name);
		searchImg = (ImageView)contentView.findViewById(R.id.img_search);
		bottomLayout = contentView.findViewById(R.id.view_bottom);
		bottomLayout.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		clearBtn.setOnClickListener(this);
		
		// Modes 0 and 3 pass true as the ninth adapter argument and mode 2 passes false; what that
		// flag changes is decided inside ListViewSearchAdapter.
		if(mode==2) {
			adapter = new ListViewSearchAdapter(ctx, mode, allDishes,  listener, dishCallback, anchor, resultList,
					this, false, limit);
			resultList.setAdapter(adapter);
		}else if(mode==1) {
			adapter2 = new BatchChoiceSearchAdapter(ctx, dishes, listener, dishCallback, pAnchor, resultList, this, details);
			resultList.setAdapter(adapter2);
		}else if(mode==0) {
			adapter = new ListViewSearchAdapter(ctx, mode, allDishes,  listener, dishCallback, anchor, resultList,
					this, true, limit);
			// At construction dishCounts and otherCoupons are still null unless set earlier;
			// setCountsAndCoupons passes them to the adapter when they are set afterwards.
			adapter.setCartData(dishCounts, otherCoupons);
			resultList.setAdapter(adapter);
		}else if(mode==3) {
			adapter = new ListViewSearchAdapter(ctx, mode, allDishes,  listener, dishCallback, anchor, resultList,
					this, true, limit);
			resultList.setAdapter(adapter);
		}

		settings = new AppConfig();
		// Special-trade configuration swaps the hint for a product-name prompt.
		if(settings.isSpecialTrade()) {
			searchEdit.setHint("输入商品名");
		}
	}

	private boolean expanded = false;
	
	public void setExpanded(boolean are) {
		expanded = are;
	}
	
	/**
	 * Stores cart counts and coupons; in mode 0 they are also pushed into the live adapter and the
	 * list redrawn, so calling this after construction updates what is already displayed.
	 */
	public void setCountsAndCoupons(Map<String, Integer> counts, List<OtherCoupon> coupons) {
		dishCounts = counts;
		otherCoupons = coupons;
		if (mode == 0 && adapter != null) {
			adapter.setCartData(dishCounts, otherCoupons);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shows the popup at (xOffset, 0) from the window's top-left if hidden, otherwise dismisses
	 * it, so repeated calls alternate.
	 */
	public void toggleAt(View anchor) {
		if(!this.isShowing()) {
			this.showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, 0);
		}else {
			this.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.input_delete:
			// Clearing the text fires the watcher, which hides the result list and brings back the
			// search icon.
			searchEdit.setText("");
			break;
		case R.id.back_img:
			this.dismiss();
            // Clearing after dismiss leaves the field empty for the next time the popup opens.
            searchEdit.setText("");
			break;
		case R.id.view_bottom:
			this.dismiss();
			break;
		default:
			break;
		}
	}

	TextWatcher watcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// 根据搜索框的内容，更改显示内容
			if (!searchEdit.getText().toString().equals("")) {
				searchImg.setVisibility(View.GONE);
			}else {
				searchImg.setVisibility(View.VISIBLE);
			}
			String cond = searchEdit.getText().toString().trim();
			matchedDishes = filterDishes(cond);
			// An empty trimmed query or no match hides the list and leaves the adapter holding its
			// previous results.
			if (matchedDishes == null || matchedDishes.size() == 0 || cond.equals("")) {
				resultList.setVisibility(View.GONE);
				return;
			}else {
				resultList.setVisibility(View.VISIBLE);
			}
			// Mirrors the constructor: modes 0, 2 and 3 use adapter, every other mode uses
			// adapter2.
			if (mode==2 || mode==3 || mode==0) {
				adapter.updateSearchResults(matchedDishes, cond);
				adapter.notifyDataSetChanged();
			}else {
				adapter2.setSearchResult(matchedDishes, cond);
				adapter2.notifyDataSetChanged();
			}
		}
	};
	
	/**
	 * Picks a match rule by the query's characters: all digits means substring match on the name,
	 * all ASCII letters means pinyin prefix match, anything else (mixed input or Chinese
	 * characters) means substring match. Returns null rather than an empty list for an empty query
	 * or no hits.
	 */
	private List<MenuDishBean> filterDishes(String cond) {
		List<MenuDishBean> result = new ArrayList<MenuDishBean>();
		if (allDishes != null && allDishes.size() > 0) {
			for (final MenuDishBean dish : allDishes) {
				if (cond.matches("[0-9]+")) {
					if (dish.getName().contains(cond)) {
						result.add(dish);
					}
				} else if (cond.matches("[a-zA-Z]+")) {// 按拼音全拼或首字母前缀匹配
					if (!TextUtils.isEmpty(dish.getName())) {
						String str = PinyinUtils.toPinyin(cond);
						String pinyinInitials = PinyinUtils.toPinyinInitials(cond);
						// Compares the query letter by letter against the start of the dish name's
						// full pinyin, ignoring case; the dish is added only when the last query
						// letter matches, and a pinyin shorter than the query stops the loop
						// without a match.
						for (int i = 0; i < cond.length(); i++) {
							if (i == PinyinUtils.toPinyin(dish.getName()).length()) {
								break;
							} else if (PinyinUtils.toPinyin(dish.getName()).toLowerCase(Locale.CHINESE)
									.substring(i, i + 1)
									.equals(String.valueOf(cond.charAt(i)).toLowerCase(Locale.CHINESE))) {
								if (i == cond.length() - 1) {
									// The contains check keeps a dish that matches both full
									// pinyin and initials from being added twice.
									if (!result.contains(dish)) {
										result.add(dish);
									}
								}
							} else {
								break;
							}
						}
						// Same prefix test against the name's pinyin initials. For a query "hs"
						// and a name whose full pinyin starts "hong" and whose initials start
						// "hs", the first loop breaks at 'o' against 's' while this loop matches
						// both letters and adds the dish.
						for (int i = 0; i < cond.length(); i++) {
							if (i == PinyinUtils.toPinyinInitials(dish.getName()).length()) {
								break;
							} else if (PinyinUtils.toPinyinInitials(dish.getName()).toLowerCase(Locale.CHINESE)
									.substring(i, i + 1)
									.equals(String.valueOf(cond.charAt(i)).toLowerCase(Locale.CHINESE))) {
								if (i == cond.length() - 1) {
									if (!result.contains(dish)) {
										result.add(dish);
									}
								}
							} else {
								break;
							}
						}

					}
				} else {
					if (!TextUtils.isEmpty(dish.getName())) {
						// Fallback for mixed or non-Latin input, such as Chinese characters typed
						// directly.
						if (dish.getName().contains(cond) && !result.contains(dish)) {
							result.add(dish);
						}
					} else {
						resultList.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		if (cond.equals("")) {
			return null;
		}
		if (result.size() == 0) {
			return null;
		}
		return result;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Back while showing closes the popup and consumes the key; otherwise the key passes on.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && isShowing()) {
			this.dismiss();
			return true;
		}
		return false;
	}
	
	/**
	 * Every close path that calls dismiss, including outside touches handled by PopupWindow, ends
	 * here and reports null to listener.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		listener.onMenuDish(null);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
