/*
 * Shows a list of titled items in a bottom sheet, reports a tap on an enabled item to
 * itemListener, and then closes. The constructor inflates the layout and builds the adapter over
 * the items list. setItems later swaps that list in both the field and the adapter. selectedItem
 * only changes how rows are labelled.
 */
package com.dorrotor.hlbaselibrary.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dialog.picture.item.TitledItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorrotor.hlbaselibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部上拉列表式弹窗
 */
public class ListBottomDialogX<T extends TitledItem> extends BottomSheetDialog {

  /**
   * The click handler reads this by position, so it must stay the same list the adapter renders.
   */
  public List<T> items = new ArrayList<>();
  public BaseQuickAdapter<T, BaseViewHolder> adapter;
  public ItemSelectListener itemListener;
  public RecyclerView recyclerView;
  public T selectedItem;

  public ListBottomDialogX(Context context) {
    super(context);
    setContentView(R.layout.hlbase_dialog_list_bottom);
    setCanceledOnTouchOutside(true);
    recyclerView = findViewById(R.id.recyclerView);
    initAdapter();
  }


  public void initAdapter() {
    // When selectedItem is set, every row whose title equals its title gets the "(已选)" suffix.
    // Matching is by title text, so two items with the same title are both marked.
    adapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.hlbase_item_dialog_bottom_list, items) {
      @Override
      public void convert(BaseViewHolder helper, T item) {
        if (selectedItem != null) {
          helper.setText(R.id.dialog_list_text, item.getTitle() + (selectedItem.getTitle().equals(item.getTitle()) ? "(已选)" : ""));
        } else {
          helper.setText(R.id.dialog_list_text, item.getTitle());
        }
        // Disabled items are still listed but drawn in the disabled colour.
        helper.setTextColor(R.id.dialog_list_text, item.isDisabled() ? ContextCompat.getColor(mContext, R.color.disabledFontColor) : ContextCompat.getColor(mContext, R.color.label_text));

      }
    };
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on a disabled row, or any tap when no listener is set, does nothing and leaves the
        // dialog open.
        if (itemListener != null && !items.get(position).isDisabled()) {
          itemListener.onItemSelected(ListBottomDialogX.this, position, items.get(position));
          dismiss();
        }
      }
    });
  }

  /**
   * 设置条目数据
   */
  public void setItems(List<T> items) {
    // Both the field and the adapter data must refer to the new list. Otherwise onItemClick would
    // look up new positions in the old list.
    this.items = items;
    adapter.setNewData(items);
    adapter.notifyDataSetChanged();
  }


  @Override
  public void setCancelable(boolean cancelable) {
    super.setCancelable(cancelable);
  }


  public interface ItemSelectListener {
    void onItemSelected(DialogInterface dialog, int position, TitledItem item);
  }
}
