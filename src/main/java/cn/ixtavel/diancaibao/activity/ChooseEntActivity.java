/*
 * Shows a list of companies in a RecyclerView, lets the user mark one and returns its short name
 * to the caller. initData builds five entries, creates the adapter with the third one preselected
 * and attaches it. setupListeners then hooks item clicks and the back image, so it must run after
 * initData or the adapter would be null. Both the back image and the hardware back key go through
 * finishWithSelection, which always sets result code 101.
 */
package cn.ixtavel.diancaibao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.adapter.ChooseEntAdapter;
import cn.ixtavel.diancaibao.bean.BossCompanyInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择企业
 */

public class ChooseEntActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private List<BossCompanyInfo> companyList;
    private ChooseEntAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_ent);
        ButterKnife.bind(this);
        initData();
        setupListeners();
    }

    /**
     * Entries are named "测试门店1" to "测试门店5"; only the short name is set.
     */
    private void initData() {
        companyList = new ArrayList<BossCompanyInfo>();
        for (int i =0;i<5;i++){
            BossCompanyInfo info = new BossCompanyInfo();
            info.setShortName("测试门店"+(i+1));
            companyList.add(info);
        }
        setTitle("选择企业");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChooseEntAdapter(companyList);
        // Position 2 is the third entry, "测试门店3".
        adapter.setSelectedPosition(2);
        mRecyclerView.setAdapter(adapter);
    }

    private void setupListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected row does nothing; any other row becomes the single
                // selection.
                if (ChooseEntActivity.this.adapter.getSelectedPosition() != position) {
                    ChooseEntActivity.this.adapter.setSelectedPosition(position);
                }
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys return false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithSelection();
            return true;
        } else {
            return false;
        }
    }
    private void finishWithSelection() {
        Intent intent = new Intent();
        // A negative selected position means nothing is chosen. The intent then goes back with no
        // "data" extra but still with code 101.
        if (adapter.getSelectedPosition() >= 0)
            intent.putExtra("data", (adapter.getItem(adapter.getSelectedPosition())).getShortName());
        setResult(101, intent);
        ChooseEntActivity.this.finish();
    }
}
