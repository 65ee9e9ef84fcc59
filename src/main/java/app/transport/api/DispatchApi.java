/*
 * Declares, as a Retrofit interface, the HTTP endpoints for dispatch, waybills, invoices,
 * receipts, capacity and cargo releases, and station messages; ApiClient builds its
 * implementation. Each method returns a Flowable of the response: single results come in
 * CommonResponse, paged ones as CommonResponse of CommonList, and write calls as BaseResponse or
 * untyped CommonResponse. The paths have no leading slash, so Retrofit resolves them against the
 * base URL of the client that ApiClient uses.
 */
package app.transport.api;

import com.dorrotor.hlbaselibrary.model.request.IdRequest;
import com.dorrotor.hlbaselibrary.model.result.BaseResponse;
import com.dorrotor.hlbaselibrary.model.result.BasicMember;
import com.dorrotor.hlbaselibrary.model.result.CommonList;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.RolesAndInfoResult;
import com.dorrotor.jpptbaselibrary.model.BidInfo;
import com.dorrotor.jpptbaselibrary.model.CarAvailable;
import com.dorrotor.jpptbaselibrary.model.CarrierContract;
import com.dorrotor.jpptbaselibrary.model.CombinationSource;
import com.dorrotor.jpptbaselibrary.model.Invoice;
import com.dorrotor.jpptbaselibrary.model.MessageResult;
import com.dorrotor.jpptbaselibrary.model.PlatformSource;
import com.dorrotor.jpptbaselibrary.model.Receipt;
import com.dorrotor.jpptbaselibrary.model.ShipAvailable;
import com.dorrotor.jpptbaselibrary.model.TransportForecast;
import com.dorrotor.jpptbaselibrary.model.Waybill;
import com.dorrotor.jpptbaselibrary.model.WaybillQueryPageRequest;
import com.dorrotor.jpptbaselibrary.model.request.CombinationDetailRequest;
import com.dorrotor.jpptbaselibrary.model.request.ModifyBiddingRequest;
import com.dorrotor.jpptbaselibrary.model.request.UploadInvoiceRequest;
import com.dorrotor.jpptbaselibrary.model.request.UploadReceiptRequest;
import com.dorrotor.jpptbaselibrary.model.result.FareResult;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DispatchApi {

    /**
     * The argument goes out as the cargoId query parameter whatever its Java name; in Retrofit a
     * null value leaves the parameter out of the URL.
     */
    @GET("mt/mtDispatch/vehicleSelector")
    Flowable<CommonResponse<List<CarAvailable>>> listVehicleSelectors(@Query("cargoId") String dispatchId);

    @GET("mt/mtDispatch/vesselSelector")
    Flowable<CommonResponse<List<ShipAvailable>>> listVesselSelectors(@Query("cargoId") String cargoId);

    /**
     * Raw Map bodies go to Retrofit's converter unchanged, so callers choose the keys and nothing
     * here checks them.
     */
    @POST("mt/mtDispatch/fixedTrade")
    Flowable<BaseResponse> fixTrade(@Body Map params);

    @POST("vehicle/owner/binding/owner/confirm")
    Flowable<CommonResponse> confirmOwnerBinding(@Body Map params);

    @GET("mt/mtDispatch/driverSelector")
    Flowable<CommonResponse<List<BasicMember>>> getDriverSelector(@Query("cargoId") String cargoId, @Query("vehicleId") String vehicleId);

    @POST("vehicle/owner/binding/driver/confirm")
    Flowable<CommonResponse> confirmDriverBinding(@Body Map params);

    /**
     * Paged lists come wrapped in CommonList inside CommonResponse, and the paging keys travel in
     * the Map body.
     */
    @POST("mt/mtDispatch/getCarrierContract")
    Flowable<CommonResponse<CommonList<CarrierContract>>> listCarrierContracts(@Body Map params);

    @GET("mt/mtMember/getMember")
    Flowable<CommonResponse<RolesAndInfoResult>> getMember(@Query("appType") String appType);

    /**
     * The contract id is sent under the query name id.
     */
    @GET("mt/mtDispatch/getCarrierContractById")
    Flowable<CommonResponse<CarrierContract>> getCarrierContractById(@Query("id") String carrierContractId);

    /**
     * Posting an invoice uses the typed UploadInvoiceRequest body, while modifyInvoice takes a
     * free-form Map and getInvoiceByWaybill looks an invoice up by waybill id.
     */
    @POST("mt/mtDispatch/postBackInvoice")
    Flowable<BaseResponse> postBackInvoice(@Body UploadInvoiceRequest request);

    @POST("mt/mtDispatch/modifyInvoice")
    Flowable<BaseResponse> modifyInvoice(@Body Map params);

    @GET("mt/mtDispatch/getInvoiceByWaybill")
    Flowable<CommonResponse<Invoice>> getInvoiceByWaybill(@Query("waybillId") String waybillId);

    /**
     * Capacity releases are listed, added and dropped through three calls that share one path
     * prefix.
     */
    @POST("mt/mtCapacityRelease/page")
    Flowable<CommonResponse<CommonList<TransportForecast>>> queryCapacityReleasePage(@Body Map params);

    @POST("mt/mtCapacityRelease/add")
    Flowable<BaseResponse> addCapacityRelease(@Body Map params);

    /**
     * Receipts mirror the invoice calls: a typed body to post, a Map to modify, a waybill id to
     * fetch.
     */
    @POST("mt/mtDispatch/postBackReceipt")
    Flowable<BaseResponse> postBackReceipt(@Body UploadReceiptRequest request);

    @POST("mt/mtDispatch/modifyReceipt")
    Flowable<BaseResponse> modifyReceipt(@Body Map params);

    @GET("mt/mtDispatch/getReceiptByWaybill")
    Flowable<CommonResponse<Receipt>> getReceiptByWaybill(@Query("waybillId") String waybillId);

    /**
     * Combination sources are paged with a Map but fetched one at a time with a typed
     * CombinationDetailRequest.
     */
    @POST("mt/mtCargoMatchRelease/platform/page")
    Flowable<CommonResponse<CommonList<CombinationSource>>> queryCombinationPlatformPage(@Body Map params);

    @POST("mt/mtCargoMatchRelease/get")
    Flowable<CommonResponse<CombinationSource>> getCombinationDetail(@Body CombinationDetailRequest request);

    /**
     * Public and matched cargo releases share the PlatformSource page shape; a single release is
     * viewed by IdRequest.
     */
    @POST("mt/cargo/release/public/query")
    Flowable<CommonResponse<CommonList<PlatformSource>>> queryPublicRelease(@Body Map params);

    @POST("mt/cargo/release/match/query")
    Flowable<CommonResponse<CommonList<PlatformSource>>> queryMatchedRelease(@Body Map params);

    @POST("mt/cargo/release/view")
    Flowable<CommonResponse<PlatformSource>> getCargoRelease(@Body IdRequest request);

    @GET("mt/mtDispatch/getBidRoundParticipantInfo")
    Flowable<CommonResponse<BidInfo>> getBidRoundParticipantInfo(@Query("roundId") String roundId);

    @POST("mt/waybill/my/query")
    Flowable<CommonResponse<CommonList<Waybill>>> queryWaybills(@Body WaybillQueryPageRequest request);

    @POST("mt/mtDispatch/modifyBidding")
    Flowable<BaseResponse> modifyBidding(@Body ModifyBiddingRequest request);

    /**
     * The body is a list, so one call can drop several releases, each named by its own IdRequest.
     */
    @POST("mt/mtCapacityRelease/drop")
    Flowable<BaseResponse> dropCapacityRelease(@Body List<IdRequest> requests);

    /**
     * The station-message calls sit under a separate path prefix; this one answers with a map of
     * String keys to Boolean flags.
     */
    @POST("stationmsg/mc-client/stationmsg/query/stationMsgQueryService/isHasUnReadOrProcessMsg")
    Flowable<CommonResponse<Map<String, Boolean>>> hasUnreadMessages(@Body Map params);

    @POST("stationmsg/mc-client/stationmsg/query/stationMsgQueryService/queryStationMsgRecord_batch")
    Flowable<CommonResponse<CommonList<MessageResult>>> queryStationMessageRecords(@Body Map params);

    /**
     * This call and markStationMessageRead both declare an untyped CommonResponse, so no payload
     * type is set for them.
     */
    @POST("stationmsg/mc-client/stationmsg/query/stationMsgQueryService/batchReadMsg")
    Flowable<CommonResponse> markMessagesRead(@Body Map params);

    @POST("stationmsg/mc-client/stationmsg/query/stationMsgQueryService/stationMsgRead")
    Flowable<CommonResponse> markStationMessageRead(@Body Map params);

    /**
     * Freight queries return a paged list of FareResult for a Map filter.
     */
    @POST("mt/waybill/my/freight/query")
    Flowable<CommonResponse<CommonList<FareResult>>> queryWaybillFreight(@Body Map params);
}
