package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;

/**
 * Holder of the bank branch type.
 */
public class BankResult implements Serializable {

    public BankResult() {
    }

    /**
     * A bank branch: its clearing number (cnaspCode) and name. click is local row state.
     */
    public static class Branch implements Serializable {

        private String cnaspCode;
        private String name;
        private boolean click;

        public Branch() {
        }

        public String getCnaspCode() {
            return cnaspCode;
        }

        public void setCnaspCode(String cnaspCode) {
            this.cnaspCode = cnaspCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
