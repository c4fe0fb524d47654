/*
 * Fills a sectioned list of tables, built on BaseQNSectionQuickAdapter with a table item layout
 * and a section header layout. convert sends table items to bindDeskItem and convertHead sends
 * header items to bindHeader. bindDeskItem colors each table by its status code and fills its top
 * line with the first order's number or the first reservation's start time. It also shows a room
 * label depending on the desk type.
 */
package cn.ixtavel.diancaibao.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.adapter.base.BaseQNSectionQuickAdapter;
import cn.ixtavel.diancaibao.bean.DeskGroupInfoBean;
import cn.ixtavel.diancaibao.bean.DeskInfo;
import cn.ixtavel.diancaibao.bean.DeskOrderInfo;
import cn.ixtavel.diancaibao.bean.DeskReserveInfo;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeTableAdapter extends BaseQNSectionQuickAdapter<DeskGroupInfoBean> {
    /**
     * Used only to resolve color resources while binding.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, DeskGroupInfoBean item) {
        bindDeskItem(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DeskGroupInfoBean item) {
        bindHeader(helper, item);

    }

    /**
     * Passes the table item layout, the header layout and the data list to the base class.
     */
    public HomeTableAdapter(Context context, List<DeskGroupInfoBean> data) {
        super(R.layout.home_table, R.layout.table_item_head, data);
        this.context = context;
    }

    protected void bindDeskItem(BaseViewHolder helper, DeskGroupInfoBean item) {
        // The table data is held in the item's t field; header items use header instead.
        DeskInfo goodsInfo = item.t;
        helper.setText(R.id.tv_name, goodsInfo.getDeskNo());
        // The capacity text is the count followed by a fixed suffix, so 4 gives "4人桌".
        helper.setText(R.id.tv_type, goodsInfo.getCount() + "人桌");
        // Only statuses 1000, 1001 and 1004 restyle the row; any other status leaves the colors
        // and top views as a recycled holder last set them.
        if (1000 == goodsInfo.getStatus()) {
            helper.setVisible(R.id.ll_top, false);
            helper.setGone(R.id.img_top, false);
            helper.setVisible(R.id.iv_order_status, false);
            helper.setBackgroundRes(R.id.rl_table, R.color.white);
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.bg_86));
            helper.setTextColor(R.id.tv_type, context.getResources().getColor(R.color.bg_56));
            helper.setTextColor(R.id.desk_type_tv, context.getResources().getColor(R.color.bg_56));
        } else if (1001 == goodsInfo.getStatus()) {
            helper.setVisible(R.id.ll_top, true);
            helper.setGone(R.id.img_top, false);
            // The paid icon follows only the first order's pay flag and is shown when it equals
            // "01"; with no orders the icon keeps its previous state.
            if(goodsInfo.getOrderInfoList()!=null&&goodsInfo.getOrderInfoList().size()>0){
                if("01".equals(((DeskOrderInfo) goodsInfo.getOrderInfoList().get(0)).getPayFlag())){
                    helper.setVisible(R.id.iv_order_status, true);
                }else{
                    helper.setVisible(R.id.iv_order_status, false);
                }
            }

            if(goodsInfo.getOrderInfoList()!=null&&goodsInfo.getOrderInfoList().size()>0){
                // Shows the first order's number after a fixed prefix.
                helper.setText(R.id.tv_top,"单号："+((DeskOrderInfo) goodsInfo.getOrderInfoList().get(0)).getOrderNo());
            }

            helper.setBackgroundRes(R.id.rl_table, R.color.bg_table_red);
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_type, context.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.desk_type_tv, context.getResources().getColor(R.color.white));
        } else if (1004 == goodsInfo.getStatus()) {
            helper.setVisible(R.id.ll_top, true);
            helper.setGone(R.id.img_top, true);
            if(goodsInfo.getReservationList()!=null&&goodsInfo.getReservationList().size()>0){
                // Shows the first reservation's start time from character index 11 onward.
                helper.setText(R.id.tv_top,((DeskReserveInfo) goodsInfo.getReservationList().get(0)).getStartTime().substring(11));
            }

            helper.setVisible(R.id.iv_order_status, false);
            helper.setImageResource(R.id.img_top, R.mipmap.img_table_top);
            helper.setBackgroundRes(R.id.rl_table, R.color.bg_table_blue);
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_type, context.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_top, context.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.desk_type_tv, context.getResources().getColor(R.color.white));
        }
        // The room label is shown only when the desk type equals "1"; TextUtils.equals treats a
        // null desk type as unequal.
        if (TextUtils.equals(goodsInfo.getDeskType(), "1")) {
            helper.setVisible(R.id.desk_type_tv, true);
            helper.setText(R.id.desk_type_tv, "包间");
        } else {
            helper.setVisible(R.id.desk_type_tv, false);
        }
    }

    protected void bindHeader(BaseViewHolder helper, DeskGroupInfoBean item) {
        // The section title is the item's header text.
        helper.setText(R.id.tv_group, item.header);
    }
}
