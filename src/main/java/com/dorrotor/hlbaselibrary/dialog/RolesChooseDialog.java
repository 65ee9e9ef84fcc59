/*
 * A centred dialog fragment that lists role strings passed to newInstance and hands the tapped
 * position and string to a listener. The title and the array travel as arguments. onCreateView
 * binds the views, reads the arguments and builds the list. onStart sizes the window to two thirds
 * of the screen width. The listener is a public field the caller sets, and a tap never dismisses
 * the dialog. The view bindings are released in onDestroyView.
 */
package com.dorrotor.hlbaselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.dialog.RolesChooseAdapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.itemdecoration.DividerItemTopDecoration;

import java.util.ArrayList;
import java.util.Arrays;

public class RolesChooseDialog extends DialogFragment {
    public BaseQuickAdapter<String, BaseViewHolder> adapter;
    public Context context;
    public String[] roles;
    @BindView(R2.id.tvTitle)
    public TextView tvTitle;
    @BindView(R2.id.rvRecyclerView)
    public RecyclerView rvRecyclerView;
    public String title;
    public Unbinder unbinder;
    public RoleSelectListener listener;

    /**
     * Stores the title and roles in the arguments bundle under the keys "title" and "strings",
     * which onCreateView reads back, so they survive fragment recreation.
     */
    public static RolesChooseDialog newInstance(String title, String... strings) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("strings", strings);
        bundle.putString("title", title);
        RolesChooseDialog rolesChooseDialog = new RolesChooseDialog();

        rolesChooseDialog.setArguments(bundle);
        return rolesChooseDialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.hlbase_dialog_roles_choose, container, false);

        // Binding must happen before tvTitle and rvRecyclerView are used below. The returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // With no arguments bundle, roles falls back to an empty array.
        roles = getArguments() != null ? getArguments().getStringArray("strings") : new String[0];
        title = getArguments().getString("title");
        tvTitle.setText(title);
        rvRecyclerView.addItemDecoration(new DividerItemTopDecoration());
        // The adapter gets an ArrayList copy of roles, while the click handler indexes the roles
        // array. Both keep the same order, so an adapter position is also an array index.
        adapter = new RolesChooseAdapter(this, R.layout.hlbase_item_dialog_bottom_list, new ArrayList<>(Arrays.asList(roles)));
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRecyclerView.setAdapter(adapter);
        // Taps are ignored when no listener is set. Closing the dialog is left to the listener.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            if (listener == null) {
                return;
            }
            String value = roles[position];
            listener.onRoleSelected(this, position, value);
        });
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the view may never have been bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference taken in onAttach.
        if (context != null) {
            context = null;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // For example, a screen 1080 pixels wide gives a dialog 720 pixels wide, and the
            // height follows the content.
            layoutParams.width = (ScreenUtils.getScreenWidth() * 2) / 3;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            // Replaces the window's default background with a transparent one, so only the
            // inflated layout is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }

    /**
     * Receives the chosen role (position and its text).
     */
    public interface RoleSelectListener{
        void onRoleSelected(DialogFragment dialogFragment, int index, String s);
    }
}
