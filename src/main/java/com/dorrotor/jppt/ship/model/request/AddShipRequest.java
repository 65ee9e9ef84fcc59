/*
 * Carries the data for adding a ship: identity, dimensions, tonnage, owner and operator details,
 * and for several certificate kinds a list of file gid strings. Every field is public and mirrored
 * by a plain getter and setter, so both access paths reach the same state and nothing is validated
 * on the way in. Most numeric fields are boxed (Double, Long, Integer), so they stay null until
 * filled in. The exception is loadTon, a primitive double that defaults to 0.0. The attach, ntlt
 * and trans certificates each also carry a Long effective and expiry pair, while the ownership and
 * vsFile lists have none.
 */
package com.dorrotor.jppt.ship.model.request;

import java.util.List;

public class AddShipRequest {
    /**
     * No default value, so it stays null until setId is called or the field is written.
     */
    public String id;
    public String vesselNo;  //  DOC证书号
    public String vesselType;

    /**
     * Holds only gid strings, unlike Ship, whose matching lists hold FileGroupResult entries.
     */
    public List<String> attachCertGidList;  //  保险终端图片
    /**
     * The effective and expiry values are stored exactly as given; this class applies no check
     * between the two.
     */
    public Long attachEffDate;
    public Long attachExpDate;
    public Double depth;  //   空船时吃水深(米)
    public Double fullLoadDepth;  //  满载吃水深(米)
    public Double grossTon;  //吨位
    public String holderAddr;  //  船东地址
    public String holderName;  //  船东名称
    public String inspectNo;  //  检验号
    public Double length;  //   船长
    /**
     * Unlike the boxed numbers around it, this primitive cannot be null, so an unset load reads
     * 0.0 and cannot be told apart from an explicit zero.
     */
    public double loadTon; //  载重量(吨)
    public String mfgAddr;  //  建造地址
    /**
     * Boxed Integer with no format enforced here; it is null when not supplied.
     */
    public Integer mfgDt;    //建成日期
    public String name;    //船名
    public Double netTon;   //   净吨(吨)
    public List<String> ntltCertGidList;  //   船舶国籍证书图片
    public Long ntltEffDate;
    public Long ntltExpDate;
    public String ntltIssuedBy;    //签发人
    public String registrationNo;    //登记证号
    public String registryPort;  //  船籍港
    public List<String> transCertGidList;  //    营运证图片
    public Long transEffDate;
    public Long transExpDate;
    public List<String> vsFileGidList;

    /**
     * Returns the stored list reference, so a caller that edits the result edits this request.
     */
    public List<String> getVsFileGidList() {
        return vsFileGidList;
    }

    public void setVsFileGidList(List<String> vsFileGidList) {
        this.vsFileGidList = vsFileGidList;
    }

    /**
     * Named differently from Ship's vesselOwnerId, so a value does not carry over between the two
     * classes by matching names.
     */
    public String vsOwnerId;
    public Double waterHeight;  //   总高(米)
    public Double width;   //总宽(米)

    public List<String> ownershipCertGidList;

    /**
     * The three operator fields are free Strings; none are checked for empty or null.
     */
    public String operationName;  //营运人名称
    public String operationAddr;  //营运人地址
    public String operationCertNo;   //省区市交通主管部门开具  营运证号
    public String hullMaterial;    //船体材料
    /**
     * Boxed counts, so null means not given; no range check exists, and a negative value is stored
     * as is.
     */
    public Integer craneNum;  //  吊机数量
    public Integer hatchNum;  //  货舱数

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getOperationAddr() {
        return operationAddr;
    }

    public void setOperationAddr(String operationAddr) {
        this.operationAddr = operationAddr;
    }

    public String getOperationCertNo() {
        return operationCertNo;
    }

    public void setOperationCertNo(String operationCertNo) {
        this.operationCertNo = operationCertNo;
    }

    public String getHullMaterial() {
        return hullMaterial;
    }

    public void setHullMaterial(String hullMaterial) {
        this.hullMaterial = hullMaterial;
    }

    public Integer getCraneNum() {
        return craneNum;
    }

    public void setCraneNum(Integer craneNum) {
        this.craneNum = craneNum;
    }

    public Integer getHatchNum() {
        return hatchNum;
    }

    public void setHatchNum(Integer hatchNum) {
        this.hatchNum = hatchNum;
    }

    /**
     * Unlike the attach, ntlt and trans lists, this certificate list has no effective or expiry
     * pair in this class.
     */
    public List<String> getOwnershipCertGidList() {
        return ownershipCertGidList;
    }

    public void setOwnershipCertGidList(List<String> ownershipCertGidList) {
        this.ownershipCertGidList = ownershipCertGidList;
    }

    public List<String> getAttachCertGidList() {
        return attachCertGidList;
    }

