/*
 * Only wraps the row type BillingInfoBean; the outer class holds no data. Each bean is a billing
 * entry as received plus a local expand flag. defaultFlag has a setter, so the list can move the
 * default mark in place.
 */
package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;

/**
 * Holder of the billing info row type.
 */
public class BillingInfoListResult implements Serializable {

    public BillingInfoListResult() {
    }

    /**
     * One billing information entry; defaultFlag 1 marks the default one. expand is local row state.
     */
    public static class BillingInfoBean implements Serializable {

        private long id;
        private String name;
        private String taxNo;
        private String address;
        private String tel;
        private String bankName;
        private String bankAcctNo;
        private String evidenceFileId;
        /**
         * The url is for loading the proof picture, while evidenceFileId is the id that the add
         * request takes.
         */
        private String evidenceFileUrl;
        /**
         * 1 marks the default entry. BillingCheckListener ignores a change when isChecked equals
         * (defaultFlag == 1), so after a successful change this flag must be updated. Otherwise
         * the adapter's rebind resetting the box is dropped as not the user's.
         */
        private int defaultFlag;
        /**
         * Starts false on each new bean and is not part of the server data.
         */
        private boolean expand;

        public BillingInfoBean() {
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTaxNo() {
            return taxNo;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankAcctNo() {
            return bankAcctNo;
        }

        public String getEvidenceFileId() {
            return evidenceFileId;
        }

        public String getEvidenceFileUrl() {
            return evidenceFileUrl;
        }

        public int getDefaultFlag() {
            return defaultFlag;
        }

        public void setDefaultFlag(int defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }
}
