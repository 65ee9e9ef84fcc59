/*
 * Carries a company certification submission: the user id, the company data in EntInfoBean, and
 * the ID card of the acting person as an IdCardInfoBean. The caller fills it through setters, and
 * most fields have no getter. EntInfoBean also provides two helpers that turn a picked dictionary
 * entry or an uploaded file into the id it stores.
 */
package com.dorrotor.hlbaselibrary.certification.model.request;

import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import java.io.Serializable;
import java.util.List;

/**
 * Company real-name certification: the company and the ID card of the person acting for it.
 */
public class CompanyCertificationRequest implements Serializable {

    /**
     * A primitive long, so an unset user id is 0 rather than null.
     */
    private long userId;
    private EntInfoBean entInfo;
    /**
     * Only this part has a getter, so the ID card can be read back and filled in after it has been
     * attached.
     */
    private IdCardInfoBean bizIdCardInfo;

    public CompanyCertificationRequest() {
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setEntInfo(EntInfoBean entInfo) {
        this.entInfo = entInfo;
    }

    public IdCardInfoBean getBizIdCardInfo() {
        return bizIdCardInfo;
    }

    public void setBizIdCardInfo(IdCardInfoBean bizIdCardInfo) {
        this.bizIdCardInfo = bizIdCardInfo;
    }

    /**
     * The company: registered and business addresses (area codes), licence, dates in epoch milliseconds.
     */
    public static class EntInfoBean implements Serializable {

        private String name;
        private String creditCode;
        /**
         * entType is an int while getCommitEntType returns text, so the caller converts between
         * them. The "0" that helper gives for no selection becomes type 0.
         */
        private int entType;
        private String licenseImgId;
        private String regCapital;
        /**
         * The dates are boxed Longs, so an unchosen date stays null instead of 0, which would mean
         * the epoch itself.
         */
        private Long foundedDate;
        private Long effectiveDate;
        private Long expiredDate;
        private String legalPersonName;
        private String province;
        private String city;
        private String county;
        private String address;
        private String bizProvince;
        private String bizCity;
        private String bizCounty;
        private String bizAddress;
        private String bizScope;
        /**
         * The setter stores the caller's list itself, not a copy, so later changes to that list
         * show up here.
         */
        private List<String> bizAuthzFileGidList;

        public EntInfoBean() {
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }

        public void setEntType(int entType) {
            this.entType = entType;
        }

        public void setLicenseImgId(String licenseImgId) {
            this.licenseImgId = licenseImgId;
        }

        public void setRegCapital(String regCapital) {
            this.regCapital = regCapital;
        }

        public void setFoundedDate(Long foundedDate) {
            this.foundedDate = foundedDate;
        }

        public void setEffectiveDate(Long effectiveDate) {
            this.effectiveDate = effectiveDate;
        }

        public void setExpiredDate(Long expiredDate) {
            this.expiredDate = expiredDate;
        }

        public void setLegalPersonName(String legalPersonName) {
            this.legalPersonName = legalPersonName;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBizProvince(String bizProvince) {
            this.bizProvince = bizProvince;
        }

        public void setBizCity(String bizCity) {
            this.bizCity = bizCity;
        }

        public void setBizCounty(String bizCounty) {
            this.bizCounty = bizCounty;
        }

        public void setBizAddress(String bizAddress) {
            this.bizAddress = bizAddress;
        }

        public void setBizScope(String bizScope) {
            this.bizScope = bizScope;
        }

        public void setBizAuthzFileGidList(List<String> bizAuthzFileGidList) {
            this.bizAuthzFileGidList = bizAuthzFileGidList;
        }

        /**
         * The code of the chosen company type; parsed as a number by the caller, so "0" when none.
         */
        public String getCommitEntType(DictionaryResult.Dictionary entType) {
            // A null entry and an entry with a null id both give "0". An entry with id "3" returns
            // "3" unchanged, and a non-numeric id is also returned as it is.
            return entType == null || entType.getId() == null ? "0" : entType.getId();
        }

        public String getCommitLicenseImgId(FileResult licence) {
            // Null when no licence file is passed, which leaves licenseImgId null once it is set
            // from this result.
            return licence == null ? null : licence.getId();
        }
    }
}
