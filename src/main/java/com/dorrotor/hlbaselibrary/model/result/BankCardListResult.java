/*
 * Only wraps the row type BankCardBean; the outer class holds no data. Each bean combines the
 * account as received with a local expand flag. defaultFlag has a setter, so a list can move the
 * default mark in place without reloading.
 */
package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;

/**
 * Holder of the bank card row type.
 */
public class BankCardListResult implements Serializable {

    public BankCardListResult() {
    }

    /**
     * One bank account of the user; defaultFlag 1 marks the default one. expand is local row state.
     */
    public static class BankCardBean implements Serializable {

        /**
         * A number here, whereas AddBankCardResult keeps the id as text.
         */
        private long id;
        private String acctNo;
        private String acctImgId;
        private String acctImgUrl;
        private String bankType;
        private String bankType_;
        private String certImgId;
        private String certImgUrl;
        private String openBankBranch;
        /**
         * 1 marks the default account. BankCardCheckListener ignores a change when isChecked
         * equals (defaultFlag == 1), so this flag must track what the box shows. For example,
         * while the flag stays 0 after the user checks the box, a rebind that unchecks it is
         * treated as not the user's.
         */
        private int defaultFlag;
        /**
         * Starts false on each new bean and is not part of the server data.
         */
        private boolean expand;

        public BankCardBean() {
        }

        public long getId() {
            return id;
        }

        public String getAcctNo() {
            return acctNo;
        }

        public String getAcctImgId() {
            return acctImgId;
        }

        public String getAcctImgUrl() {
            return acctImgUrl;
        }

        public String getBankType_() {
            return bankType_;
        }

        public String getCertImgId() {
            return certImgId;
        }

        public String getCertImgUrl() {
            return certImgUrl;
        }

        public String getOpenBankBranch() {
            return openBankBranch;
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
