/*
 * Lists search results as rows that show the dish name and a chosen or not-chosen mark read from
 * GlobalContext.cartList. Tapping a row toggles the dish in that shared cart and sets its cart
 * count to one or zero. It then redraws the rows and calls the activity's RefreshListener so other
 * views follow. From the constructor, only the activity, the list and the refresh callback are
 * kept.
 */
package cn.ixtavel.diancaibao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.activity.ChooseDishesActivity;
import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.bean.MenuDishBean;
import cn.ixtavel.diancaibao.callback.MenuDishCallback;
import cn.ixtavel.diancaibao.popup.DishSearchPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results to choose several dishes at once: a tap puts the dish in the cart with one unit,
 * or takes it out again, and marks the row as chosen or not. The keyword is not highlighted.
 */
public class BatchChoiceSearchAdapter extends BaseAdapter {
    private Activity activity;
    private List<MenuDishBean> dishes;
    private ChooseDishesActivity.RefreshListener callback;

    public BatchChoiceSearchAdapter(Activity activity, List<MenuDishBean> dishes, MenuDishCallback listener,
                                    ChooseDishesActivity.RefreshListener callback, View anchor, ListView listView,
                                    DishSearchPopup pop, boolean showDetails) {
        this.activity = activity;
        // A null list becomes an empty one here, but setSearchResult stores its argument as it is,
        // which is why getCount still checks for null.
        this.dishes = dishes == null ? new ArrayList<MenuDishBean>() : dishes;
        this.callback = callback;
    }

    public void setSearchResult(List<MenuDishBean> dishes, String searchKeyword) {
        // The keyword is not used, and notifyDataSetChanged is not called here.
        this.dishes = dishes;
    }

    @Override
    public int getCount() {
        return dishes == null ? 0 : dishes.size();
    }

    @Override
    public Object getItem(int position) {
        return dishes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_listview_search, null);
        }
        final MenuDishBean dish = dishes.get(position);
        ((TextView) convertView.findViewById(R.id.dish_name)).setText(dish.getName());
        // Membership uses List.contains, so it depends on MenuDishBean equality. The value is
        // captured for this bind, and the click below toggles based on it.
        final boolean chosen = GlobalContext.cartList.contains(dish);
        ((ImageView) convertView.findViewById(R.id.img_ischoice)).setImageResource(chosen ? R.mipmap.is_choosed : R.mipmap.is_not_choosed);
        // The listener is set again on every bind; otherwise a recycled row would act on the dish
        // it showed before.
        convertView.findViewById(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chosen) {
                    GlobalContext.cartList.remove(dish);
                    dish.setCount_in_cart(0);
                } else {
                    dish.setCount_in_cart(1);
                    GlobalContext.cartList.add(dish);
                }
                // Redrawing rebinds every row, which refreshes each captured chosen flag before
                // the next tap.
                notifyDataSetChanged();
                callback.onRefresh();
            }
        });
        return convertView;
    }
}
