/*
 * Models a user's certification record as read back: the uid, the basic UserInfo, and the personal
 * and company sections. Every field has a getter and no setter, so the values come from whatever
 * builds or deserializes the object. PerExtInfoBean reuses the company side's BizIdCardInfoBean
 * for its ID card, so one nested class describes the ID card in both sections. These classes
 * differ from the request classes in types and in extra url and name fields, so data read here
 * must be converted before it is sent again.
 */
package com.dorrotor.hlbaselibrary.certification.model.result;

import com.dorrotor.hlbaselibrary.model.result.FileGroupResult;
import com.dorrotor.hlbaselibrary.user.model.UserInfo;
import java.io.Serializable;
import java.util.List;

/**
 * A user with the certification data on file: personal (perExtInfo) or company (entExtInfo).
 */
public class DetailUserInfo implements Serializable {

    private String uid;
    private UserInfo userInfo;
    private PerExtInfoBean perExtInfo;
    private EntExtInfoBean entExtInfo;

    public DetailUserInfo() {
    }

    public String getUid() {
        return uid;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public PerExtInfoBean getPerExtInfo() {
        return perExtInfo;
    }

    public EntExtInfoBean getEntExtInfo() {
        return entExtInfo;
    }

    /**
     * Personal certification data: the ID card.
     */
    public static class PerExtInfoBean implements Serializable {

        /**
         * Typed as the company section's nested class, not IdCardInfoBean. A record read back and
         * a submission therefore use different classes that share many field names.
         */
        private EntExtInfoBean.BizIdCardInfoBean idCardInfo;

        public PerExtInfoBean() {
        }

        public EntExtInfoBean.BizIdCardInfoBean getIdCardInfo() {
            return idCardInfo;
        }
    }

    /**
     * Company certification data. Region fields are area codes and the x_ fields their names;
     * foundedDate is epoch milliseconds as text.
     */
    public static class EntExtInfoBean implements Serializable {

        private String name;
        private String creditCode;
        /**
         * A primitive int, so a record without a type reads as 0. That is the same value the
         * request side sends when no type is picked.
         */
        private int entType;
        private String entType_;
        private String licenseImgId;
        /**
         * The licence has both an id and a url here; the request side sends only the id.
         */
        private String licenseImgUrl;
        private String regCapital;
        /**
         * foundedDate is text, so the caller must parse it. effectiveDate and expiredDate are
         * primitive longs, so a missing date reads as 0 and cannot be told apart from the epoch
         * itself.
         */
        private String foundedDate;
        private long effectiveDate;
        private long expiredDate;
        private String legalPersonName;
        private String province;
        private String province_;
        private String city;
        private String city_;
        private String county;
        private String county_;
        private String address;
        private String bizProvince;
        private String bizProvince_;
        private String bizCity;
        private String bizCity_;
        private String bizCounty;
        private String bizCounty_;
        private String bizAddress;
        private String bizScope;
        /**
         * bizName and bizIdNo sit beside bizIdCardInfo, which carries its own name and idNo.
         */
        private String bizName;
        private String bizIdNo;
        private BizIdCardInfoBean bizIdCardInfo;
        /**
         * Authorisation files come back as FileGroupResult entries, whereas the request side sends
         * plain id strings in bizAuthzFileGidList.
         */
        private List<FileGroupResult> bizAuthzFileGidUrlList;

        public EntExtInfoBean() {
        }

        public String getName() {
            return name;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public int getEntType() {
            return entType;
        }

        public String getEntType_() {
            return entType_;
        }

        public String getLicenseImgId() {
            return licenseImgId;
        }

        public String getLicenseImgUrl() {
            return licenseImgUrl;
        }

        public String getRegCapital() {
            return regCapital;
        }

        public String getFoundedDate() {
            return foundedDate;
        }

        public long getEffectiveDate() {
            return effectiveDate;
        }

        public long getExpiredDate() {
            return expiredDate;
        }

        public String getLegalPersonName() {
            return legalPersonName;
        }

        public String getProvince() {
            return province;
        }

        public String getProvince_() {
            return province_;
        }

        public String getCity() {
            return city;
        }

        public String getCity_() {
            return city_;
        }

        public String getCounty() {
            return county;
        }

        public String getCounty_() {
            return county_;
        }

        public String getAddress() {
            return address;
        }

        public String getBizProvince() {
            return bizProvince;
        }

        public String getBizProvince_() {
            return bizProvince_;
        }

        public String getBizCity() {
            return bizCity;
        }

        public String getBizCity_() {
            return bizCity_;
        }

        public String getBizCounty() {
            return bizCounty;
        }

        public String getBizCounty_() {
            return bizCounty_;
        }

        public String getBizAddress() {
            return bizAddress;
        }

        public String getBizScope() {
            return bizScope;
        }

        public String getBizName() {
            return bizName;
        }

        public String getBizIdNo() {
            return bizIdNo;
        }

        public BizIdCardInfoBean getBizIdCardInfo() {
            return bizIdCardInfo;
        }

        /**
         * Returns the held list itself, so changes made by the caller alter this record.
         */
        public List<FileGroupResult> getBizAuthzFileGidUrlList() {
            return bizAuthzFileGidUrlList;
        }

        /**
         * ID card data on file; dates are epoch milliseconds, x_ fields the names of code fields.
         */
        public static class BizIdCardInfoBean implements Serializable {

            private String name;
            private String idNo;
            /**
             * A primitive int, unlike the request's nullable Integer, so an absent gender reads as
             * 0.
             */
            private int gender;
            private String gender_;
            private String nation;
            private String nation_;
            /**
             * birthDate, effectiveDate and expiredDate are primitive longs, so a missing value
             * reads as 0 rather than null.
             */
            private long birthDate;
            private String province;
            private String province_;
            private String city;
            private String city_;
            private String county;
            private String county_;
            private String address;
            private String idIssued;
            private long effectiveDate;
            private long expiredDate;
            /**
             * Each image has an id, the value the request's frontImgId and backImgId take, and a
             * separate url.
             */
            private String frontImgId;
            private String frontImgUrl;
            private String backImgId;
            private String backImgUrl;

            public BizIdCardInfoBean() {
            }

            public String getName() {
                return name;
            }

            public String getIdNo() {
                return idNo;
            }

            public int getGender() {
                return gender;
            }

            public String getGender_() {
                return gender_;
            }

            public String getNation() {
                return nation;
            }

            public String getNation_() {
                return nation_;
            }

            public long getBirthDate() {
                return birthDate;
            }

            public String getProvince() {
                return province;
            }

            public String getProvince_() {
                return province_;
            }

            public String getCity() {
                return city;
            }

            public String getCity_() {
                return city_;
            }

            public String getCounty() {
                return county;
            }

            public String getCounty_() {
                return county_;
            }

            public String getAddress() {
                return address;
            }

            public String getIdIssued() {
                return idIssued;
            }

            public long getEffectiveDate() {
                return effectiveDate;
            }

            public long getExpiredDate() {
                return expiredDate;
            }

            public String getFrontImgId() {
                return frontImgId;
            }

            public String getFrontImgUrl() {
                return frontImgUrl;
            }

            public String getBackImgId() {
                return backImgId;
            }

            public String getBackImgUrl() {
                return backImgUrl;
            }
        }
    }
}
