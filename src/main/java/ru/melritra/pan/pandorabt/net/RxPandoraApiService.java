package ru.melritra.pan.pandorabt.net;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import ru.melritra.pan.pandorabt.entity.SignalManufactureData;
import ru.melritra.pan.pandorabt.entity.clone.CloneDataType;
import ru.melritra.pan.pandorabt.net.entity.Account;
import ru.melritra.pan.pandorabt.net.entity.AuthCredentials;
import ru.melritra.pan.pandorabt.net.entity.Car;
import ru.melritra.pan.pandorabt.net.entity.CarBrand;
import ru.melritra.pan.pandorabt.net.entity.CarModel;
import ru.melritra.pan.pandorabt.net.entity.CloneResponse;
import ru.melritra.pan.pandorabt.net.entity.FirmwareInfo;

/**
 * Retrofit endpoints of the web API, relative to the base URL; bodies and answers are JSON.
 */
public interface RxPandoraApiService {

    @POST("api/login")
    Observable<Account> login(@Body AuthCredentials authCredentials);

    @GET("api/cars/brands")
    Observable<List<CarBrand>> getCarBrands();

    @GET("api/cars/brands/{brandId}/models")
    Observable<List<CarModel>> getCarModels(@Path("brandId") int brandId, @Query("lang") String lang);

    @GET("api/cars/equipment/{equipmentId}")
    Observable<Car> getCar(@Path("equipmentId") int equipmentId);

    /**
     * Body: "account", "device" (unit identity) and "clone" (status, header, data of the block).
     */
    @POST("api/clone")
    Observable<CloneResponse> requestClone(@Body Map<String, Object> request);

    @POST("api/clone/{requestId}")
    Observable<CloneResponse> pingClone(@Path("requestId") int requestId, @Body SignalManufactureData device);

    @POST("api/clone/{requestId}/confirm")
    Observable<Response<Void>> confirmClone(@Path("requestId") int requestId, @Body CloneDataType cloneDataType);

    @GET("api/firmware")
    Observable<FirmwareInfo> getFirmwareInfo(@Query("model") String model);

    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadFirmwareFile(@Url String fileUrl);
}
