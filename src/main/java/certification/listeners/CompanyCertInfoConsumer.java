/*
 * Fills the company certification form from a user-detail response. Each value goes to a view, and
 * where the form needs both a code and a label it is also kept as a model field on the activity,
 * such as an Address or a Dictionary entry. Dates go to their views twice: the raw value as the
 * tag and the formatted text for display. Nothing runs unless the response succeeded and carries
 * enterprise info. The ID-card part and the authorization file are filled only when they are
 * present.
 */
package certification.listeners;

import android.view.View;

import com.dorrotor.hlbaselibrary.address.model.Address;
import com.dorrotor.hlbaselibrary.certification.activity.CompanyCertificationActivity;
import com.dorrotor.hlbaselibrary.certification.model.result.DetailUserInfo;
import com.dorrotor.hlbaselibrary.model.result.AddressBean;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.util.ConversionTimeUtil;
import com.dorrotor.hlbaselibrary.util.ListUtil;

import io.reactivex.functions.Consumer;

public class CompanyCertInfoConsumer implements Consumer {
    public final CompanyCertificationActivity activity;

    public CompanyCertInfoConsumer(CompanyCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        // Only the CommonResponse type is checked at runtime; its DetailUserInfo type argument is
        // erased, so a wrong payload fails later, at a getter.
        CommonResponse<DetailUserInfo> response = (CommonResponse<DetailUserInfo>) o;

        // If any check fails, the form stays as it was and no section is shown or changed.
        if (response.codeSuccess() && response.getData() != null && response.getData().getEntExtInfo() != null) {
            // The four sections are shown before any filling, so they stay visible even when the
            // ID-card block below is absent.
            activity.llIDCardInfo.setVisibility(View.VISIBLE);
            activity.llIDCardFront.setVisibility(View.VISIBLE);
            activity.llIDCardNegative.setVisibility(View.VISIBLE);
            activity.llBusinessLicense.setVisibility(View.VISIBLE);
            DetailUserInfo.EntExtInfoBean entExtInfoBean = response.getData().getEntExtInfo();
            // The license image is wrapped as a FileResult of its id and URL and written into
            // adapter slot 0, replacing whatever that slot held.
            activity.businessLicenseFile = new FileResult(entExtInfoBean.getLicenseImgId(), entExtInfoBean.getLicenseImgUrl());
            activity.businessLicenseAdapter.setData(0, activity.businessLicenseFile);
            activity.cvCompanyName.setText(entExtInfoBean.getName());
            activity.cvCreditCode.setText(entExtInfoBean.getCreditCode());
            // The enterprise type becomes a dictionary entry of its code as text plus its label;
            // for example, a code of 2 becomes "2".
            activity.companyType = new DictionaryResult.Dictionary(String.valueOf(entExtInfoBean.getEntType()), entExtInfoBean.getEntType_());
            activity.cvCompanyType.setText(entExtInfoBean.getEntType_());
            // Each address level pairs a code with its name. The display text below joins only the
            // names with no separator, so province "A", city "B" and county "C" show as "ABC".
            activity.companyAddress = new Address(new AddressBean(entExtInfoBean.getProvince(), entExtInfoBean.getProvince_()), new AddressBean(entExtInfoBean.getCity(), entExtInfoBean.getCity_())
                    , new AddressBean(entExtInfoBean.getCounty(), entExtInfoBean.getCounty_()));
            activity.cvCompanyAddress.setText(entExtInfoBean.getProvince_() + entExtInfoBean.getCity_() + entExtInfoBean.getCounty_());
            activity.cvCompanyDetailAddress.setText(entExtInfoBean.getAddress());
            // The business address is built the same way from the biz-prefixed fields and is kept
            // separate from the registered address.
            activity.actualAddress = new Address(new AddressBean(entExtInfoBean.getBizProvince(), entExtInfoBean.getBizProvince_()), new AddressBean(entExtInfoBean.getBizCity(), entExtInfoBean.getBizCity_())
                    , new AddressBean(entExtInfoBean.getBizCounty(), entExtInfoBean.getBizCounty_()));
            activity.cvActualAddress.setText(entExtInfoBean.getBizProvince_() + entExtInfoBean.getBizCity_() + entExtInfoBean.getBizCounty_());
            activity.cvActualDetailAddress.setText(entExtInfoBean.getBizAddress());
            activity.cvLegalPerson.setText(entExtInfoBean.getLegalPersonName());
            // The tags hold the raw date values, while the text shows the form produced by
            // ConversionTimeUtil.dateToString.
            activity.tvCompanyStartTime.setTag(entExtInfoBean.getEffectiveDate());
            activity.tvCompanyEndTime.setTag(entExtInfoBean.getExpiredDate());
            activity.tvCompanyStartTime.setText(ConversionTimeUtil.dateToString(entExtInfoBean.getEffectiveDate()));
            activity.tvCompanyEndTime.setText(ConversionTimeUtil.dateToString(entExtInfoBean.getExpiredDate()));
            activity.cvCapital.setText(entExtInfoBean.getRegCapital());
            // The founded date goes through Long.valueOf before formatting, and the same Long
            // value is stored as the tag.
            activity.cvEstablishTime.setText(ConversionTimeUtil.dateToString(Long.valueOf(entExtInfoBean.getFoundedDate())));
            activity.cvEstablishTime.setTag(Long.valueOf(entExtInfoBean.getFoundedDate()));
            activity.cvRange.setText(entExtInfoBean.getBizScope());
            // Without ID-card info, the holder fields keep their previous values, while the name
            // and ID number below are still written.
            if (entExtInfoBean.getBizIdCardInfo() != null) {
                DetailUserInfo.EntExtInfoBean.BizIdCardInfoBean bizIdCardInfoBean = entExtInfoBean.getBizIdCardInfo();
                activity.idCardFrontFile = new FileResult(bizIdCardInfoBean.getFrontImgId(), bizIdCardInfoBean.getFrontImgUrl());
                // The front image gets a fixed title suffix and fills slot 0 of the ID-card
                // adapter.
                activity.idCardFrontFile.setTitle("（人像）");
                activity.idCardAdapter.setData(0, activity.idCardFrontFile);
                // Gender is converted with String.valueOf, so a code of 1 becomes "1"; nation is
                // passed as given.
                activity.gender = new DictionaryResult.Dictionary(String.valueOf(bizIdCardInfoBean.getGender()), bizIdCardInfoBean.getGender_());
                activity.cvGender.setText(bizIdCardInfoBean.getGender_());
                activity.nation = new DictionaryResult.Dictionary(bizIdCardInfoBean.getNation(), bizIdCardInfoBean.getNation_());
                activity.cvNation.setText(bizIdCardInfoBean.getNation_());
                activity.cvBirthday.setTag(bizIdCardInfoBean.getBirthDate());
                activity.cvBirthday.setText(ConversionTimeUtil.dateToString(bizIdCardInfoBean.getBirthDate()));
                activity.idCardAddress = new Address(new AddressBean(bizIdCardInfoBean.getProvince(), bizIdCardInfoBean.getProvince_()), new AddressBean(bizIdCardInfoBean.getCity(), bizIdCardInfoBean.getCity_()), new AddressBean(bizIdCardInfoBean.getCounty(), bizIdCardInfoBean.getCounty_()));
                activity.cvAddress.setText(bizIdCardInfoBean.getProvince_() + bizIdCardInfoBean.getCity_() + bizIdCardInfoBean.getCounty_());
                activity.cvDetailAddress.setText(bizIdCardInfoBean.getAddress());
                activity.cvIssuingAuthority.setText(bizIdCardInfoBean.getIdIssued());

                // The document validity dates follow the same pattern as the company dates: raw
                // tag, formatted text.
                activity.tvDocumentStartTime.setTag(bizIdCardInfoBean.getEffectiveDate());
                activity.tvDocumentEndTime.setTag(bizIdCardInfoBean.getExpiredDate());
                activity.tvDocumentStartTime.setText(ConversionTimeUtil.dateToString(bizIdCardInfoBean.getEffectiveDate()));
                activity.tvDocumentEndTime.setText(ConversionTimeUtil.dateToString(bizIdCardInfoBean.getExpiredDate()));


            }
            // The name and ID number come from the enterprise record itself, not from the ID-card
            // block.
            activity.cvName.setText(entExtInfoBean.getBizName());
            activity.cvIDCard.setText(entExtInfoBean.getBizIdNo());
            // Only the first authorization file is used and any further entries are ignored; an
            // empty list leaves the warrant slot untouched.
            if (!ListUtil.isEmpty(entExtInfoBean.getBizAuthzFileGidUrlList())) {

                activity.warrantFile = new FileResult(entExtInfoBean.getBizAuthzFileGidUrlList().get(0).getId(), entExtInfoBean.getBizAuthzFileGidUrlList().get(0).getUrl());
                activity.warrantAdapter.setData(0, activity.warrantFile);

            }
        }
    }
}
