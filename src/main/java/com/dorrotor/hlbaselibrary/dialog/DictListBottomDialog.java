/*
 * Bottom-sheet list of dictionary entries. After the parent class sets up its adapter, initAdapter
 * adds a divider decoration between the recycler view's rows.
 */
package com.dorrotor.hlbaselibrary.dialog;

import android.content.Context;

import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.util.DividerItemDecoration;

public class DictListBottomDialog extends ListBottomDialogX<DictionaryResult.Dictionary> {
  public DictListBottomDialog(Context context) {
    super(context);
  }

  @Override public void initAdapter() {
    super.initAdapter();
    recyclerView.addItemDecoration(new DividerItemDecoration());
  }
}
