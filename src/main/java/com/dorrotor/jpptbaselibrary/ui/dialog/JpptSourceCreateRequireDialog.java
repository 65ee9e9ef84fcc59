/*
 * Bottom dialog that collects a date range and a cargo type, plus a vehicle length in the vehicle
 * app, for publishing a source. onCreateView presets both dates to the current time, builds one
 * picker per date, and fills three-column single-choice grids from DictHelper dictionaries. The
 * running app's package name decides whether vehicle types with lengths or ship types alone are
 * shown. The picker callbacks write startTime, endTime and the labels, and these fields are public
 * so other code can read the chosen range.
 */
package com.dorrotor.jpptbaselibrary.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.TimePickerView;

import com.blankj.utilcode.util.AppUtils;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult.Dictionary;
import com.dorrotor.hlbaselibrary.util.DictHelper;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.R2;
import com.dorrotor.jpptbaselibrary.ui.adapter.JpptBaseCargoRequireAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 货源发布要求过滤
 */
public class JpptSourceCreateRequireDialog extends DialogFragment implements View.OnClickListener {
    private Activity activity;
    /**
     * Epoch milliseconds, both set to the moment onCreateView runs and then replaced by picker
     * selections.
     */
    public long startTime = 0, endTime = 0;
    @BindView(R2.id.dateFrom)
    public TextView dateFrom;
    @BindView(R2.id.dateTo)
    public TextView dateTo;
    TimePickerView fromPicker;
    TimePickerView toPicker;
    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
    @BindView(R2.id.carTypeRecycler)
    RecyclerView carTypeRecycler;
    @BindView(R2.id.carLengthTip)
    TextView carLengthTip;
    @BindView(R2.id.carLengthRecycler)
    RecyclerView carLengthRecycler;
    private JpptBaseCargoRequireAdapter carTypeAdapter, carLengthAdapter;
    private Unbinder unbinder;
    /**
     * The inflated root is kept as a field and returned from onCreateView.
     */
    private View rootView;

    /**
     * An empty public constructor is needed so the fragment manager can recreate the dialog.
     */
    public JpptSourceCreateRequireDialog() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, because the layout is inflated and the grids are laid out
        // with this reference.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = LayoutInflater.from(activity).inflate(R.layout.jpptbase_dialog_filter, container, false);
        // The annotated fields stay null until this bind call, so every view access must come
        // after it.
        unbinder = ButterKnife.bind(this, rootView);

        // set and now hold the same current moment, which gives both pickers today as their
        // starting wheel position.
        Calendar set = Calendar.getInstance(Locale.getDefault());
        Calendar now = Calendar.getInstance(Locale.getDefault());
        now.set(Calendar.YEAR, set.get(Calendar.YEAR));
        Calendar calendarS = Calendar.getInstance();
        // Both pickers limit selection to the same fixed first and last day.
        calendarS.set(2000, Calendar.JANUARY, 1);
        Calendar calendarE = Calendar.getInstance();
        calendarE.set(2100, Calendar.DECEMBER, 31);
        // The range starts as a single day, with start and end equal, so the labels already show a
        // date before any pick.
        startTime = set.getTimeInMillis();
        dateFrom.setText(dateFormat.format(new Date(startTime)));
        endTime = now.getTimeInMillis();
        dateTo.setText(dateFormat.format(new Date(endTime)));
        // 时间选择器配置（2：时间选择类型）
        PickerOptions fromOptions = new PickerOptions(2);
        fromOptions.context = getContext();
        // Each pick updates both the public time field and its label, so the two always agree.
        fromOptions.timeSelectListener = (date, v) -> {
            startTime = date.getTime();
            dateFrom.setText(dateFormat.format(date));
        };
        fromOptions.isDialog = true;
        fromOptions.date = set;
        fromOptions.startDate = calendarS;
        fromOptions.endDate = calendarE;
        fromOptions.type = new boolean[]{true, true, true, false, false, false};
        fromOptions.isCenterLabel = false;
        fromOptions.dividerColor = getResources().getColor(R.color.colorPrimary);
        fromPicker = new TimePickerView(fromOptions);
        // Styling must follow construction, because it changes the dialog that TimePickerView
        // creates from isDialog.
        applyPickerStyle(fromPicker);

