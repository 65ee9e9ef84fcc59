/*
 * RxJava consumer for a CommonResponse of RejectShipResult, the type getLatestRejectByName
 * returns, that refills AddShipActivity's form. It acts only on a successful response with data.
 * Then it shows the audit memo in tvTip and keeps the result as shipRequest. It also copies each
 * non-empty file list into its upload adapter and fills the name, type, tonnage and number fields.
 * A failed response or null data changes nothing, so the form stays as it was.
 */
package ship.ui.listener;

import android.view.View;

import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.model.result.FileGroupResult;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.jppt.ship.model.result.RejectShipResult;
import com.dorrotor.jppt.ship.ui.activity.AddShipActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

public class AddShipResponseHandler implements Consumer {
    public final AddShipActivity activity;

    public AddShipResponseHandler(AddShipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        // The generic cast is erased, so only the CommonResponse type is checked here. A different
        // payload type fails later, when getData() is used as a RejectShipResult.
        CommonResponse<RejectShipResult> response = (CommonResponse<RejectShipResult>) o;
        if (response.codeSuccess() && response.getData() != null) {
            activity.tvTip.setVisibility(View.VISIBLE);
            activity.tvTip.setText(response.getData().getApplyAuditMemo());

            //获取上次办理信息
            activity.shipRequest = response.getData();

            //船舶附件
            if (!ListUtil.isEmpty(response.getData().getAttachCertGidUrlList())) {
                List<FileGroupResult> attachCertGidUrlList = response.getData().getAttachCertGidUrlList();
                // Only the first entry is used, because proveAdapter has a single slot 0. It is
                // also stored in attachCert, which ShipVesselCertClickListener checks to choose
                // between preview and picker.
                activity.attachCert = new FileResult(attachCertGidUrlList.get(0).getId(), attachCertGidUrlList.get(0).getUrl());
                activity.proveAdapter.setData(0, activity.attachCert);
            }
            //国籍证书
            if (!ListUtil.isEmpty(response.getData().getNtltCertGidUrlList())) {
                List<FileGroupResult> ntltCertGidUrlList = response.getData().getNtltCertGidUrlList();
                // Entry i goes to adapter slot i, so the server's list order sets the slot order.
                // setData(i, ...) relies on the adapter already having a slot at that index.
                for (int i = 0; i < ntltCertGidUrlList.size(); i++) {
                    FileResult fileResult = new FileResult(ntltCertGidUrlList.get(i).getId(), ntltCertGidUrlList.get(i).getUrl());
                    activity.nationalityAdapter.setData(i, fileResult);
                }
            }
            //所有权证书
            if (!ListUtil.isEmpty(response.getData().getOwnershipCertGidUrlList())) {
                List<FileGroupResult> ownershipCertGidUrlList = response.getData().getOwnershipCertGidUrlList();
                for (int i = 0; i < ownershipCertGidUrlList.size(); i++) {
                    // Same index mapping as the nationality list: for example, a two-entry list
                    // fills ownershipAdapter slots 0 and 1.
                    FileResult fileResult = new FileResult(ownershipCertGidUrlList.get(i).getId(), ownershipCertGidUrlList.get(i).getUrl());
                    activity.ownershipAdapter.setData(i, fileResult);
                }
            }
            //营运证书
            if (!ListUtil.isEmpty(response.getData().getTransCertGidUrlList())) {
                List<FileGroupResult> transCertGidUrlList = response.getData().getTransCertGidUrlList();
                for (int i = 0; i < transCertGidUrlList.size(); i++) {
                    // Same index mapping again, into operationLicenseAdapter.
                    FileResult fileResult = new FileResult(transCertGidUrlList.get(i).getId(), transCertGidUrlList.get(i).getUrl());
                    activity.operationLicenseAdapter.setData(i, fileResult);
                }
            }
            //船舶照片
            if (!ListUtil.isEmpty(response.getData().getVsFileGidUrlList())) {
                List<FileGroupResult> vsFileGidUrlList = response.getData().getVsFileGidUrlList();
                // Only the first photo is kept. vesselFile is what ShipPhotoClickListener checks
                // before previewing and what ShipUploadListener replaces after a new upload.
                activity.vesselFile = new FileResult(vsFileGidUrlList.get(0).getId(), vsFileGidUrlList.get(0).getUrl());
                activity.shipPhotoAdapter.setData(0, activity.vesselFile);
            }

            // Pairs getVesselType() with getVesselType_(). The second value is the same text shown
            // in civShipType below.
            activity.selectedVesselType = new DictionaryResult.Dictionary(response.getData().getVesselType(), response.getData().getVesselType_());

            //船舶名
            activity.civShipName.setText(response.getData().getName());
            //船舶类型
            activity.civShipType.setText(response.getData().getVesselType_());
            //船舶吨位
            activity.civShipWeight.setText(String.valueOf(response.getData().getLoadTon()));
            //船舶编号
            activity.civShipNumber.setText(response.getData().getVesselNo());
        }
    }
}
