/*
 * Turns a tap on the right list into the picker's result. It builds a TransportType whose fields
 * depend on the active tab, puts it in the result Intent under extra_result, sets RESULT_OK and
 * finishes the activity.
 */
package app.transport.select.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.model.result.StumpListDictionaryResult;
import com.dorrotor.jpptbaselibrary.activity.TransportTypeSelectActivity;
import com.dorrotor.jpptbaselibrary.model.TransportType;

public class ResultItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    public final com.dorrotor.jpptbaselibrary.activity.TransportTypeSelectActivity activity;

    public ResultItemClickListener(TransportTypeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TransportType transportType = new TransportType();
        // When isActive is true the car tab is showing, so the right items are
        // StumpListDictionaryResult and their code and name fill the car fields with trans code 1.
        // Otherwise they are DictionaryResult.Dictionary entries, whose id and text fill the ship
        // fields with trans code 2.
        if (activity.isActive) {
            // 汽运
            transportType.setTransCode("1");
            transportType.setTransText("车辆运输");
            transportType.setCarCode(((StumpListDictionaryResult) adapter.getItem(position)).getDictCode());
            transportType.setCarText(((StumpListDictionaryResult) adapter.getItem(position)).getDictName());
        } else {
            // 船运
            transportType.setTransCode("2");
            transportType.setTransText("船舶运输");
            transportType.setShipCode(((DictionaryResult.Dictionary) adapter.getItem(position)).getId());
            transportType.setShipText(((DictionaryResult.Dictionary) adapter.getItem(position)).getText());
        }
        Intent intent = new Intent();
        intent.putExtra("extra_result", transportType);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