        PickerOptions toOptions = new PickerOptions(2);
        toOptions.context = getContext();
        toOptions.timeSelectListener = (date, v) -> {
            endTime = date.getTime();
            dateTo.setText(dateFormat.format(date));
        };
        toOptions.isDialog = true;
        toOptions.date = now;
        toOptions.startDate = calendarS;
        toOptions.endDate = calendarE;
        toOptions.type = new boolean[]{true, true, true, false, false, false};
        toOptions.isCenterLabel = false;
        toOptions.dividerColor = getResources().getColor(R.color.colorPrimary);
        toPicker = new TimePickerView(toOptions);
        applyPickerStyle(toPicker);

        // The vehicle build gets vehicle types and lengths in three-column grids. Every other
        // build gets ship types only, and the length row is hidden.
        if (AppUtils.getAppPackageName().equals("com.dorrotor.jppt.vehicle")) {
            carTypeRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
            ((SimpleItemAnimator) carTypeRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            List<Dictionary> carTypeItems = DictHelper.getInstance().get("MtMatchVehicleType").getItems();
            carTypeItems.add(0, new Dictionary("", "不限"));
            // Single choice with the "不限" row preselected, so getSelectedItem has a row to return
            // when the dialog is confirmed.
            carTypeAdapter = new JpptBaseCargoRequireAdapter(carTypeItems);
            carTypeAdapter.multiChoice = false;
            carTypeAdapter.chooseItem(0);
            carTypeRecycler.setAdapter(carTypeAdapter);

            carLengthRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
            ((SimpleItemAnimator) carLengthRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            List<Dictionary> carLengthItems = DictHelper.getInstance().get("MtVehicleLengthType").getItems();
            carLengthItems.add(0, new Dictionary("", "不限"));
            carLengthAdapter = new JpptBaseCargoRequireAdapter(carLengthItems);
            carLengthAdapter.multiChoice = false;
            carLengthAdapter.chooseItem(0);
            carLengthRecycler.setAdapter(carLengthAdapter);
        } else {
            carTypeRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
            ((SimpleItemAnimator) carTypeRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            List<Dictionary> carTypeItems = DictHelper.getInstance().get("MtMatchShipType").getItems();
            carTypeItems.add(0, new Dictionary("", "不限"));
            carTypeAdapter = new JpptBaseCargoRequireAdapter(carTypeItems);
            carTypeAdapter.multiChoice = false;
            carTypeAdapter.chooseItem(0);
            carTypeRecycler.setAdapter(carTypeAdapter);

            carLengthTip.setVisibility(View.GONE);
            carLengthRecycler.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Docks the picker's dialog at the bottom at full width, with a slide animation and a 0.1 dim.
     * Nothing changes when the picker has no dialog.
     */
    private void applyPickerStyle(TimePickerView mPickerView) {
        //设置弹出动画
        Dialog mDialog = mPickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mPickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Besides confirm, taps on the two date labels arrive here through the ButterKnife binding and
     * open the matching picker.
     */
    @OnClick({R2.id.sure, R2.id.dateFrom, R2.id.dateTo})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sure) {
            Dictionary carType = carTypeAdapter.getSelectedItem();
            Dictionary carLength = carLengthAdapter != null ? carLengthAdapter.getSelectedItem() : null;
            dismiss();
        } else if (id == R.id.dateFrom) {
            fromPicker.show();
        } else if (id == R.id.dateTo) {
            toPicker.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. This must run once per created view, matching the bind in
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        // getDialog is used without a null check, so this code relies on the fragment being shown
        // as a dialog. The window fills the screen, is anchored at the bottom, and has a
        // transparent background so the layout's own shape shows.
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));//设置对话框背景为透明

        wl.gravity = Gravity.BOTTOM;
        //调整全屏显示
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(wl);
    }

}
