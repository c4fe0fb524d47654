/*
 * Shows the shared cart in GlobalContext.cartList as main dishes with their garnishes, keeps the
 * totals and category counts up to date, and sends the cart to the cashier service. refreshCart
 * rebuilds displayDishes from the shared beans, and the adapter reads that same list. After each
 * notifyDataSetChanged, the adapter's data observer recomputes the prices and the summary text.
 * The spec popup, the garnish screen and the remark screen all edit the shared beans, then call
 * refreshCart and notify the adapter. Submitting either adds dishes to an existing order or
 * creates a new one, then opens a success screen or starts payment.
 */
package cn.ixtavel.diancaibao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.adapter.NewDishCartAdapter;
import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.bean.CommonEvent;
import cn.ixtavel.diancaibao.bean.GetOrderDetailResult;
import cn.ixtavel.diancaibao.bean.MenuDishBean;
import cn.ixtavel.diancaibao.bean.OrderInfo;
import cn.ixtavel.diancaibao.bean.OtherCoupon;
import cn.ixtavel.diancaibao.bean.QrUrlResult;
import cn.ixtavel.diancaibao.callback.DataCallback;
import cn.ixtavel.diancaibao.callback.MenuDishCallback;
import cn.ixtavel.diancaibao.callback.OrderDetailResultCallback;
import cn.ixtavel.diancaibao.callback.TypedHandler;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.CommonUtils;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.LogUtils;
import cn.ixtavel.diancaibao.util.OrderHelper;
import cn.ixtavel.diancaibao.util.ScreenUtils;
import cn.ixtavel.diancaibao.http.OrderApi;
import cn.ixtavel.diancaibao.http.CashierClient;
import cn.ixtavel.diancaibao.msg.AddDishMsg;
import cn.ixtavel.diancaibao.msg.CommonRespMsg;
import cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg;
import cn.ixtavel.diancaibao.msg.SubmitOrderMsg;
import cn.ixtavel.diancaibao.msg.SubmitOrderRespMsg;
import cn.ixtavel.diancaibao.popup.PopupWIndowAddDishSpec;
import cn.ixtavel.diancaibao.socket.MsgType;
import cn.ixtavel.diancaibao.socket.ReturnCode;
import cn.ixtavel.diancaibao.socket.sdk.protocol.GGPMsg;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 菜品篮
 */
