package ship.api;

import com.dorrotor.hlbaselibrary.model.result.CommonList;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.jppt.ship.model.Ship;
import com.dorrotor.jppt.ship.model.request.AddShipRequest;
import com.dorrotor.jppt.ship.model.result.RejectShipResult;

import java.util.Map;

import d.a.b_2;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every call's result carries a CommonResponse; check codeSuccess before reading its data.
 */
public interface ShipApi {
    @POST("mt/mtMember/searchVesselByOwner")
    b_2<CommonResponse<CommonList<Ship>>> searchOwnerVessels(@Body Map searchShipRequest);

    /**
     * Fetches the latest rejected application for a ship name; AddShipResponseHandler uses the
     * result to prefill the add-ship form.
     */
    @GET("vessel/vs/info/apply/latest/get/by/name")
    b_2<CommonResponse<RejectShipResult>> getLatestRejectByName(@Query("name") String name);

    @POST("mt/mtRunningTrajectory/add")
    b_2<CommonResponse> addTrajectory(@Body Map request);

    @POST("vessel/vs/info/add/apply/by/owner")
    b_2<CommonResponse> addShipApply(@Body AddShipRequest request);

}
