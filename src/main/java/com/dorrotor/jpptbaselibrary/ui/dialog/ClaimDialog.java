/*
 * Bottom-sheet filter dialog that collects a transport mode, one or more vehicle or ship types,
 * vehicle lengths and an optional date range, then reports them to listener. Each option grid is a
 * JpptBaseCargoRequireAdapter filled from a DictHelper dictionary with a "不限" (any) row put first
 * and preselected. Choosing a transport mode swaps the type grid and shows or hides the length
 * grid, and the running app's package name decides the starting grids. The constructor flags are
 * written in onSaveInstanceState and read back in onCreateView, so an instance the system
 * recreates through the no-arg constructor keeps them. onAttach must run before onCreateView,
 * because inflation and the grid layouts use the stored activity.
 */
package com.dorrotor.jpptbaselibrary.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.blankj.utilcode.util.ToastUtils;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult.Dictionary;
import com.dorrotor.hlbaselibrary.util.DialogHelper;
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
 * 筛选
 */
public class ClaimDialog extends DialogFragment implements View.OnClickListener {
    private Activity activity;
    private boolean showTimeSelector = false;
    /**
     * Epoch milliseconds of the chosen range ends. 0 means nothing has been picked yet; the
     * selectors treat it that way, and onConfirm receives it unchanged.
     */
    private long startTime = 0, endTime = 0;
    @BindView(R2.id.llTimeSelector)
    View timeSelectorParent;
    @BindView(R2.id.dateFrom)
    TextView dateFrom;
    @BindView(R2.id.dateTo)
    TextView dateTo;
    TimePickerView fromPicker;
    TimePickerView toPicker;
    /**
     * Labels show month and day only, two digits each, so the year never appears on the date
     * buttons.
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");

    @BindView(R2.id.tipTransport)
    TextView tipTransport;
    @BindView(R2.id.transportRecycler)
    RecyclerView transportRecycler;
    @BindView(R2.id.carTypeRecycler)
    RecyclerView carTypeRecycler;
    @BindView(R2.id.carLengthTip)
    TextView carLengthTip;
    @BindView(R2.id.carLengthRecycler)
    RecyclerView carLengthRecycler;
    @BindView(R2.id.tip)
    TextView tip;
    /**
     * transportAdapter stays null when hideTransport is set, and carLengthAdapter stays null in
     * the ship app. onClick checks both for null.
     */
    private JpptBaseCargoRequireAdapter transportAdapter, carTypeAdapter, carLengthAdapter;

    // 是否支持车型多选
    private boolean multiSelect;
    private boolean hideTransport;
    private Unbinder unbinder;
    private float dimAmount;

    /**
     * @param showTimeSelector 是否支持时间选择
     * @param multiSelect      是否支持车型多选
     * @param dimAmount        背景灰度
     */
    public ClaimDialog(final boolean showTimeSelector, boolean hideTransport, final boolean multiSelect, float dimAmount) {
        super();
        this.showTimeSelector = showTimeSelector;
        this.multiSelect = multiSelect;
        this.hideTransport = hideTransport;
        this.dimAmount = dimAmount;
    }

    /**
     * Defaults: no date row, transport grid shown, multi-select types and lengths, and a light 0.1
     * background dim.
     */
    public ClaimDialog() {
        this(false, false, true, 0.1f);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreateView reads, or a recreated dialog falls back to
        // the no-arg defaults.
        outState.putBoolean("claim_showTimeSelector", showTimeSelector);
        outState.putBoolean("claim_hideTransport", hideTransport);
        outState.putBoolean("claim_multiSelect", multiSelect);
        outState.putFloat("claim_dimAmount", dimAmount);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; any other Context fails this cast with ClassCastException.
        activity = (Activity) context;
    }

    public interface ConfirmListener {
        /**
         * 确认过滤条件回调
         *
         * @param selected         运输方式
         * @param selectCarTypes   选中的车型
         * @param selectCarLengths 选中的车长
         * @param reportBeginDate  开始时间
         * @param reportEndDate    结束时间
         */
        void onConfirm(Dictionary selected, List<Dictionary> selectCarTypes, List<Dictionary> selectCarLengths, long reportBeginDate, long reportEndDate);
    }