public class DishCartActivity extends BaseActivity {
	/**
	 * The following views are bound by ButterKnife.bind in onCreate, so they are null before that
	 * call.
	 */
	@BindView(R.id.cart_list)RecyclerView cart_list;
	@BindView(R.id.confirm_to_order)Button confirm_to_order;
	@BindView(R.id.cart_original_total_price)TextView cartOriginal;
	@BindView(R.id.cart_dish_count)
	TextView cart_dish_count;
	@BindView(R.id.cart_total_price)TextView cart_total_price;
	/**
	 * Dim background shown while the spec popup is open and hidden again in the popup's callback.
	 */
	@BindView(R.id.rl_bg)View rlBg;
	@BindView(R.id.txt_weigh_produce)TextView txtWeighProduce;
	@BindView(R.id.txt_weigh_tips)TextView txtWeighTips;
	private NewDishCartAdapter cartAdapter;
	/**
	 * Price sums built from the integer price fields and from Integer.parseInt of getPrice, and
	 * shown through OrderHelper.formatPrice; totalPrice also goes to the success screen.
	 */
	private int originalTotalPrice;
	private int totalPrice;
	/**
	 * Sum of count_in_cart over the main dishes, added up in refreshCart.
	 */
	private int totalCount;
	/**
	 * The same list instance is handed to the adapter, so refreshCart only clears and refills it
	 * and never reassigns it.
	 */
	private List<MenuDishBean> displayDishes;//主菜和配菜
	private List<MenuDishBean> garnishDishes;//配菜
	private List<MenuDishBean> sortedDishes;//主菜
	int seatCount = 0;//餐位数
	int utensilCount = 0;//餐具数
	int stapleCount = 0;//主食数
	int dishCount = 0;//菜品数
	/**
	 * The value "AddSuitOfDishes" switches the screen into addSuitMode: there is no remark footer,
	 * the adapter uses original prices and the button reads "sure".
	 */
	private String fromSource;
	/**
	 * Built by appending "N道菜 ", "N份主食 ", "N份餐位 " and "N份餐具 " for the non-zero counts, in that
	 * order; it is also passed to the success screen as totalCount.
	 */
	String cartSummary = "";
	private boolean isShowServingId;
	private boolean addSuitMode;
	private Dialog loadingDialog;
	private DataCallback qrCodeCallback;
	private Dialog confirmDialog;
	private AppConfig userSettings;
	private OrderInfo orderInfo;
	/**
	 * Coupon counts from the intent; they are handed to the adapter and to the spec popup only
	 * when the extra is present.
	 */
	private Map<String,Integer> dishCountMap;
	private List<OtherCoupon> otherCoupons = new ArrayList<>();
	private TextView remarkDetail;
	private boolean hasWeighableDish = false;
	private View footView;
	/**
	 * The top padding last applied to the footer; adjustFootPadding subtracts it from the measured
	 * list height so the padding is not counted as list content.
	 */
	private int footPadding = 0;
	private int footSpacing = 0;
	/**
	 * Setup order matters here. refreshCart runs before the adapter exists, so the first totals
	 * come from refreshCart, and every later change goes through the adapter's data observer.
	 * initFootView needs the adapter, so it runs only after the adapter is created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dish_cart);
		ButterKnife.bind(this);
		userSettings = new AppConfig();
		if (userSettings.isSpecialTrade()) {
			titleText.setText("已选商品");
		}else{
			titleText.setText("已选菜品");
		}
		displayDishes = new ArrayList<MenuDishBean>();
		garnishDishes = new ArrayList<MenuDishBean>();
		sortedDishes = new ArrayList<MenuDishBean>();
        fromSource = getIntent().getStringExtra("from");
		// In add-suit mode every shared bean has its special-price counts cleared before the list
		// is built, so none of them count as special units.
		if(!TextUtils.isEmpty(fromSource)&&fromSource.equals("AddSuitOfDishes")){
			confirm_to_order.setText(R.string.sure);
			for (MenuDishBean dish : GlobalContext.cartList) {
				dish.setSpecial_count_in_view(0);
				dish.setSpecial_count_in_cart(0);
			}
			addSuitMode = true;
        }else{
			confirm_to_order.setText(R.string.confirm_orders);
		}
		if (getIntent().hasExtra("dishCountMap")) {
			dishCountMap = (Map<String, Integer>) getIntent().getSerializableExtra("dishCountMap");
		}
		if (getIntent().hasExtra("otherCoupons")) {
			otherCoupons = (List<OtherCoupon>) getIntent().getSerializableExtra("otherCoupons");
		}
		loadingDialog = DialogUtils.createLoadingDialog(this, "正在加载...", true);
		confirmDialog = DialogUtils.createLoadingDialog(this, "正在确认订单,请稍候...",false);
		initQrCallback();
		refreshCart();
		cart_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		isShowServingId = getIntent().getBooleanExtra("isShowServingID", false);
		// After any change made in the adapter, the list is rebuilt and the footer is hidden.
		// adjustFootPadding then shows it again from its posted runnable, once the padding has
		// been recomputed.
		cartAdapter = new NewDishCartAdapter(this, isShowServingId, new NewDishCartAdapter.CartChangeListener() {
			@Override
			public void onChanged() {
				refreshCart();
				if (cartAdapter.getState() != 1) {
					footView.setVisibility(View.INVISIBLE);
				}
				cartAdapter.notifyDataSetChanged();
				adjustFootPadding();
			}
		}, displayDishes,new OnDishClickListener() {
			@Override
			public void onDishClick(MenuDishBean dishBean, int position) {
				// A dish with garnishes opens the garnish editor under request code 3, which
				// onActivityResult handles on result 2. A dish with an attribute or
				// extra-attribute combination opens the spec popup instead, and other dishes
				// ignore the tap.
				if (dishBean.getGarnish() != null && dishBean.getGarnish().size() > 0) {
					Intent intent = new Intent();
					intent.putExtra("position",position);
					intent.putExtra("from",1);
					intent.putExtra("isSpecialGroup",false);
					intent.putExtra("isAddSuit",addSuitMode);
					intent.setClass(DishCartActivity.this, ChoosePropAddSubDishActivity.class);
					startActivityForResult(intent, 3);
				} else if (!TextUtils.isEmpty(dishBean.getAttrCombo()) || !TextUtils.isEmpty(dishBean.getExtraAttrCombo())){
					showDishSpec(dishBean);
				}
			}
		});
		cartAdapter.setUseOriginalPrice(addSuitMode);
		if(dishCountMap != null){
			cartAdapter.setCouponData(dishCountMap,otherCoupons);
		}
		// State 1 is the add-suit layout without the remark footer, so footView stays null in that
		// mode; adjustFootPadding checks for this.
		if(!TextUtils.isEmpty(fromSource)&&fromSource.equals("AddSuitOfDishes")){
			cartAdapter.setState(1);
		}else{
			//添加备注
			initFootView();
			adjustFootPadding();
			bindRemarkClick();
		}
		cart_list.setAdapter(cartAdapter);
		cart_total_price.setText(OrderHelper.formatPrice(totalPrice));
		cartOriginal.setText("￥" + OrderHelper.formatPrice(originalTotalPrice));
		// The original total is drawn struck through and only shown when it differs from the
		// charged total.
		cartOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		if (totalPrice == originalTotalPrice) {
			cartOriginal.setVisibility(View.GONE);
		}else {
			cartOriginal.setVisibility(View.VISIBLE);
		}
		// Example: 3 dishes and 2 staples give "3道菜 2份主食 ", which is shown as "已点3道菜 2份主食 ". In
		// special-trade mode all four counts are summed into one item count instead.
		if (dishCount !=0) {
			cartSummary+= dishCount + "道菜 ";
		}
		if (stapleCount != 0) {
			cartSummary+= stapleCount + "份主食 ";
		}
		if(seatCount!=0){
			cartSummary+= seatCount + "份餐位 ";
		}
		if(utensilCount != 0){
			cartSummary += utensilCount + "份餐具 ";
		}
		if(userSettings.isSpecialTrade()){
			cart_dish_count.setText("已选" + (dishCount + stapleCount + seatCount + utensilCount) + "件商品");
		}else{
			cart_dish_count.setText("已点" + cartSummary);
		}
		// Runs on every notifyDataSetChanged and starts all totals from zero, so it corrects
		// whatever refreshCart added to them. Example: price 1800, count 3, special count 1 and
		// present price 1200 give 1800*2 + 1200*1 = 4800 charged and 1800*3 = 5400 original.
		cartAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				totalPrice = 0;
				originalTotalPrice = 0;
				totalCount = 0;
				cartSummary = "";
				stapleCount = 0;
				seatCount = 0;
				utensilCount = 0;
				dishCount = 0;
				for (MenuDishBean displayDish : displayDishes) {
					// Weighable dishes add nothing to the totals and only switch on the weighing
					// tip.
					if (displayDish.getWeighable() == 0) {
						if(OrderHelper.applySpecialPrice(displayDish)){
							totalPrice = totalPrice + (displayDish.getOriginalPrice()
									* (displayDish.getCount_in_cart() - displayDish.getSpecial_count_in_cart()) + displayDish.getPresentPrice()
									* displayDish.getSpecial_count_in_cart());
							originalTotalPrice = originalTotalPrice + (displayDish.getOriginalPrice()* displayDish.getCount_in_cart());
						}else {
							totalPrice = totalPrice + (Integer.parseInt(displayDish.getPrice())
									* (displayDish.getCount_in_cart() - displayDish.getSpecial_count_in_cart()) + displayDish.getPresentPrice()
									* displayDish.getSpecial_count_in_cart());
							originalTotalPrice = originalTotalPrice + (Integer.parseInt(displayDish.getPrice())* displayDish.getCount_in_cart());
						}
					}else {
						hasWeighableDish = true;
					}
				}
				// Category counts are taken from GlobalContext.cartList, not from displayDishes,
				// so garnishes never enter them. Type 2 counts as seats, type 1 as staples, type 4
				// as utensils, and every other type as a dish.
				for (MenuDishBean dish : GlobalContext.cartList) {
					switch (dish.getType()) {
						case 2:
							seatCount += dish.getCount_in_cart();
							break;
						case 1:
							stapleCount += dish.getCount_in_cart();
							break;
						case 4:
							utensilCount += dish.getCount_in_cart();
							break;
						default:
							dishCount += dish.getCount_in_cart();
							break;
					}
				}
				if(dishCount != 0){
					cartSummary+= dishCount + "道菜 ";
				}
				if(stapleCount != 0){
					cartSummary+= stapleCount + "份主食 ";
				}
				if(seatCount!=0){
					cartSummary+= seatCount + "份餐位 ";
				}
				if (utensilCount != 0) {
					cartSummary += utensilCount + "份餐具 ";
				}
				cart_total_price.setText(OrderHelper.formatPrice(totalPrice));
				cartOriginal.setText("￥" + OrderHelper.formatPrice(originalTotalPrice));
				if (totalPrice == originalTotalPrice) {
					cartOriginal.setVisibility(View.GONE);
				}else {
					cartOriginal.setVisibility(View.VISIBLE);
				}
				if (userSettings.isSpecialTrade()) {
					cart_dish_count.setText("已选" + (dishCount + stapleCount + seatCount + utensilCount) + "件商品");
				}else{
					cart_dish_count.setText("已点" + cartSummary);
				}
				super.onChanged();
				if(hasWeighableDish){
					txtWeighTips.setVisibility(View.VISIBLE);
					txtWeighProduce.setVisibility(View.GONE);
				}else {
					txtWeighTips.setVisibility(View.GONE);
					txtWeighProduce.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Opens the remark screen under request code 1 with the current remark and the adapter's
	 * serving info. A result code of 5 is read back in onActivityResult.
	 */
	private void bindRemarkClick() {
		footView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent toRemarkIntent = new Intent(DishCartActivity.this, ReMarkActivity.class);
				toRemarkIntent.putExtra("from", 1);
				toRemarkIntent.putExtra("lastEdit", remark == null ? "" : remark);
				toRemarkIntent.putExtra("lastInfo", cartAdapter.getServingInfo() == null ? "" : cartAdapter.getServingInfo());
				toRemarkIntent.putExtra("isShowServingID", isShowServingId);
				startActivityForResult(toRemarkIntent, 1);
			}
		});
	}

	/**
	 * Lists each main dish in ascending sort order, with its garnishes whose count is above zero
	 * right after it, and adds their counts and prices to the running fields. A second pass then
	 * moves weighable rows to the end. Every main bean is reset to showType 0 and not-sub, and
	 * every listed garnish is marked showType 1 and sub-dish, with its parent set.
	 */
	private void refreshCart() {
		displayDishes.clear();
		garnishDishes.clear();
		sortedDishes.clear();
		// The copy is sorted instead of GlobalContext.cartList, so the shared cart keeps its
		// insertion order.
		sortedDishes.addAll(GlobalContext.cartList);
		//排序
		Collections.sort(sortedDishes, new Comparator<MenuDishBean>() {
			public int compare(MenuDishBean lhs, MenuDishBean rhs) {
				return compareBySort(lhs,rhs);
			}
			private int compareBySort(MenuDishBean lhs, MenuDishBean rhs) {
				// Collections.sort is stable, so dishes with equal sort values keep their cart
				// order; for example, sort values 3, 1, 3 become 1, 3, 3 with the two 3s in their
				// original order.
				return Integer.valueOf(lhs.getSort()).compareTo(Integer.valueOf(rhs.getSort()));
			}
		});
		for (MenuDishBean dish : sortedDishes) {
			if (dish.getType() == 2) {
				seatCount += dish.getCount_in_cart();
			}else if(dish.getType() == 1){
				stapleCount += dish.getCount_in_cart();
			}else if(dish.getType() == 4){
				utensilCount += dish.getCount_in_cart();
			}else {
				dishCount += dish.getCount_in_cart();
			}
			dish.setSubDish(false);
			dish.setShowType(0);
			displayDishes.add(dish);
			// A price string that Integer.parseInt rejects skips this dish's price, but its count
			// is still added below.
			try {
				if (dish.getWeighable() == 0) {//不可称重 累加价格
					if(OrderHelper.applySpecialPrice(dish)){
						totalPrice = totalPrice + (dish.getOriginalPrice()
								* (dish.getCount_in_cart() - dish.getSpecial_count_in_cart()) + dish.getPresentPrice()
								* dish.getSpecial_count_in_cart());
						originalTotalPrice = originalTotalPrice + (dish.getOriginalPrice()* dish.getCount_in_cart());
					}else {
						totalPrice = totalPrice + (Integer.parseInt(dish.getPrice())
								* (dish.getCount_in_cart() - dish.getSpecial_count_in_cart()) + dish.getPresentPrice()
								* dish.getSpecial_count_in_cart());
						originalTotalPrice = originalTotalPrice + (dish.getCount_in_cart() * Integer.parseInt(dish.getPrice()));
					}
				}else {
					hasWeighableDish = true;
				}
			} catch (NumberFormatException e1) {
				e1.printStackTrace();
			}
			totalCount += dish.getCount_in_cart();// 计算总份数
			// 添加配菜
			if (dish.getGarnish()!=null && dish.getGarnish().size() > 0) {
				List<MenuDishBean> garnishes = dish.getGarnish();
				for (MenuDishBean menuDishBean : garnishes) {
					if (menuDishBean.getCount_in_cart() > 0) {
						menuDishBean.setShowType(1);
						menuDishBean.setSubDish(true);
						menuDishBean.setParent(dish);
						// A garnish adds to the totals only when its parent main dish is not
						// weighable; under a weighable parent its price is left out.
						if (dish.getWeighable() == 0) {//主菜不可称重 主菜+配菜价格
							totalPrice = totalPrice + (Integer.parseInt(menuDishBean.getPrice()) * menuDishBean.getCount_in_cart());
							originalTotalPrice = originalTotalPrice + (Integer.parseInt(menuDishBean.getPrice()) * menuDishBean.getCount_in_cart());
						}
						displayDishes.add(menuDishBean);
						garnishDishes.add(menuDishBean);
					}
				}

			}
			if(hasWeighableDish){
				txtWeighTips.setVisibility(View.VISIBLE);
				txtWeighProduce.setVisibility(View.GONE);
			}else {
				txtWeighTips.setVisibility(View.GONE);
				txtWeighProduce.setVisibility(View.GONE);
			}
		}
		// parentId holds the id of the last weighable main dish seen. Garnishes come right after
		// their parent, so its garnishes still match when they are reached. Example: [A, a1, W,
		// w1, B] with W weighable becomes [A, a1, B, W, w1].
		List<MenuDishBean> weighList = new ArrayList<MenuDishBean>();
        String parentId = "";
		Iterator<MenuDishBean> iterator = displayDishes.iterator();
		while (iterator.hasNext()) {
			MenuDishBean dish = iterator.next();
			if (dish.getWeighable() == 1) {
				if (dish.getParent() == null) {
					parentId = dish.getDishId();
				}
				iterator.remove();
				weighList.add(dish);
				continue;
			}
			// A weighable garnish has already been removed above, so it does not reach this
			// check.
			if (dish.getParent() != null) {
				if (parentId.equals(dish.getParent().getDishId())) {
					iterator.remove();
					weighList.add(dish);
				}
			}
		}
		displayDishes.addAll(weighList);
	}
	/**
	 * Null-tolerant string equality, used to compare dish ids and attribute combinations from the
	 * spec popup.
	 */
	private boolean isSameText(String lastShowText, String txt) {
		// A null first argument matches only a null second argument.
		return lastShowText == null ? txt == null : lastShowText.equals(txt);
	}
	/**
	 * Lets the user change the spec of one cart line. If the chosen spec is unchanged, only the
	 * list is rebuilt. Otherwise one unit moves from the edited line to the chosen spec: onto
	 * every line with the same id and combinations, or onto a new line. Example: a line with count
	 * 3 moved to a spec not yet in the cart keeps 2, and the popup's bean is added.
	 */
	void showDishSpec(final MenuDishBean dish) {
		PopupWIndowAddDishSpec popupWIndowAddDishSpec = new PopupWIndowAddDishSpec(this,1,new MenuDishCallback() {
			@Override
			public void onMenuDish(MenuDishBean dishBean) {
				GlobalContext.currentSpec = "";
				rlBg.setVisibility(View.GONE);
				if (dishBean != null) {
					if (!isSameText(dishBean.getAttrCombo(), dish.getAttrCombo())
							|| !isSameText(dishBean.getExtraAttrCombo(), dish.getExtraAttrCombo())) {
						boolean hasSameExisted = false;
						// Every matching line gains one unit, not just the first, and gains one
						// special unit in view when special pricing applies to it.
						for (MenuDishBean d : GlobalContext.cartList) {
							if (isSameText(d.getDishId(), dishBean.getDishId())
									&& isSameText(d.getAttrCombo(), dishBean.getAttrCombo())
									&& isSameText(d.getExtraAttrCombo(), dishBean.getExtraAttrCombo())){
								d.setCount_in_cart(d.getCount_in_cart() + 1);
								if(OrderHelper.applySpecialPrice(d)){
									d.setSpecial_count_in_view(d.getSpecial_count_in_view()+1);
								}
								hasSameExisted = true;
							}
						}
						if(hasSameExisted){//新选规格 在购物车已存在 -1
							// The special counts drop only when every unit on the line is special,
							// so for example count 3 with 3 special units becomes 2 and 2. With
							// fewer special units, only non-special units are taken.
							if(dish.getCount_in_cart() > 1){
								if(OrderHelper.applySpecialPrice(dish)){
									if(dish.getCount_in_cart() == dish.getSpecial_count_in_view()){
										dish.setSpecial_count_in_view(dish.getSpecial_count_in_view() - 1);
									}
									if(dish.getCount_in_cart() == dish.getSpecial_count_in_cart()){
										dish.setSpecial_count_in_cart(dish.getSpecial_count_in_cart() - 1);
									}
								}
								dish.setCount_in_cart(dish.getCount_in_cart() - 1);
							}else if(dish.getCount_in_cart() == 1){
								dish.setCount_in_cart(0);
								GlobalContext.cartList.remove(dish);
							}
						}else {//修改原菜品规格 在购物车不存在
							if(dish.getCount_in_cart() > 1){//+0
								if(OrderHelper.applySpecialPrice(dish)){
									if(dish.getCount_in_cart() == dish.getSpecial_count_in_view()){
										dish.setSpecial_count_in_view(dish.getSpecial_count_in_view() - 1);
									}
									if(dish.getCount_in_cart() == dish.getSpecial_count_in_cart()){
										dish.setSpecial_count_in_cart(dish.getSpecial_count_in_cart() - 1);
									}
								}
								dish.setCount_in_cart(dish.getCount_in_cart() - 1);
								GlobalContext.cartList.add(dishBean);
							}else if(dish.getCount_in_cart() == 1){
								dish.setPrice(dishBean.getPrice());
								dish.setAttrCombo(dishBean.getAttrCombo());
								dish.setExtraAttrCombo(dishBean.getExtraAttrCombo());
								// In add-suit mode the special-price fields are left as they are;
								// only the price and combinations are copied.
								if(addSuitMode){

								}else{
									dish.setPresentPrice(dishBean.getPresentPrice());
									dish.setOriginalPrice(dishBean.getOriginalPrice());
									dish.setSpecial_count_in_view(dishBean.getSpecial_count_in_view());
									dish.setSpecial_count_in_cart(dishBean.getSpecial_count_in_cart());
								}

							}
						}
					}
					refreshCart();
					if (cartAdapter.getState() != 1) {
						footView.setVisibility(View.INVISIBLE);
					}
					cartAdapter.notifyDataSetChanged();
					adjustFootPadding();
				}
			}
		}, new ChooseDishesActivity.RefreshListener() {
			@Override
			public void onRefresh() {

			}
		},dish,false,0);
		popupWIndowAddDishSpec.setCouponData(dishCountMap,otherCoupons);
		popupWIndowAddDishSpec.showAtBottom(rlBg);
		rlBg.setVisibility(View.VISIBLE);

	}
	/**
	 * Stops with a toast unless the adapter reports at least two items, since one row is not
	 * counted as a dish. Each send result, and the early return for a missing payment method,
	 * dismisses the progress dialog.
	 */
	@OnClick(R.id.confirm_to_order)
	void submitOrder() {
		if (cartAdapter != null && cartAdapter.getItemCount() -1 < 1) {
			DialogUtils.showToast("请选择菜品！");
			return;
		}
		progressDialog = DialogUtils.createLoadingDialog(DishCartActivity.this, "正在为您提交订单...", false);
		progressDialog.show();
		// Garnish lists are filtered on the shared MenuDishBean objects, so dropping zero-count
		// garnishes also changes the beans held in GlobalContext.cartList.
		List<MenuDishBean> list = new ArrayList<MenuDishBean>();// 购物车菜品
		list.addAll(displayDishes);
		for (MenuDishBean bean : list) {
			if (bean.getGarnish() != null && bean.getGarnish().size() > 0) {//过滤配菜数量为零
				List<MenuDishBean> newGarnishs = new ArrayList<MenuDishBean>();
				for (MenuDishBean garnishdish : bean.getGarnish()) {
					if (garnishdish.getCount_in_cart() > 0) {
						newGarnishs.add(garnishdish);
					}
				}
				bean.setGarnish(newGarnishs);
			}
		}
		// Garnish rows are removed from the top-level list, because each one still travels inside
		// its parent's garnish list.
		List<MenuDishBean> dishListTemp = new ArrayList<MenuDishBean>();
		dishListTemp.addAll(list);
		for (MenuDishBean menuDishBean : dishListTemp) {
			if (menuDishBean.isSubDish()) {//删除配菜
				list.remove(menuDishBean);
			}
		}
		// Changes the shared beans before sending: a dish with a non-zero original price is sent
		// at that price when it has no single attributes or OrderHelper.allSingleChecked accepts
		// them.
		for (MenuDishBean dishBean : list) {
			if(dishBean.getOriginalPrice()!= 0){
				if(dishBean.getsAttributes() == null){
					dishBean.setPrice(dishBean.getOriginalPrice()+"");
				}else if(dishBean.getsAttributes() != null){
					if(OrderHelper.allSingleChecked(dishBean.getsAttributes())){
						dishBean.setPrice(dishBean.getOriginalPrice()+"");
					}
				}
			}
		}
		Map<String, Object> params = new HashMap<String, Object>();
		String dishListJson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(list);
		params.put("dishList", dishListJson);
		// An orderId extra means items are being added to an existing order (MsgType.ADD_DISH).
		// Otherwise a new order is submitted (MsgType.SUBMIT_ORDER).
		if (getIntent().hasExtra("orderId")) {

			// orderStatus falls back to -1 when the extra is missing; the remark is sent as the
			// note.
			Intent intent = getIntent();
			String orderId = intent.getStringExtra("orderId");
			int orderStatus = intent.getIntExtra("orderStatus",-1);
			AddDishMsg.AddDish.Builder addDishBuilder = AddDishMsg.AddDish.newBuilder();
			addDishBuilder.setOrderId(orderId);
			addDishBuilder.setOrderSource(23);
			addDishBuilder.setNote(remark);
			addDishBuilder.setOrderStatus(orderStatus);
			for (int i = 0; i < list.size(); i++) {
				addDishBuilder.addDishList(OrderHelper.toProtoDish(list.get(i)));
			}
			CashierClient.send(new GGPMsg(MsgType.ADD_DISH, addDishBuilder.build().toByteArray()), new TypedHandler<CommonRespMsg.CommonResp>() {
				@Override
				public void onSuccess(CommonRespMsg.CommonResp respBean) {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					// Each known failure code gets its own toast, and any other code falls back to
					// the generic add-dish failure toast.
					if (respBean.getReturnCode() == ReturnCode.SUCCESS) {
						onAddDishSuccess();
					} else if (respBean.getReturnCode() == ReturnCode.ADD_DISH_ERRO) {
						DialogUtils.showToast("加菜异常");
					} else if (respBean.getReturnCode() == ReturnCode.ADP_IS_NULL) {
						DialogUtils.showToast("加菜参数为空");
					} else if (respBean.getReturnCode() == ReturnCode.AD_ORDER_STATUS_ERRO) {
						DialogUtils.showToast("订单状态异常");
					} else if (respBean.getReturnCode() == ReturnCode.MAIN_ORDER_ERRO) {
						DialogUtils.showToast("主订单错误");
					} else if (respBean.getReturnCode() == ReturnCode.SAVE_ADD_DISH_FAIL) {
						DialogUtils.showToast("保存加菜单失败");
					} else {
						DialogUtils.showToast("加菜失败");
					}
				}

				@Override
				public void onFailure(int code, String msg) {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					DialogUtils.showShortToast("加菜失败", DishCartActivity.this);
				}
			});
		} else {
			// In the mode where payForOrder follows a successful submit, a configured payment
			// method is required before anything is sent.
			if (!CommonUtils.isBusinessModeNotOne() && TextUtils.isEmpty(this.userSettings.getMoneyWay())) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				DialogUtils.showToast("暂无在线支付方式，无法下单");
				return;
			}
			SubmitOrderMsg.SubmitOrderInfo.Builder submitOrder = SubmitOrderMsg.SubmitOrderInfo.newBuilder();
			submitOrder.setOrderSource(23);
			submitOrder.setOrderType(0);
			if(!TextUtils.isEmpty(getIntent().getStringExtra("deskNo"))){
				submitOrder.setDeskName(getIntent().getStringExtra("deskNo"));
			}
			if(!TextUtils.isEmpty(getIntent().getStringExtra("deskType"))){
				// deskType must be a numeric string here, because it goes through
				// Integer.parseInt.
				submitOrder.setDeskType(Integer.parseInt(getIntent().getStringExtra("deskType")));
			}
			submitOrder.setRemark(remark);
			submitOrder.setServingId(servingId);
			AppConfig userSettings = new AppConfig();
			submitOrder.setCashUserId(userSettings.getUserId());

			// Desk info is added at index 0, and only when a deskId extra is present.
			if (getIntent().hasExtra("deskId")) {
				GetOrderDetailResultRespMsg.DeskInfo.Builder deskInfo = GetOrderDetailResultRespMsg.DeskInfo.newBuilder();
				deskInfo.setDeskId(getIntent().getStringExtra("deskId"));
				if(!TextUtils.isEmpty(getIntent().getStringExtra("deskType"))){
					deskInfo.setDeskType(Integer.parseInt(getIntent().getStringExtra("deskType")));
				}
				deskInfo.setDeskNo(getIntent().getStringExtra("deskNo"));
				submitOrder.addDeskInfos(0, deskInfo);
			}
			SubmitOrderMsg.SubmitOrder.Builder builder = SubmitOrderMsg.SubmitOrder.newBuilder().setSubmitOrderInfo(submitOrder);
			for (int i = 0; i < list.size(); i++) {
				builder.addDishList(OrderHelper.toProtoDish(list.get(i)));

			}
			CashierClient.send(new GGPMsg(MsgType.SUBMIT_ORDER, builder.build().toByteArray()), new TypedHandler<SubmitOrderRespMsg.SubmitOrderResp>() {
				@Override
				public void onSuccess(SubmitOrderRespMsg.SubmitOrderResp respBean) {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					// On success the order list is told to refresh, along with the tables when a
					// desk was used. One business mode opens the success screen with the summary,
					// total, order number and date; the other goes on to payment. Return codes
					// other than the three checked below only close the dialog.
					if (respBean.getReturnCode() == ReturnCode.SUCCESS) {
						String orderId = respBean.getOrderId();
						Intent intent = new Intent();
						EventBus.getDefault().post(new CommonEvent("com.channelsoft.android.dcb.update_order_list"));
						if (getIntent().hasExtra("deskId")) {
							EventBus.getDefault().post(new CommonEvent("update_table"));
						}
						if (CommonUtils.isBusinessModeNotOne()) {
							LogUtils.debug("zDBug","DishCartActivity-->"+respBean.getOrderId());
							intent.setClass(DishCartActivity.this, TakeOrderSuccessActivity.class);
							intent.putExtra("deskNo", getIntent().getStringExtra("deskNo"));
							intent.putExtra("deskType",getIntent().getStringExtra("deskType"));
							intent.putExtra("totalCount", cartSummary);
							intent.putExtra("totalPrice",totalPrice);
							String ordrNo = respBean.getOrderNo()+"";
							String createDate = respBean.getCreateDate();
							intent.putExtra("orderNo", ordrNo);
							intent.putExtra("orderTime", createDate);
							intent.putExtra("orderId", orderId);
							startActivity(intent);
							finish();
							// finish() does not end this method, so the shared cart is still
							// cleared after the success screen is started.
							GlobalContext.cartList.clear();
						} else {
							payForOrder(orderId);
						}
					} else if (respBean.getReturnCode() == ReturnCode.CREATE_ORDER_ERRO){
						DialogUtils.showToast("创建订单异常");
					} else if (respBean.getReturnCode() == ReturnCode.PARAMETER_IS_NULL){
						DialogUtils.showToast("参数为空");
					} else if (respBean.getReturnCode() == ReturnCode.SAVE_ORDER_FAIL){
						DialogUtils.showToast("保存订单失败");
					}
				}

				@Override
				public void onFailure(int code, String msg) {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					DialogUtils.showToast("提交失败!");
				}
			});
		}
	}

	/**
	 * Clears the shared cart, posts refresh events for the order list and the tables plus a
	 * take-order-success event, then closes the screen.
	 */
	private void onAddDishSuccess() {
		DialogUtils.showShortToast("加菜成功", DishCartActivity.this);
		GlobalContext.cartList.clear();
		EventBus.getDefault().post(new CommonEvent("com.channelsoft.android.dcb.update_order_list"));
		EventBus.getDefault().post(new CommonEvent("update_table"));
		EventBus.getDefault().post(new CommonEvent("take_order_success"));
		finish();
	}

	/**
	 * Seeded in initFootView from the last dish row and replaced by the remark screen's result.
	 * remark and servingId are sent with the order; servingInfo only feeds the footer text.
	 */
	private String remark = "";
	private String servingId = "";
	private String servingInfo = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Remark result: the note, serving id and serving info are copied onto every shared bean.
		// The footer shows "无" only when both servingInfo and the field remark are null;
		// otherwise, for example, servingInfo "A1" and remark "少辣" give "A1 少辣". The local named
		// remark shadows the field, so the field is read as this.remark.
		if (requestCode == 1 && resultCode == 5) {
			remark = data.getStringExtra("note");
			servingId = data.getStringExtra("servingId");
			servingInfo = data.getStringExtra("servingInfo");
			for (MenuDishBean dish: GlobalContext.cartList) {
				dish.setNote(remark);
				dish.setServingInfo(servingInfo);
				dish.setServingId(servingId);
			}

			refreshCart();
			cartAdapter.notifyDataSetChanged();
			if(remarkDetail !=null){
				String remark = (servingInfo == null && this.remark == null) ?
						"无" : ((servingInfo == null ? "" : servingInfo + " ") + this.remark);
				remarkDetail.setText(remark);
			}
		} else if (requestCode == 3 && resultCode == 2){
			refreshCart();
			if (cartAdapter.getState() != 1) {
				footView.setVisibility(View.INVISIBLE);
			}
			cartAdapter.notifyDataSetChanged();
			adjustFootPadding();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The footer is inflated against cart_list for its layout params but not attached to it,
	 * because the adapter places it.
	 */
	private void initFootView() {
		footView = LayoutInflater.from(this).inflate(R.layout.footview_dishcart, cart_list, false);
		cartAdapter.setFooterView(footView);
		remarkDetail = (TextView) footView.findViewById(R.id.remark_detail);
		// The item at index getItemCount()-2 is read as the last dish row, just above the footer.
		// Its note and serving info seed the remark text, and its note and serving id those sent.
		MenuDishBean dish = cartAdapter.getDish(cartAdapter.getItemCount() -2);
		if(dish != null){
			remark = dish.getNote() == null ? "" : dish.getNote();
			servingId = dish.getServingId() == null ? "" : dish.getServingId();
			String remark = (dish.getServingInfo() == null && dish.getNote() == null) ?
					"无" : ((dish.getServingInfo() == null ? "" : dish.getServingInfo() + " ") + dish.getNote());
			remarkDetail.setText(remark);
		}
	}

	/**
	 * Keeps the list at least 250dp tall by padding the footer's top. Posting defers the reading
	 * of the measured height until after the current work on the main thread. Example: a minimum
	 * of 750px and a measured height of 900 with a previous padding of 300 give a list height of
	 * 600 and a new padding of 150.
	 */
	private void adjustFootPadding() {
		if(cartAdapter == null || footView == null || cartAdapter.getState() == 1)return;
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				int minListHeight = ScreenUtils.dpToPx(DishCartActivity.this, 250.0F);
				int footPadding = 0;
				int listHeight = cart_list.getMeasuredHeight() - DishCartActivity.this.footPadding;
				if (listHeight < minListHeight) {
					footPadding = minListHeight - listHeight;
				}
				footView.setPadding(0, footPadding, 0, 0);
				DishCartActivity.this.footPadding = footPadding;
				footView.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Looks up the new order. On a failed lookup nothing is shown, and an unpaid amount of 0 only
	 * shows a toast. A money way of "0" starts union pay; any other value requests a QR code for
	 * the unpaid amount. orderInfo is stored first because qrCodeCallback reads it.
	 */
	private void payForOrder(String orderId) {
		OrderApi.queryOrderDetail(orderId, new OrderDetailResultCallback() {

			@Override
			public void onOrderDetailResult(boolean success, GetOrderDetailResult resultBean) {
				if (success&&resultBean != null&&resultBean.getOrderInfo() != null) {
					orderInfo = resultBean.getOrderInfo();
					if (orderInfo.getUnPayAmount() == 0) {
						DialogUtils.showToast("0元无需收款");
						return;
					}
					if ("0".equals(new AppConfig().getMoneyWay())) {
						OrderHelper.startUnionPay(DishCartActivity.this, orderInfo, loadingDialog, null);
					} else {//扫码支付
						progressDialog = DialogUtils.createLoadingDialog(DishCartActivity.this, "请稍候...", true);
						progressDialog.show();
						OrderApi.payByCsb(orderInfo.getOrderId(), OrderHelper.formatPrice(orderInfo.getUnPayAmount()), qrCodeCallback);
					}
				}

			}
		});
	}
	/**
	 * Must run before payForOrder, which passes qrCodeCallback on. A non-null value is cast to
	 * QrUrlResult and opens the QR payment screen with FLAG_ACTIVITY_CLEAR_TOP, after which this
	 * screen closes and the shared cart is cleared. A null value only shows a toast, and the
	 * dialog is dismissed in both cases.
	 */
	public void initQrCallback() {
		qrCodeCallback = new DataCallback() {

			@Override
			public void onValue(Object value) {
				if (value != null) {
					QrUrlResult qrUrlResult = (QrUrlResult) value;
					Intent intent = PayeeOnlineQRcodeActivity.createIntentWithResult(DishCartActivity.this, OrderHelper.formatPrice(orderInfo.getUnPayAmount()), qrUrlResult);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
					GlobalContext.cartList.clear();
				} else {
					DialogUtils.showShortToast("获取失败", DishCartActivity.this);
				}
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}
		};
	}

	/**
	 * Row-tap callback handed to the adapter; the position is passed on to the garnish editor as
	 * its "position" extra.
	 */
	public interface OnDishClickListener{
		void onDishClick(MenuDishBean dishBean,int position);
	}
}
