/*
 * Retrofit interface for the four ship server calls, each returning an RxJava Flowable that wraps
 * a CommonResponse. Ship searches and new trajectory entries take an untyped Map as the request
 * body. The ship application is sent as an AddShipRequest body. The latest rejected application is
 * looked up by ship name passed as a query parameter.
 */
package ship.api;

import com.dorrotor.hlbaselibrary.model.result.CommonList;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.jppt.ship.model.Ship;
import com.dorrotor.jppt.ship.model.request.AddShipRequest;
import com.dorrotor.jppt.ship.model.result.RejectShipResult;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShipApi {
    @POST("mt/mtMember/searchVesselByOwner")
    Flowable<CommonResponse<CommonList<Ship>>> searchOwnerVessels(@Body Map searchShipRequest);

    @GET("vessel/vs/info/apply/latest/get/by/name")
    Flowable<CommonResponse<RejectShipResult>> getLatestRejectByName(@Query("name") String name);

    @POST("mt/mtRunningTrajectory/add")
    Flowable<CommonResponse> addTrajectory(@Body Map request);

    @POST("vessel/vs/info/add/apply/by/owner")
    Flowable<CommonResponse> addShipApply(@Body AddShipRequest request);

}
