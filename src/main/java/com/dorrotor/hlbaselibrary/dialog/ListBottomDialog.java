/*
 * Bottom sheet showing a plain list of strings. Picking a row notifies an optional
 * OnItemSelectListener with the row's position and text, then closes the sheet. The constructor
 * builds the whole view, so the recycler view and adapter exist as soon as the dialog is created.
 */
package com.dorrotor.hlbaselibrary.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ListDialogAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorrotor.hlbaselibrary.R;

import java.util.ArrayList;
import java.util.List;

public class ListBottomDialog extends BottomSheetDialog {

  public List<String> items = new ArrayList<>();

  public RecyclerView recyclerView;

  public BaseQuickAdapter<String, BaseViewHolder> adapter;

  public OnItemSelectListener itemSelectListener;

  public ListBottomDialog(Context context) {
    super(context);
    initView();
  }

  public void initView() {
    setContentView(R.layout.hlbase_dialog_list_bottom);
    setCanceledOnTouchOutside(true);
    recyclerView = findViewById(R.id.recyclerView);
    adapter = new ListDialogAdapter(this, R.layout.hlbase_item_dialog_bottom_list, items);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener((adapter, view, position) -> {
      if (itemSelectListener != null) {
        // The text is looked up by position in items, so items and the adapter's data must stay in
        // step for it to match the tapped row.
        itemSelectListener.onItemSelected(ListBottomDialog.this, position, items.get(position));
      }
      // The sheet closes after every tap, whether or not a listener is set.
      dismiss();
    });
  }

  public interface OnItemSelectListener {
    void onItemSelected(DialogInterface dialog, int position, String entity);
  }

  @Override
  public void setCancelable(boolean flag) {
    super.setCancelable(flag);
  }


}
