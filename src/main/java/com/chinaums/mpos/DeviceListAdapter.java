/*
 * Backs a single-choice list of discovered Bluetooth devices. addDevice merges scan results by
 * address, toggleSelection changes the chosen row, and getView renders each item with a checkbox
 * and its name or address. The device whose address matches the saved driver identifier is
 * preselected when it first appears, and getSelectedItem exposes the current choice.
 */
package com.chinaums.mpos;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.LinkedList;

public class DeviceListAdapter extends BaseAdapter {
  private LinkedList<BluetoothDeviceItem> items = new LinkedList<BluetoothDeviceItem>();
  private LayoutInflater inflater;
  private String driverIdentifier;

  private BluetoothDeviceItem selectedItem;

  public DeviceListAdapter(Context context) {
    inflater = LayoutInflater.from(context);
    // Read once at construction, so a driver saved later does not affect preselection in this
    // adapter.
    driverIdentifier = AppSettings.getDriverInfo().driverIdentifier;
  }

  public void clear() {
    if (items != null) {
      items.removeAll(items);
    }
    selectedItem = null;
    notifyDataSetChanged();
  }

  /**
   * Deduplicates by address and expects non-null names, as fromBluetoothDevice provides; a known
   * address with the same name changes nothing and skips the refresh, a new name renames the
   * stored item, and a new address is appended.
   */
  public void addDevice(BluetoothDeviceItem o) {
    boolean orgData = false;
    boolean isDataExist = false;
    for (BluetoothDeviceItem orgDevice : items) {
      if (orgDevice.address.equals(o.address)) {
        isDataExist = true;
        orgData = orgDevice.name.equals(o.name) ? true : false;
        if (!orgData) {
          orgDevice.name = o.name;
        }
        break;
      }
    }
    if (!isDataExist) {
      // 与已保存的驱动标识地址相同的设备默认选中
      if (selectedItem == null && StringUtils.equals(driverIdentifier, o.address)) {
        selectedItem = o;
        o.selected = true;
      }
      items.add(o);
    }
    if (!orgData) {
      notifyDataSetChanged();
    }
  }

  /**
   * Walks the list counting positions; the tapped row flips and every other row is cleared, so at
   * most one stays selected, and tapping the selected row leaves none.
   */
  public void toggleSelection(int position) {
    int i = 0;
    for (BluetoothDeviceItem dt : items) {
      if (i == position) {
        if (dt.selected) {
          dt.selected = false;
          selectedItem = null;
        } else {
          dt.selected = true;
          selectedItem = dt;
        }
      } else {
        dt.selected = false;
      }
      i++;
    }
    notifyDataSetChanged();
  }

  public BluetoothDeviceItem getSelectedItem() {
    return selectedItem;
  }

  class ViewHolder {
    CheckBox checkBox;
    TextView nameView;

    private ViewHolder() {
    }
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Rows are recycled; the ViewHolder kept in the tag saves repeated findViewById calls.
    if (convertView == null) {
      convertView = createView(position);
    }
    bindView(convertView, position);
    return convertView;
  }

  private View createView(int position) {
    View view = inflater.inflate(R.layout.umsmpospi_device_list_item, null);
    ViewHolder holder = new ViewHolder();
    holder.checkBox = (CheckBox) view.findViewById(R.id.check_box);
    holder.nameView = (TextView) view.findViewById(R.id.name);
    view.setTag(holder);
    return view;
  }

  private void bindView(View view, int position) {
    BluetoothDeviceItem dt = (BluetoothDeviceItem) getItem(position);
    ViewHolder holder = (ViewHolder) view.getTag();
    holder.checkBox.setChecked(dt.selected);
    // Devices with no name show their address instead.
    if (TextUtils.isEmpty(dt.name)) {
      holder.nameView.setText(dt.address);
    } else {
      holder.nameView.setText(dt.name);
    }
  }
}
