/*
 * Applies the result of recognizing a business-license picture to the company certification form.
 * On success it puts the pending license file into the first list slot, shows the section and
 * copies the recognized text fields. Dates and the address are applied only when the recognized
 * values are usable, and the company type only when its text matches an entry in the activity's
 * type list. On failure it shows the response's error message and drops the pending file, hiding
 * the section.
 */
package certification.listeners;

import android.text.TextUtils;
import android.view.View;

import com.dorrotor.hlbaselibrary.address.model.Address;
import com.dorrotor.hlbaselibrary.certification.activity.CompanyCertificationActivity;
import com.dorrotor.hlbaselibrary.model.result.AddressBean;
import com.dorrotor.hlbaselibrary.model.result.BusinessLicensePicResult;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.util.ConversionTimeUtil;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.functions.Consumer;

public class CompanyLicenseConsumer implements Consumer {
    public final CompanyCertificationActivity activity;

    public CompanyLicenseConsumer(CompanyCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        // Only the CommonResponse type is checked at runtime; the type argument is erased.
        CommonResponse<BusinessLicensePicResult> commonResponse = (CommonResponse<BusinessLicensePicResult>) o;
        // The progress bar is stopped before the branch, so it closes on both success and failure.
        ProgressDialogManager.stopProgressBar();
        if (commonResponse.codeSuccess() && commonResponse.getData() != null) {
            // businessLicenseFile is written into slot 0 of the list, and only that row is
            // redrawn.
            activity.businessLicenseList.set(0, activity.businessLicenseFile);
            activity.businessLicenseAdapter.notifyItemChanged(0);
            activity.llBusinessLicense.setVisibility(View.VISIBLE);
            BusinessLicensePicResult picResult = commonResponse.getData();
            activity.cvCompanyName.setText(picResult.getCompanyName());
            activity.cvCreditCode.setText(picResult.getScnShow());
            activity.cvLegalPerson.setText(picResult.getLegalName());
            activity.cvCompanyDetailAddress.setText(picResult.getVillage());
            activity.cvCapital.setText(picResult.getRegistCapital());
            activity.cvRange.setText(picResult.getBusinessScope());
            // A null or non-positive start date leaves the existing start and establishment dates
            // as they were. A positive one fills both, so the license start date also serves as
            // the establishment date.
            if (picResult.getStartDate() != null && picResult.getStartDate() > 0) {
                activity.tvCompanyStartTime.setText(ConversionTimeUtil.dateToString(picResult.getStartDate()));
                activity.tvCompanyStartTime.setTag(picResult.getStartDate());
                activity.cvEstablishTime.setText(ConversionTimeUtil.dateToString(picResult.getStartDate()));
                activity.cvEstablishTime.setTag(picResult.getStartDate());

            }
            // The end date likewise changes only for a positive value.
            if (picResult.getValidDate() != null && picResult.getValidDate() > 0) {
                activity.tvCompanyEndTime.setText(ConversionTimeUtil.dateToString(picResult.getValidDate()));
                activity.tvCompanyEndTime.setTag(picResult.getValidDate());
            }
            // All six parts, three names and three codes, must be non-empty; if any one is empty,
            // the address text is cleared instead.
            if (!TextUtils.isEmpty(picResult.getProvince()) && !TextUtils.isEmpty(picResult.getCity()) && !TextUtils.isEmpty(picResult.getCounty())
                    && !TextUtils.isEmpty(picResult.getProvinceCode()) && !TextUtils.isEmpty(picResult.getCityCode()) && !TextUtils.isEmpty(picResult.getCountyCode())
            ) {
                activity.cvCompanyAddress.setText(picResult.getProvince() + picResult.getCity() + picResult.getCounty());
                // An address model that is already set is kept, even though the text is replaced
                // by the recognized names.
                if (activity.companyAddress == null) {
                    activity.companyAddress = new Address(new AddressBean(picResult.getProvinceCode(), picResult.getProvince()), new AddressBean(picResult.getCityCode(), picResult.getCity()), new AddressBean(picResult.getCountyCode(), picResult.getCounty()));
                }
            } else {
                // Only the text is cleared; companyAddress keeps whatever it held.
                activity.cvCompanyAddress.setText("");
            }
            // The type is matched by exact text against the dictionary labels. The first match
            // sets both the text and the model, and the return ends the method there. With no
            // match, nothing changes; with an empty type or type list, the text is cleared.
            if (!TextUtils.isEmpty(picResult.getType()) && !ListUtil.isEmpty(activity.entTypes)) {
                for (DictionaryResult.Dictionary dictionary : activity.entTypes) {
                    if (picResult.getType().equals(dictionary.getText())) {
                        activity.cvCompanyType.setText(picResult.getType());
                        activity.companyType = dictionary;
                        return;
                    }
                }

            } else {
                activity.cvCompanyType.setText("");
            }
        } else {
            CompanyCertificationActivity.showActivityToast(activity, commonResponse.getErrorMessage());
            activity.llBusinessLicense.setVisibility(View.GONE);
            activity.businessLicenseFile = null;
        }
    }
}
