/*
 * Reads dictionary tables stored as JSON strings in the MMKV store named "dictModule" and decodes
 * them with Gson into DictionaryResult, using the string constants below as storage keys. get
 * returns a whole table and falls back to an empty DictionaryResult when nothing is stored.
 * getValueByCode scans one table for the item whose id equals a code and returns its text. Both
 * methods read and parse the stored string on every call and share the static Type used for
 * decoding. Nothing here writes the store, so lookups only find tables already saved under the
 * same key.
 */
package com.dorrotor.hlbaselibrary.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;

import java.lang.reflect.Type;

public class DictHelper {
    public static final String YES_OR_NO = "YesOrNo";
    public static final String BD_DEAL_TYPE = "BdDealType";
    /**
     * Some keys are snake case and others camel case; each string is passed unchanged to
     * getString, so it must match the stored key exactly, case included.
     */
    public static final String BD_TRADE_TYPE = "bd_trade_type";
    public static final String BD_CAR_OWNER_TYPE = "bd_car_owner_type";
    public static final String BD_CAR_EXAMINE_STATUS_TYPE =
            "bd_car_examine_status_type";
    public static final String BD_TERMINAL_TYPE = "bd_terminal_type";
    public static final String BANK = "BankType";
    public static final String CMDT_STATUS = "CmdtStatus";
    public static final String CERTIFICATE_TYPE = "BankCertType";
    public static final String BD_ALARM_TYPE = "bd_alarm_type";
    public static final String COMPANY_TYPE = "EntType";
    public static final String BD_ALARM_AS_TYPE = "bd_alarm_as_type";
    public static final String BD_CAR_MARK_TYPE = "bd_car_mark_type";
    public static final String BD_CAR_BUY_TYPE = "bd_car_buy_type";
    public static final String BD_SIM_CAR_TYPE = "bd_sim_car_type";
    /**
     * 船舶类型
     */
    public static final String VESSEL_TYPE = "VesselType";

    public static final String GENDER = "Gender";


    /**
     * 驾照类型
     */
    public static final String DRIVING_TYPE = "DrivingType";

    /**
     * 车辆类型
     */
    public static final String VEHICLE_TYPE = "VehicleType";

    /**
     * 车轴数量
     */
    public static final String VEHICLE_AXLE_NUM = "VehicleAxleNum";
    /**
     * 车辆燃料类型
     */
    public static final String VEHICLE_FUEL_TYPE = "VehicleFuelType";

    public static final String SHIP_TYPE = "ShipType";

    public static final String MARITAL_STATUS = "MaritalStatus";
    /**
     * 民族
     */
    public static final String NATION = "Nationality";
    /**
     * 教育
     */
    public static final String EDUCATION = "EducationType";
    /**
     * 紧急联系人关系
     */
    public static final String EMC_RELATION_TYPE = "EmcRelationType";
    /**
     * 车牌颜色
     */
    public static final String PLATE_COLOR = "PlateColor";
    /**
     * 车牌类型
     */
    public static final String PLATE_TYPE = "PlateType";
    /**
     * 代运营托运单结算方式
     */
    public static final String MT_SETTLE_TYPE = "MtSettleType";
    /**
     * 代运营托运单结算授权方式
     */
    public static final String MT_SETTLE_AUTH = "MtSettleAuth";
    /**
     * 代运营托运单运输方式
     */
    public static final String MT_TRANSPORT_TYPE = "MtTransportType";
    /**
     * 代运营托运单车辆长度
     */
    public static final String MT_TRUCK_LENGTH_TYPE = "MtVehicleLengthType";
    /**
     * 货源状态
     */
    public static final String MT_CARGO_STATUS = "MtCargoStatus";
    /**
     * 交易方式
     */
    public static final String MT_TRANSACTION_TYPE = "MtTransactionType";
    /**
     * 付款方式
     */
    public static final String MT_PAY_METHOD = "MtPayMethod";
    /**
     * 是否指定
     */
    public static final String MT_APPOINT_FLAG = "MtAppointFlag";
    /**
     * 车辆匹配货源
     */
    public static final String MT_MATCH_VEHICLE_TYPE = "MtMatchVehicleType";
    /**
     * 船舶匹配船源
     */
    public static final String MT_MATCH_SHIP_TYPE = "MtMatchShipType";
    /**
     * 货源匹配状态
     */
    public static final String MT_CARGO_MATCH_STATUS = "MtCargoMatchStatus";
    /**
     * 可见状态
     */
    public static final String MT_VISIBLE_STATUS = "MtVisibleStatus";
    /**
     * 是否全程运输
     */
    public static final String MT_ALL_TRANSPORT_FLAG = "MtAllTransportFlag";
    public static final String MT_INSURE_TYPE = "MtInsureType";
    /**
     * 丢失赔偿方式
     */
    public static final String MT_LOSS_TYPE = "MtLossType";
    /**
     * 发票类型
     */
    public static final String INVOICE_TYPE = "InvoiceType";
    /**
     * 体积单位
     */
    public static final String MT_VOLUME_UNIT = "MtVolumeUnit";
    /**
     * 货物运输类型
     */
    public static final String MT_HANDLING_MODE = "MtHandlingMode";
    /**
     * 结算依据
     */
    public static final String MT_CHARGING_BASIS = "MtChargingBasis";
    /**
     * 开票类型
     */
    public static final String MT_BILLING_TYPE = "MtBillingType";