    public void setAttachCertGidList(List<String> attachCertGidList) {
        this.attachCertGidList = attachCertGidList;
    }

    public Long getAttachEffDate() {
        return attachEffDate;
    }

    public void setAttachEffDate(Long attachEffDate) {
        this.attachEffDate = attachEffDate;
    }

    public Long getAttachExpDate() {
        return attachExpDate;
    }

    public void setAttachExpDate(Long attachExpDate) {
        this.attachExpDate = attachExpDate;
    }

    /**
     * Returns a Double that may be null; unboxing it straight into a double then throws
     * NullPointerException, and the same holds for every boxed getter here.
     */
    public Double getDepth() {
        return depth;
    }

    public void setDepth(Double depth) {
        this.depth = depth;
    }

    public Double getFullLoadDepth() {
        return fullLoadDepth;
    }

    public void setFullLoadDepth(Double fullLoadDepth) {
        this.fullLoadDepth = fullLoadDepth;
    }

    public Double getGrossTon() {
        return grossTon;
    }

    public void setGrossTon(Double grossTon) {
        this.grossTon = grossTon;
    }

    public String getHolderAddr() {
        return holderAddr;
    }

    public void setHolderAddr(String holderAddr) {
        this.holderAddr = holderAddr;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getInspectNo() {
        return inspectNo;
    }

    public void setInspectNo(String inspectNo) {
        this.inspectNo = inspectNo;
    }

    public Double getLength() {
        return length;
    }

    public void setLength(Double length) {
        this.length = length;
    }

    /**
     * Returns the primitive, so callers never receive null here.
     */
    public double getLoadTon() {
        return loadTon;
    }

    /**
     * Takes a double, so a fractional load such as 1500.5 is kept exactly as given, whereas Ship's
     * setter takes an int.
     */
    public void setLoadTon(double loadTon) {
        this.loadTon = loadTon;
    }

    public String getMfgAddr() {
        return mfgAddr;
    }

    public void setMfgAddr(String mfgAddr) {
        this.mfgAddr = mfgAddr;
    }

    /**
     * Hands back the boxed Integer unchanged, including null.
     */
    public Integer getMfgDt() {
        return mfgDt;
    }

    public void setMfgDt(Integer mfgDt) {
        this.mfgDt = mfgDt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getNetTon() {
        return netTon;
    }

    public void setNetTon(Double netTon) {
        this.netTon = netTon;
    }

    public List<String> getNtltCertGidList() {
        return ntltCertGidList;
    }

    public void setNtltCertGidList(List<String> ntltCertGidList) {
        this.ntltCertGidList = ntltCertGidList;
    }

    public Long getNtltEffDate() {
        return ntltEffDate;
    }

    public void setNtltEffDate(Long ntltEffDate) {
        this.ntltEffDate = ntltEffDate;
    }

    public Long getNtltExpDate() {
        return ntltExpDate;
    }

    public void setNtltExpDate(Long ntltExpDate) {
        this.ntltExpDate = ntltExpDate;
    }

    public String getNtltIssuedBy() {
        return ntltIssuedBy;
    }

    public void setNtltIssuedBy(String ntltIssuedBy) {
        this.ntltIssuedBy = ntltIssuedBy;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getRegistryPort() {
        return registryPort;
    }

    public void setRegistryPort(String registryPort) {
        this.registryPort = registryPort;
    }

    public List<String> getTransCertGidList() {
        return transCertGidList;
    }

    public void setTransCertGidList(List<String> transCertGidList) {
        this.transCertGidList = transCertGidList;
    }

    public Long getTransEffDate() {
        return transEffDate;
    }

    public void setTransEffDate(Long transEffDate) {
        this.transEffDate = transEffDate;
    }

    public Long getTransExpDate() {
        return transExpDate;
    }

    public void setTransExpDate(Long transExpDate) {
        this.transExpDate = transExpDate;
    }

    public String getVesselNo() {
        return vesselNo;
    }

    public void setVesselNo(String vesselNo) {
        this.vesselNo = vesselNo;
    }

    public String getVesselType() {
        return vesselType;
    }

    public void setVesselType(String vesselType) {
        this.vesselType = vesselType;
    }

    /**
     * Reads the owner id field that sits among the dimension fields rather than beside holderName.
     */
    public String getVsOwnerId() {
        return vsOwnerId;
    }

    public void setVsOwnerId(String vsOwnerId) {
        this.vsOwnerId = vsOwnerId;
    }

    public Double getWaterHeight() {
        return waterHeight;
    }

    public void setWaterHeight(Double waterHeight) {
        this.waterHeight = waterHeight;
    }

    public Double getWidth() {
        return width;
    }

    public void setWidth(Double width) {
        this.width = width;
    }


    /**
     * Returns null until an id has been set.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
