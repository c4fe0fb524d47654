/*
 * Binds a sectioned list of desks. Header entries show the group name through convertHead; desk
 * entries show the desk number and a seat count. One selected index, -1 for none, gets the checked
 * background and white text, which overrides the status colouring. Other desks get line_dd when
 * their status is 1001 and the normal background otherwise.
 */
package cn.ixtavel.diancaibao.adapter;

import android.content.Context;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.adapter.base.BaseQNSectionQuickAdapter;
import cn.ixtavel.diancaibao.bean.DeskGroupInfoBean;
import cn.ixtavel.diancaibao.bean.DeskInfo;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Sectioned grid of desks to seat an order at: headers show the group name, rows the desk; a desk
 * in use (status 1001) is greyed and the selected desk is highlighted.
 */
public class DeskAdapter extends BaseQNSectionQuickAdapter<DeskGroupInfoBean> {
    private Context context;
    private int selectedPosition = -1;

    public DeskAdapter(Context context, List<DeskGroupInfoBean> data) {
        super(R.layout.item_desk, R.layout.table_item_head, data);
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskGroupInfoBean item) {
        DeskInfo desk = item.t;
        helper.setText(R.id.tv_desk_name, desk.getDeskNo());
        // For a desk with a count of 4, this shows "4人桌".
        helper.setText(R.id.tv_desk_count, desk.getCount() + "人桌");
        // The index counts data entries after the header layouts, and section header entries take
        // positions in the data too. selectedPosition must therefore be counted over the same
        // list, headers included.
        if (helper.getAdapterPosition() - getHeaderLayoutCount() == selectedPosition) {
            helper.setBackgroundRes(R.id.rl_desk, R.drawable.bg_textview_reason_check);
            helper.setTextColor(R.id.tv_desk_name, context.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_desk_count, context.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.rl_desk, 1001 == desk.getStatus() ? R.color.line_dd : R.drawable.bg_textview_reason);
            helper.setTextColor(R.id.tv_desk_name, context.getResources().getColor(R.color.bg_56));
            helper.setTextColor(R.id.tv_desk_count, context.getResources().getColor(R.color.bg_95));
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DeskGroupInfoBean item) {
        helper.setText(R.id.tv_group, item.header);
    }
}
