/*
 * Home screen that hosts the tables, orders and settings fragments in a ViewPager and keeps three
 * text tabs in step with it. It opens the socket to the saved cashier IP. It listens on EventBus
 * for CommonEvent strings that show or hide the broken-connection bar and refresh orders and
 * tables. The more icon opens SearchOrderActivity and is shown only on the orders tab. Indexes 0,
 * 1 and 2 mean tables, orders and settings in the adapter array, in onClick and in onPageSelected,
 * so all three places must change together.
 */
package cn.ixtavel.diancaibao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.bean.CommonEvent;
import cn.ixtavel.diancaibao.fragment.OrderFragment;
import cn.ixtavel.diancaibao.fragment.SettingFragment;
import cn.ixtavel.diancaibao.fragment.TableFragment;
import cn.ixtavel.diancaibao.socket.SocketService;
import cn.ixtavel.diancaibao.util.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：桌台、订单、设置三个标签
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private TextView tvSocketBrokenTip;
    private ViewPager mainPager;
    private TextView tabTable;
    private TextView tabOrder;
    private TextView tabSetting;

    private TableFragment tableFragment;
    private OrderFragment orderFragment;
    private SettingFragment settingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvSocketBrokenTip = (TextView) findViewById(R.id.tv_socket_broken_tip);
        mainPager = (ViewPager) findViewById(R.id.main_pager);
        tabTable = (TextView) findViewById(R.id.tab_table);
        tabOrder = (TextView) findViewById(R.id.tab_order);
        tabSetting = (TextView) findViewById(R.id.tab_setting);
        for (View v : new View[]{tvSocketBrokenTip, tabTable, tabOrder, tabSetting}) {
            v.setOnClickListener(this);
        }
        backImage.setVisibility(View.GONE);
        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SearchOrderActivity.class));
            }
        });
        tableFragment = new TableFragment();
        orderFragment = new OrderFragment();
        settingFragment = new SettingFragment();
        final Fragment[] tabs = new Fragment[]{tableFragment, orderFragment, settingFragment};
        // With three pages, a limit of two keeps every fragment alive whichever tab is shown, so
        // orderFragment.refresh can be called while another tab is visible.
        mainPager.setOffscreenPageLimit(2);
        mainPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
        mainPager.addOnPageChangeListener(this);
        // ViewPager does not report the initial page to its listeners, so this call sets the
        // selected tab, the title and the more icon for page 0.
        onPageSelected(0);
        // Registered here and unregistered in onDestroy; events posted before this line runs are
        // not received.
        EventBus.getDefault().register(this);
        // 用保存的收银IP建立连接，端口固定；已连接时不会重连
        SocketService.getInstance().open(new AppConfig().getSystemIp(), SocketService.DEFAULT_PORT);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_table:
                // Passing false switches the page without the swipe animation.
                mainPager.setCurrentItem(0, false);
                break;
            case R.id.tab_order:
                mainPager.setCurrentItem(1, false);
                break;
            case R.id.tab_setting:
                mainPager.setCurrentItem(2, false);
                break;
            // The broken-connection tip is also a button that opens the network error details.
            case R.id.tv_socket_broken_tip:
                startActivity(new Intent(this, NetworkErroDetailActivity.class));
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        tabTable.setSelected(position == 0);
        tabOrder.setSelected(position == 1);
        tabSetting.setSelected(position == 2);
        TextView[] tabTexts = new TextView[]{tabTable, tabOrder, tabSetting};
        // The title is taken from the selected tab's text, so renaming a tab label also renames
        // the screen title.
        setTitle(tabTexts[position].getText());
        // 订单页可搜索
        moreImage.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonEvent event) {
        String msg = event.getMsg();
        if ("show_socket_broken_tip".equals(msg)) {
            tvSocketBrokenTip.setVisibility(View.VISIBLE);
        } else if ("hide_socket_broken_tip".equals(msg)) {
            tvSocketBrokenTip.setVisibility(View.GONE);
        } else if ("update_home".equals(msg)) {
            // 桌号显示方式变了，桌台重新加载
            EventBus.getDefault().post(new CommonEvent("update_table"));
        } else if ("com.channelsoft.android.dcb.update_order_list".equals(msg)) {
            orderFragment.refresh();
        } else if ("user_pay_success".equals(msg)) {
            // Does both refreshes at once: the orders page directly and the tables through
            // "update_table".
            orderFragment.refresh();
            EventBus.getDefault().post(new CommonEvent("update_table"));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from keeping a reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
