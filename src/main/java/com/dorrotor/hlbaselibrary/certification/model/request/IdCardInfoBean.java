/*
 * Holds the ID card part of a certification. The company request uses it for the acting person and
 * the personal request for the individual. The caller fills it through setters; the getCommit
 * helpers turn a picked dictionary entry or an uploaded file into the value its field stores, and
 * pass null through.
 */
package com.dorrotor.hlbaselibrary.certification.model.request;

import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import java.io.Serializable;
import java.util.List;

/**
 * ID card data sent with a certification; dates are epoch milliseconds, region fields are area codes.
 */
public class IdCardInfoBean implements Serializable {

    private String name;
    private String idNo;
    /**
     * Boxed types let an unchosen gender or date stay null rather than 0.
     */
    private Integer gender;
    private String nation;
    private Long birthDate;
    private String province;
    private String city;
    private String county;
    private String address;
    private String idIssued;
    private Long effectiveDate;
    private Long expiredDate;
    private String frontImgId;
    private String backImgId;
    /**
     * The setter keeps the caller's list itself, not a copy.
     */
    private List<String> faceVerifiedGidList;

    public IdCardInfoBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setBirthDate(Long birthDate) {
        this.birthDate = birthDate;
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

    public void setIdIssued(String idIssued) {
        this.idIssued = idIssued;
    }

    public void setEffectiveDate(Long effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public void setExpiredDate(Long expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setFrontImgId(String frontImgId) {
        this.frontImgId = frontImgId;
    }

    public void setBackImgId(String backImgId) {
        this.backImgId = backImgId;
    }

    public void setFaceVerifiedGidList(List<String> faceVerifiedGidList) {
        this.faceVerifiedGidList = faceVerifiedGidList;
    }

    /**
     * This helper, getCommitBackImgId and getCommitNation are null-safe on the argument only. An
     * entry whose id is null also yields null.
     */
    public String getCommitFrontImgId(FileResult file) {
        return file == null ? null : file.getId();
    }

    public String getCommitBackImgId(FileResult file) {
        return file == null ? null : file.getId();
    }

    public String getCommitNation(DictionaryResult.Dictionary nation) {
        return nation == null ? null : nation.getId();
    }

    /**
     * The gender code of the chosen entry, or null when none is chosen or its id is not a number.
     */
    public Integer getCommmitGender(DictionaryResult.Dictionary gender) {
        if (gender == null) {
            return null;
        }
        try {
            // Integer.valueOf throws NumberFormatException for a null or non-numeric id, and both
            // cases are caught below. For example, "1" gives 1, while "M" or a null id gives null.
            return Integer.valueOf(gender.getId());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
