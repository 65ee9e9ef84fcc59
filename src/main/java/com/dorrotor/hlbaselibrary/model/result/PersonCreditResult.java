/*
 * Wraps a person's credit record in three levels: the result, a body, and a list of qualification
 * certificates. A certificate is reached through
 * getBody().getQualificationCertificateInformation().get(i), and each step may be null.
 */
package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * Credit record of a person.
 */
public class PersonCreditResult implements Serializable {

    private BodyBean body;

    public PersonCreditResult() {
    }

    public BodyBean getBody() {
        return body;
    }

    /**
     * The record body.
     */
    public static class BodyBean implements Serializable {

        /**
         * The list may be null or empty when the person has no certificate.
         */
        private List<QualificationCertificateInformationBean> qualificationCertificateInformation;

        public BodyBean() {
        }

        public List<QualificationCertificateInformationBean> getQualificationCertificateInformation() {
            return qualificationCertificateInformation;
        }

        /**
         * A transport qualification certificate; dates epoch milliseconds.
         */
        public static class QualificationCertificateInformationBean implements Serializable {

            private String qualificationCertificateNumber;
            /**
             * Both dates are primitive longs, so a missing date reads as 0 rather than null.
             */
            private long licenseInitialCollectionDate;
            private long periodEndDate;

            public QualificationCertificateInformationBean() {
            }

            public String getQualificationCertificateNumber() {
                return qualificationCertificateNumber;
            }

            public long getLicenseInitialCollectionDate() {
                return licenseInitialCollectionDate;
            }

            public long getPeriodEndDate() {
                return periodEndDate;
            }
        }
    }
}
