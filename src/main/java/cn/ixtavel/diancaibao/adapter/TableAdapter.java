/*
 * Shows desks as a list of names with a check icon, and a tap on a name toggles that desk between
 * status 1000, which shows the icon, and 1004. After each toggle the whole data list is scanned.
 * The optional FlagCallback is then told whether every desk now has status 1000.
 */
package cn.ixtavel.diancaibao.adapter;

import android.view.View;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.bean.DeskInfo;
import cn.ixtavel.diancaibao.callback.FlagCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TableAdapter extends BaseQuickAdapter{

  private List<DeskInfo> desks;
  private FlagCallback selectAllListener;

  protected TableAdapter() {
    super(0);
  }

  @Override protected void convert(BaseViewHolder helper, Object item) {
    bindTable(helper, (DeskInfo) item);
  }

  protected void bindTable(final BaseViewHolder holder, final DeskInfo desk) {
    // The position is captured at bind time and used later by the click, so it refers to the row
    // the holder had when it was bound.
    final int position = holder.getAdapterPosition();
    holder.setText(R.id.tv_table_name, desk.getDeskNo())
        .setVisible(R.id.iv_table_select, desk.getStatus() == 1000);
    holder.getView(R.id.tv_table_name).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        desks = mData;
        desks.get(position).setStatus(desk.getStatus() == 1000
            ? 1004 : 1000);
        // The visibility is set from the status after it is toggled, so the check icon shows the
        // state after the click.
        holder.setVisible(R.id.iv_table_select, desk.getStatus() == 1000);
        updateSelectAll();
      }
    });
  }

  private void updateSelectAll() {
    if (selectAllListener == null) {
      return;
    }
    // An empty list reports true, since no desk fails the check.
    int size = desks.size();
    for (int index = 0; index < size; index++) {
      if (desks.get(index).getStatus() != 1000) {
        selectAllListener.onResult(false);
        return;
      }
    }
    selectAllListener.onResult(true);
  }
}
