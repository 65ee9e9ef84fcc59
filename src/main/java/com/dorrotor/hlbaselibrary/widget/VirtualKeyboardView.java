/*
 * Builds a three-column numeric keypad as a RecyclerView of twelve KeyBoardItem entries shown by a
 * KeyBoardAdapter, exposing the adapter and item list for callers to attach click handling.
 */
package com.dorrotor.hlbaselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.adapter.KeyBoardAdapter;
import com.dorrotor.hlbaselibrary.model.KeyBoardItem;

import java.util.ArrayList;

public class VirtualKeyboardView extends RelativeLayout {

    public Context context;
    public ArrayList<KeyBoardItem> items;
    public KeyBoardAdapter adapter;
    public RecyclerView recyclerView;

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflated without a parent, so layout params are given explicitly when it is added below.
        View view = View.inflate(context, R.layout.hlbase_layout_virtual_keyboard, null);
        items = new ArrayList<>();
        recyclerView = view.findViewById(R.id.rv_key);

        // Positions 1 to 12 become keys 1 to 9, an empty key, 0 and another empty key, so with
        // three columns the last row reads blank, 0, blank.
        for (int i = 1; i < 13; i++) {
            KeyBoardItem item = new KeyBoardItem();
            if (i < 10) {
                item.setTextName(String.valueOf(i));
            } else if (i == 10) {
                item.setTextName("");
            } else if (i == 11) {
                item.setTextName("0");
            } else {
                item.setTextName("");
            }
            items.add(item);
        }

        adapter = new KeyBoardAdapter(R.layout.hlbase_grid_item_virtual_keyboard, items);
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
        recyclerView.addItemDecoration(new GridSpace(1, 3));
        recyclerView.setAdapter(adapter);

        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    }

    public KeyBoardAdapter getKeyBoardAdapter() {
        return adapter;
    }

    /**
     * Returns the same list that was passed to the adapter, not a copy.
     */
    public ArrayList<KeyBoardItem> getKeyBoardItems() {
        return items;
    }
}
