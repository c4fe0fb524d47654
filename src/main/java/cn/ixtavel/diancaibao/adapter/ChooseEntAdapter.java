/*
 * Shows companies by short name, with a check mark on the row whose index equals selectedPosition.
 * The start value of -1 marks no row. setSelectedPosition redraws the whole list, so the previous
 * mark is cleared.
 */
package cn.ixtavel.diancaibao.adapter;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.adapter.base.BaseQNQuickAdapter;
import cn.ixtavel.diancaibao.bean.BossCompanyInfo;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * List of companies to pick from; the row at the selected position shows the check mark.
 */
public class ChooseEntAdapter extends BaseQNQuickAdapter<BossCompanyInfo> {
    private int selectedPosition = -1;

    public ChooseEntAdapter(List<BossCompanyInfo> data) {
        super(R.layout.item_choose_ent, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BossCompanyInfo item) {
        helper.setText(R.id.tv_ent_name, item.getShortName());
        // Subtracting the header layout count turns the adapter position into an index in the
        // data, so added headers do not shift the mark.
        helper.setImageResource(R.id.iv_ent_select, helper.getAdapterPosition() - getHeaderLayoutCount() == selectedPosition
                ? R.mipmap.is_choosed : R.mipmap.is_not_choosed);
    }
}
