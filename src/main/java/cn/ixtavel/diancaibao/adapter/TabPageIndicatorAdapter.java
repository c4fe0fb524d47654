/*
 * Supplies a ViewPager with ready-made page views, each either a GridView or a RecyclerView,
 * titled by the menu group at the same index. Pages are added to the container when shown and
 * removed when destroyed. Because instantiateItem returns the view itself, isViewFromObject can
 * match by identity. groups must have an entry for every item index.
 */
package cn.ixtavel.diancaibao.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.ixtavel.diancaibao.bean.MenuGroupBean;

import java.util.List;

public class TabPageIndicatorAdapter<T> extends PagerAdapter {

  private List<MenuGroupBean> groups;
  private List<T> items;
  private Context context;

  public TabPageIndicatorAdapter(Context ct, List<MenuGroupBean> gr, List<T> array) {
    this.items = array;
    this.context = ct;
    this.groups = gr;
  }

  @Override public CharSequence getPageTitle(int position) {
    return groups.get(position).getName();
  }

  @Override public int getCount() {
    // A null item list yields no pages.
    return items != null ? items.size() : 0;
  }

  /**
   * Any item that is not a GridView is cast to RecyclerView, so an item of another type fails
   * here.
   */
  @Override public Object instantiateItem(ViewGroup container, int position) {
    if (items.get(position) instanceof GridView) {
      ((ViewPager) container).addView((GridView) items.get(position));
    } else {
      ((ViewPager) container).addView((RecyclerView) items.get(position));
    }
    return items.get(position);
  }

  @Override public void destroyItem(ViewGroup container, int position, Object view) {
    ((ViewPager) container).removeView(((View) view));
  }

  public MenuGroupBean getGroup(int pos) {
    return groups.get(pos);
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