    /**
     * Public and set by the caller; confirming calls it directly, so it has to be assigned before
     * the dialog is confirmed.
     */
    public ConfirmListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A restore only happens after recreation. Each lookup falls back to the current field
        // value when its key is absent.
        if (savedInstanceState != null) {
            showTimeSelector = savedInstanceState.getBoolean("claim_showTimeSelector", showTimeSelector);
            hideTransport = savedInstanceState.getBoolean("claim_hideTransport", hideTransport);
            multiSelect = savedInstanceState.getBoolean("claim_multiSelect", multiSelect);
            dimAmount = savedInstanceState.getFloat("claim_dimAmount", dimAmount);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.jpptbase_dialog_claim, container, false);
        // Fills the @BindView fields through ClaimDialog_ViewBinding; no view field may be used
        // before this call.
        unbinder = ButterKnife.bind(this, view);
        if (hideTransport) {
            transportRecycler.setVisibility(View.GONE);
            tipTransport.setVisibility(View.GONE);
        } else {
            // Four chips per row, so for example 6 transport modes fill 2 rows. Change animations
            // are turned off so that a selection rebinds a chip without a cross-fade.
            transportRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
            ((SimpleItemAnimator) transportRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            transportAdapter = new JpptBaseCargoRequireAdapter(DictHelper.getInstance().get("MtTransportType").getItems());
            // Transport is single choice, and the first mode is preselected, so a confirm always
            // carries a mode.
            transportAdapter.multiChoice = false;
            transportAdapter.chooseItem(0);
            transportRecycler.setAdapter(transportAdapter);
            // Position 0 switches to the vehicle-type dictionary and brings the length grid back,
            // reset to its first row. Position 1 switches to ship types and hides the lengths. Any
            // other position leaves the grids unchanged. Each branch builds a new type adapter so
            // the previous selection is dropped.
            transportAdapter.selectListener = position -> {
                if (position == 0) {

                    List<Dictionary> carTypeItems = DictHelper.getInstance().get("MtMatchVehicleType").getItems();
                    carTypeItems.add(0, new Dictionary("", "不限"));

                    carTypeAdapter = new JpptBaseCargoRequireAdapter(carTypeItems);
                    carTypeAdapter.multiChoice = multiSelect;
                    carTypeRecycler.setAdapter(carTypeAdapter);
                    carTypeAdapter.chooseItem(0);

                    tip.setText("车型");

                    carLengthTip.setVisibility(View.VISIBLE);
                    carLengthRecycler.setVisibility(View.VISIBLE);
                    // Resets the length grid to its first row each time vehicle transport is
                    // chosen again.
                    carLengthAdapter.chooseItem(0);
                    carLengthAdapter.notifyDataSetChanged();
                } else if (position == 1) {
                    List<Dictionary> carTypeItems = DictHelper.getInstance().get("MtMatchShipType").getItems();
                    carTypeItems.add(0, new Dictionary("", "不限"));
                    carTypeAdapter = new JpptBaseCargoRequireAdapter(carTypeItems);
                    carTypeAdapter.multiChoice = multiSelect;
                    carTypeRecycler.setAdapter(carTypeAdapter);
                    carTypeAdapter.chooseItem(0);
                    tip.setText("船型");

                    carLengthTip.setVisibility(View.GONE);
                    carLengthRecycler.setVisibility(View.GONE);
                    // Lengths are hidden for ship transport, and -1 is passed so that no length
                    // row is chosen.
                    carLengthAdapter.chooseItem(-1);
                }
            };
        }

        // Every app except the ship build gets a length grid. The ship build hides it and labels
        // the type grid "船型" instead.
        if (!AppUtils.getAppPackageName().equals("com.dorrotor.jppt.ship")) {
            carLengthRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
            ((SimpleItemAnimator) carLengthRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            List<Dictionary> carLengthItems = DictHelper.getInstance().get("MtVehicleLengthType").getItems();
            carLengthItems.add(0, new Dictionary("", "不限"));
            carLengthAdapter = new JpptBaseCargoRequireAdapter(carLengthItems);
            carLengthAdapter.multiChoice = multiSelect;
            carLengthAdapter.chooseItem(0);
            carLengthRecycler.setAdapter(carLengthAdapter);
        } else {
            tip.setText("船型");
            carLengthTip.setVisibility(View.GONE);
            carLengthRecycler.setVisibility(View.GONE);
        }

        carTypeRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        ((SimpleItemAnimator) carTypeRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        {
            // The type grid starts from the ship-type or vehicle-type dictionary, decided by the
            // same package-name check as the length grid above.
            List<Dictionary> carTypeItems = DictHelper.getInstance().get(AppUtils.getAppPackageName().equals("com.dorrotor.jppt.ship") ? "MtMatchShipType" : "MtMatchVehicleType").getItems();
            carTypeItems.add(0, new Dictionary("", "不限"));
            carTypeAdapter = new JpptBaseCargoRequireAdapter(carTypeItems);
            carTypeAdapter.multiChoice = multiSelect;
            carTypeAdapter.chooseItem(0);
            carTypeRecycler.setAdapter(carTypeAdapter);
        }

        // The pickers are only built when the date row is shown, so fromPicker and toPicker stay
        // null otherwise.
        timeSelectorParent.setVisibility(showTimeSelector ? View.VISIBLE : View.GONE);
        if (showTimeSelector) {
            Calendar set = Calendar.getInstance(Locale.getDefault());
            Calendar now = Calendar.getInstance(Locale.getDefault());
            now.set(Calendar.YEAR, set.get(Calendar.YEAR));
            Calendar calendarS = Calendar.getInstance();
            // Both pickers limit selection to the same fixed first and last day.
            calendarS.set(2000, Calendar.JANUARY, 1);
            Calendar calendarE = Calendar.getInstance();
            calendarE.set(2100, Calendar.DECEMBER, 31);
            // The labels start as "不限", matching startTime and endTime of 0, until a date is
            // picked.
            dateFrom.setText("不限");
            dateTo.setText("不限");
            // 时间选择器配置（2：时间选择类型）
            PickerOptions fromOptions = new PickerOptions(2);
            fromOptions.context = getContext();
            fromOptions.timeSelectListener = this::onStartTimeSelect;
            fromOptions.isDialog = true;
            fromOptions.date = set;
            fromOptions.startDate = calendarS;
            fromOptions.endDate = calendarE;
            // The flags in order are year, month, day, hour, minute and second, so only the date
            // wheels are shown.
            fromOptions.type = new boolean[]{true, true, true, false, false, false};
            fromOptions.isCenterLabel = false;
            fromOptions.dividerColor = getResources().getColor(R.color.colorPrimary);
            fromPicker = new TimePickerView(fromOptions);
            // Styling has to follow construction, because it changes the dialog that
            // TimePickerView builds from isDialog.
            applyPickerStyle(fromPicker);

            PickerOptions toOptions = new PickerOptions(2);
            toOptions.context = getContext();
            toOptions.timeSelectListener = this::onEndTimeSelect;
            toOptions.isDialog = true;
            toOptions.date = now;
            toOptions.startDate = calendarS;
            toOptions.endDate = calendarE;
            toOptions.type = new boolean[]{true, true, true, false, false, false};
            toOptions.isCenterLabel = false;
            toOptions.dividerColor = getResources().getColor(R.color.colorPrimary);
            toPicker = new TimePickerView(toOptions);
            applyPickerStyle(toPicker);

            // Each label opens its own picker, and the picker's callback writes the matching time
            // field.
            dateFrom.setOnClickListener(v -> fromPicker.show());
            dateTo.setOnClickListener(v -> toPicker.show());
        }

        return view;
    }

    /**
     * A start later than a chosen end is rejected with a toast and leaves startTime unchanged. For
     * example, with endTime 5000 a pick of 6000 is refused. While endTime is 0, any start is
     * accepted.
     */
    public void onStartTimeSelect(Date date, View v) {
        if (endTime != 0 && date.getTime() > endTime) {
            ToastUtils.showShort("开始时间必须小于结束时间");
            return;
        }
        startTime = date.getTime();
        dateFrom.setText(dateFormat.format(date));
    }

    /**
     * The mirror of onStartTimeSelect: an end earlier than a chosen start is refused, and any end
     * is accepted while startTime is 0.
     */
    public void onEndTimeSelect(Date date, View v) {
        if (startTime != 0 && date.getTime() < startTime) {
            ToastUtils.showShort("结束时间必须大于开始时间");
            return;
        }
        endTime = date.getTime();
        dateTo.setText(dateFormat.format(date));
    }

    /**
     * Docks a picker's own dialog along the bottom edge at full width, with a slide animation and
     * a 0.1 dim. Nothing changes when the picker has no dialog.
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
            // Zero side margins plus MATCH_PARENT make the picker content span the whole width of
            // its dialog.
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
     * Both buttons dismiss the dialog, and only the confirm button reports. Missing grids are
     * reported as null, and unpicked dates are reported as 0.
     */
    @OnClick({R2.id.tvCancel, R2.id.sure})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sure) {
            listener.onConfirm(transportAdapter != null ? transportAdapter.getSelectedItem() : null,
                    carTypeAdapter != null ? carTypeAdapter.getChosenItems() : null,
                    carLengthAdapter != null ? carLengthAdapter.getChosenItems() : null,
                    startTime, endTime);
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView. This runs once per created view,
        // because a second unbind on the same binding throws.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the bottom placement is applied again after the dialog returns
        // to the foreground.
        DialogHelper.setShowAtBottom(getDialog());
    }

    @Override
    public void onStart() {
        // The window size, background and dim are set in onStart, after the dialog window exists.
        // The transparent background lets the layout's own shape show through, and the dim comes
        // from the constructor argument or restored state.
        super.onStart();
        Dialog dialog = getDialog();

        if (null != dialog) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(dimAmount);
        }
    }
}
