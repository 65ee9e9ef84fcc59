/*
 * Holds one ship record as public fields paired with plain getters and setters, so callers can
 * read or write state either way and both reach the same fields. Five lists of FileGroupResult
 * carry the document groups attached to the ship. The nested static classes each describe the gid,
 * id and url triple shown in the sample for a list entry, but the lists themselves are typed to
 * FileGroupResult. A separate expand flag sits beside the record data and has its own accessor
 * pair.
 */
package com.dorrotor.jppt.ship.model;

import com.dorrotor.hlbaselibrary.model.result.FileGroupResult;

import java.util.List;

/**
 * 船舶信息实体
 *
 */

public class Ship {
    /**
     * attachCertGidUrlList : [{"gid":"自己账号的gid","id":"tFileNode的id","url":"链接地址"}]
     * loadTon : 1500
     * ntltCertGidUrlList : []
     * ownershipCertGidUrlList : []
     * transCertGidUrlList : []
     * vesselOwnerId : 调用用户接口返回的id
     * vesselType : 800
     * vesselType_ : 船舶-内河干散货船
     * vsFileGidUrlList : []
     */

    public List<FileGroupResult> attachCertGidUrlList;
    /**
     * A primitive double, so a ship built without a load value reads 0.0 rather than null.
     */
    public double loadTon;
    public String name;
    public List<FileGroupResult> ntltCertGidUrlList;
    public List<FileGroupResult> ownershipCertGidUrlList;
    public List<FileGroupResult> transCertGidUrlList;
    public String vesselId;
    public String vesselNo;
    public String vesselOwnerId;
    /**
     * Held as a String even though the sample value is numeric, so any comparison against a type
     * code is a text comparison.
     */
    public String vesselType;
    public String vesselType_;

    /**
     * Reads the same public isExpand field that callers may also touch directly, so both paths
     * always see one value.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * Starts false on every new instance and changes only through setExpand or a direct write to
     * the field.
     */
    public boolean isExpand = false;//是否展开,不是实体类属性

    public List<FileGroupResult> vsFileGidUrlList;

    /**
     * Returns the stored list reference itself, so it is null until a list is set, and edits made
     * through the returned list change this ship.
     */
    public List<FileGroupResult> getAttachCertGidUrlList() {
        return attachCertGidUrlList;
    }

    public void setAttachCertGidUrlList(List<FileGroupResult> attachCertGidUrlList) {
        this.attachCertGidUrlList = attachCertGidUrlList;
    }

    public double getLoadTon() {
        return loadTon;
    }

    /**
     * Takes an int that Java widens into the double field: passing 1500 stores 1500.0, and
     * getLoadTon then returns 1500.0.
     */
    public void setLoadTon(int loadTon) {
        this.loadTon = loadTon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FileGroupResult> getNtltCertGidUrlList() {
        return ntltCertGidUrlList;
    }

    public void setNtltCertGidUrlList(List<FileGroupResult> ntltCertGidUrlList) {
        this.ntltCertGidUrlList = ntltCertGidUrlList;
    }

    public List<FileGroupResult> getOwnershipCertGidUrlList() {
        return ownershipCertGidUrlList;
    }

    public void setOwnershipCertGidUrlList(List<FileGroupResult> ownershipCertGidUrlList) {
        this.ownershipCertGidUrlList = ownershipCertGidUrlList;
    }

    public List<FileGroupResult> getTransCertGidUrlList() {
        return transCertGidUrlList;
    }

    public void setTransCertGidUrlList(List<FileGroupResult> transCertGidUrlList) {
        this.transCertGidUrlList = transCertGidUrlList;
    }

    public String getVesselId() {
        return vesselId;
    }

    public void setVesselId(String vesselId) {
        this.vesselId = vesselId;
    }

    public String getVesselNo() {
        return vesselNo;
    }

    public void setVesselNo(String vesselNo) {
        this.vesselNo = vesselNo;
    }

    public String getVesselOwnerId() {
        return vesselOwnerId;
    }

    public void setVesselOwnerId(String vesselOwnerId) {
        this.vesselOwnerId = vesselOwnerId;
    }

    public String getVesselType() {
        return vesselType;
    }

    public void setVesselType(String vesselType) {
        this.vesselType = vesselType;
    }

    /**
     * The trailing underscore is kept in the accessor names so they line up with the field name
     * exactly.
     */
    public String getVesselType_() {
        return vesselType_;
    }

    public void setVesselType_(String vesselType_) {
        this.vesselType_ = vesselType_;
    }

    /**
     * Like the other list getters, it hands back the stored reference rather than a copy.
     */
    public List<FileGroupResult> getVsFileGidUrlList() {
        return vsFileGidUrlList;
    }

    public void setVsFileGidUrlList(List<FileGroupResult> vsFileGidUrlList) {
        this.vsFileGidUrlList = vsFileGidUrlList;
    }

    /**
     * Static, so it can be created without a Ship instance; all three members are plain Strings
     * with no defaults or checks.
     */
    public static class AttachCertGidUrlListBean {
        /**
         * gid : 自己账号的gid
         * id : tFileNode的id
         * url : 链接地址
         */

        public String gid;
        public String id;
        public String url;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Same gid, id and url shape as AttachCertGidUrlListBean; nothing converts between these
     * nested classes.
     */
    public static class NtltCertGidUrlListBean {
        /**
         * gid : 自己账号的gid
         * id : tFileNode的id
         * url : 链接地址
         */

        public String gid;
        public String id;
        public String url;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Same three-String shape again; nothing in this class ties it to ownershipCertGidUrlList,
     * which is typed to FileGroupResult.
     */
    public static class OwnershipCertGidUrlListBean {
        /**
         * gid : 自己账号的gid
         * id : tFileNode的id
         * url : 链接地址
         */

        public String gid;
        public String id;
        public String url;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Same gid, id and url shape; changing one of these nested classes leaves the other four
     * untouched.
     */
    public static class TransCertGidUrlListBean {
        /**
         * gid : 自己账号的gid
         * id : tFileNode的id
         * url : 链接地址
         */

        public String gid;
        public String id;
        public String url;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * The last of five identically shaped nested classes, each holding only the three Strings and
     * their accessors.
     */
    public static class VsFileGidUrlListBean {
        /**
         * gid : 自己账号的gid
         * id : tFileNode的id
         * url : 链接地址
         */

        public String gid;
        public String id;
        public String url;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