    //消息类型
    public static final String STATION_MSG_SUB_TYPE = "MtStationMsgSubType";

    //业务从表
    public static final String LOAN_TERM_TYPE = "LoanTermType";//贷款期限
    public static final String LOAN_REPAYMENT_TYPE = "LoanRepaymentType";//还款方式
    public static final String LOAN_TRACTOR_TYPE = "LoanTractorType";//是否以名下车辆为牵引车
    public static final String LOAN_TRAILER_TYPE = "LoanTrailerType";//是否以名下车辆为挂车
    public static final String LOAN_VEHICLE_BRAND = "LoanVehicleBrand";//挂车品牌
    public static final String LOAN_REPAYMENT_CHANNEL = "LoanRepaymentChannel";
    public static final String CDT_COMPANY_CODE = "CdtCompanyCode";

    /**
     * 订单支付方式
     */
    public static final String VEHICLE_ORDER_PAYMENT_TYPE = "VEHICLE_ORDER_PAYMENT_TYPE";
    /**
     * 车辆用途
     */
    public static final String VEHICLE_USE_NATURE = "VehicleUseNature";
    public static final String VehicleIndustryType = "VehicleIndustryType";
    public static final String VehicleColorType = "VehicleColorType";

    /**
     * Created lazily by getInstance; the class keeps no per-instance state, so the instance only
     * gives access to the lookup methods.
     */
    public static DictHelper INSTANCE;

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static DictHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DictHelper();
        }
        return INSTANCE;
    }

    /**
     * The anonymous TypeToken subclass captures DictionaryResult as a reflective Type for Gson;
     * both lookups share this one value, built once at class load.
     */
    public static Type type = new TypeToken<DictionaryResult>() {
    }.getType();

    /**
     * @param key 主键
     * @return 该键代表的字典表
     */
    public DictionaryResult get(String key) {
        DictionaryResult result;
        // The store is looked up by the name "dictModule" on each call rather than kept in a
        // field.
        String json =
                MMKVHelper.getInstance("dictModule").getString(key);
        // A null or empty stored string gives a new, empty DictionaryResult instead of null, so
        // callers always get an object back.
        if (TextUtils.isEmpty(json)) {
            result = new DictionaryResult();
        } else {
            // Parsing happens on every call; the decoded table is not kept in memory.
            result = GsonUtils.fromJson(json, type);
        }
        return result;
    }

    /**
     * 获取字典值
     */
    public String getValueByCode(String key, String code) {
        // A null or empty key or code returns the empty string, as does a table that was never
        // stored, so callers cannot tell "no match" from "no data".
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        if (TextUtils.isEmpty(code)) return "";
        String json =
                MMKVHelper.getInstance("dictModule")
                        .getString(key);
        if (TextUtils.isEmpty(json)) return "";
        DictionaryResult result = GsonUtils.fromJson(json,
                type);
        // Stays empty when no item's id matches the code.
        String value = "";
        // The loop does not stop at a match, so if ids repeat, the last matching item wins: items
        // with ids "1", "2", "1" and texts A, B, C give C for code "1".
        for (DictionaryResult.Dictionary dictionary :
                result.getItems()) {
            // The code is known to be non-empty here and is the receiver of equals, so an item
            // with a null id simply does not match instead of throwing.
            if (code.equals(dictionary.getId())) {
                value = dictionary.getText();
            }
        }
        return value;

    }
}
