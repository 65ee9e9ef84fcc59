/*
 * Fills the individual certification form from a user-detail response. It runs only when the
 * response succeeded and carries personal info with ID-card data; otherwise the form is left
 * untouched. Both ID-card images go into one upload adapter, the front at position 0 and the back
 * at position 1, each with a fixed title. Each coded value is kept as a model field on the
 * activity, as an Address or Dictionary entry, alongside its display text.
 */
package certification.listeners;

import android.view.View;

import com.dorrotor.hlbaselibrary.address.model.Address;
import com.dorrotor.hlbaselibrary.certification.activity.IndividualCertificationActivity;
import com.dorrotor.hlbaselibrary.certification.model.result.DetailUserInfo;
import com.dorrotor.hlbaselibrary.model.result.AddressBean;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.util.ConversionTimeUtil;

import io.reactivex.functions.Consumer;

public class IndividualCertInfoConsumer implements Consumer {
    public final IndividualCertificationActivity activity;

    public IndividualCertInfoConsumer(IndividualCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        // Only the CommonResponse type is checked at runtime; its type argument is erased.
        CommonResponse<DetailUserInfo> commonResponse = (CommonResponse<DetailUserInfo>) o;
        if (commonResponse.codeSuccess() && commonResponse.getData() != null && commonResponse.getData().getPerExtInfo() != null && commonResponse.getData().getPerExtInfo().getIdCardInfo() != null) {
            activity.llIDCardInfo.setVisibility(View.VISIBLE);
            activity.llIDCardFront.setVisibility(View.VISIBLE);
            activity.llIDCardNegative.setVisibility(View.VISIBLE);
            // The personal ID-card data uses the same bean type as the enterprise ID-card block.
            DetailUserInfo.EntExtInfoBean.BizIdCardInfoBean bizIdCardInfoBean = commonResponse.getData().getPerExtInfo().getIdCardInfo();
            activity.frontResult = new FileResult(bizIdCardInfoBean.getFrontImgId(), bizIdCardInfoBean.getFrontImgUrl());
            activity.frontResult.setTitle("（人像）");
            // setData replaces the entry at position 0, so any previous front image is
            // overwritten.
            activity.uploadPicAdapter.setData(0, activity.frontResult);
            activity.cvName.setText(bizIdCardInfoBean.getName());
            activity.cvIDCard.setText(bizIdCardInfoBean.getIdNo());
            // Gender is converted with String.valueOf, so a code of 1 becomes "1"; nation is
            // passed as given.
            activity.genderDictionary = new DictionaryResult.Dictionary(String.valueOf(bizIdCardInfoBean.getGender()), bizIdCardInfoBean.getGender_());
            activity.cvGender.setText(bizIdCardInfoBean.getGender_());
            activity.nationDictionary = new DictionaryResult.Dictionary(bizIdCardInfoBean.getNation(), bizIdCardInfoBean.getNation_());
            activity.cvNation.setText(bizIdCardInfoBean.getNation_());
            activity.cvBirthday.setTag(bizIdCardInfoBean.getBirthDate());
            activity.cvBirthday.setText(ConversionTimeUtil.dateToString(bizIdCardInfoBean.getBirthDate()));
            // The model keeps a code and a name for each level, while the text joins only the
            // three names with no separator.
            activity.address = new Address(new AddressBean(bizIdCardInfoBean.getProvince(), bizIdCardInfoBean.getProvince_()), new AddressBean(bizIdCardInfoBean.getCity(), bizIdCardInfoBean.getCity_()), new AddressBean(bizIdCardInfoBean.getCounty(), bizIdCardInfoBean.getCounty_()));
            activity.cvAddress.setText(bizIdCardInfoBean.getProvince_() + bizIdCardInfoBean.getCity_() + bizIdCardInfoBean.getCounty_());
            activity.cvDetailAddress.setText(bizIdCardInfoBean.getAddress());
            // The back image fills position 1 with its own title, next to the front image at 0.
            activity.backResult = new FileResult(bizIdCardInfoBean.getBackImgId(), bizIdCardInfoBean.getBackImgUrl());
            activity.backResult.setTitle("（国徽）");
            activity.uploadPicAdapter.setData(1, activity.backResult);
            activity.cvIssuingAuthority.setText(bizIdCardInfoBean.getIdIssued());
            // The validity dates are stored raw as tags and shown as formatted text.
            activity.tvDocumentStartTime.setTag(bizIdCardInfoBean.getEffectiveDate());
            activity.tvDocumentEndTime.setTag(bizIdCardInfoBean.getExpiredDate());
            activity.tvDocumentStartTime.setText(ConversionTimeUtil.dateToString(bizIdCardInfoBean.getEffectiveDate()));
            activity.tvDocumentEndTime.setText(ConversionTimeUtil.dateToString(bizIdCardInfoBean.getExpiredDate()));
        }
    }
}
