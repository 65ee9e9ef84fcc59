/*
 * Data holder for a ship application that failed audit, adding audit and application fields plus
 * per-category file groups on top of every field of AddShipRequest. Because it extends
 * AddShipRequest, an instance can be passed wherever that request type is expected. Each accessor
 * reads or writes its public field directly, so access through a getter and access to the field
 * see the same state. Several values come in pairs, where a trailing-underscore String field sits
 * beside a field of the same base name, such as applyStatus (int) and applyStatus_ (String).
 */
package com.dorrotor.jppt.ship.model.result;

import com.dorrotor.hlbaselibrary.model.result.FileGroupResult;
import com.dorrotor.jppt.ship.model.request.AddShipRequest;

import java.util.List;

public class RejectShipResult extends AddShipRequest {

    public String applyAuditDttm;
    public String applyAuditMemo;
    public String applyAuditUid;
    public String applyDttm;
    public String applyId;
    /**
     * Boxed Integer, so it stays null until set, unlike applyStatus below.
     */
    public Integer applyOperateType;
    public String applyOperateType_;
    /**
     * Primitive int, so an instance that has not been set reads 0, never null.
     */
    public int applyStatus;
    public String applyStatus_;
    public String applyUid;
    public String vesselType_;
    /**
     * The five file-group lists start as null and hold whatever reference the setters receive. The
     * setters assign without copying, so later changes to a passed list show through the getters.
     */
    public List<FileGroupResult> attachCertGidUrlList;
    public List<FileGroupResult> ntltCertGidUrlList;
    public List<FileGroupResult> ownershipCertGidUrlList;
    public List<FileGroupResult> transCertGidUrlList;
    public List<FileGroupResult> vsFileGidUrlList;

    public String getApplyAuditDttm() {
        return applyAuditDttm;
    }

    public String getApplyAuditMemo() {
        return applyAuditMemo;
    }

    public String getApplyAuditUid() {
        return applyAuditUid;
    }

    public String getApplyDttm() {
        return applyDttm;
    }

    public String getApplyId() {
        return applyId;
    }

    public Integer getApplyOperateType() {
        return applyOperateType;
    }

    public String getApplyOperateType_() {
        return applyOperateType_;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getApplyStatus_() {
        return applyStatus_;
    }

    public String getApplyUid() {
        return applyUid;
    }

    public List<FileGroupResult> getAttachCertGidUrlList() {
        return attachCertGidUrlList;
    }

    public List<FileGroupResult> getNtltCertGidUrlList() {
        return ntltCertGidUrlList;
    }

    public List<FileGroupResult> getOwnershipCertGidUrlList() {
        return ownershipCertGidUrlList;
    }

    public List<FileGroupResult> getTransCertGidUrlList() {
        return transCertGidUrlList;
    }

    public String getVesselType_() {
        return vesselType_;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that mutate it change this object's
     * state.
     */
    public List<FileGroupResult> getVsFileGidUrlList() {
        return vsFileGidUrlList;
    }

    public void setApplyAuditDttm(String applyAuditDttm) {
        this.applyAuditDttm = applyAuditDttm;
    }

    public void setApplyAuditMemo(String applyAuditMemo) {
        this.applyAuditMemo = applyAuditMemo;
    }

    public void setApplyAuditUid(String applyAuditUid) {
        this.applyAuditUid = applyAuditUid;
    }

    public void setApplyDttm(String applyDttm) {
        this.applyDttm = applyDttm;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setApplyOperateType(Integer applyOperateType) {
        this.applyOperateType = applyOperateType;
    }

    public void setApplyOperateType_(String applyOperateType_) {
        this.applyOperateType_ = applyOperateType_;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApplyStatus_(String applyStatus_) {
        this.applyStatus_ = applyStatus_;
    }

    public void setApplyUid(String applyUid) {
        this.applyUid = applyUid;
    }

    /**
     * Stores the caller's list reference as is; passing null clears the category.
     */
    public void setAttachCertGidUrlList(List<FileGroupResult> attachCertGidUrlList) {
        this.attachCertGidUrlList = attachCertGidUrlList;
    }

    public void setNtltCertGidUrlList(List<FileGroupResult> ntltCertGidUrlList) {
        this.ntltCertGidUrlList = ntltCertGidUrlList;
    }

    public void setOwnershipCertGidUrlList(List<FileGroupResult> ownershipCertGidUrlList) {
        this.ownershipCertGidUrlList = ownershipCertGidUrlList;
    }

    public void setTransCertGidUrlList(List<FileGroupResult> transCertGidUrlList) {
        this.transCertGidUrlList = transCertGidUrlList;
    }

    public void setVesselType_(String vesselType_) {
        this.vesselType_ = vesselType_;
    }

    public void setVsFileGidUrlList(List<FileGroupResult> vsFileGidUrlList) {
        this.vsFileGidUrlList = vsFileGidUrlList;
    }
}
