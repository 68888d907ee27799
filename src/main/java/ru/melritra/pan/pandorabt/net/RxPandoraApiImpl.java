package ru.melritra.pan.pandorabt.net;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

import ru.melritra.pan.pandorabt.entity.SignalManufactureData;
import ru.melritra.pan.pandorabt.entity.clone.CloneDataType;
import ru.melritra.pan.pandorabt.net.entity.Account;
import ru.melritra.pan.pandorabt.net.entity.AuthCredentials;
import ru.melritra.pan.pandorabt.net.entity.Car;
import ru.melritra.pan.pandorabt.net.entity.CarBrand;
import ru.melritra.pan.pandorabt.net.entity.CarModel;
import ru.melritra.pan.pandorabt.net.entity.CloneResponse;
import ru.melritra.pan.pandorabt.net.entity.FirmwareInfo;
import ru.melritra.pan.pandorabt.net.exception.CloneResponseException;
import ru.melritra.pan.pandorabt.net.exception.LoginResponseException;

/**
 * RxPandoraApi over the Retrofit service. A login answer without a token ends in
 * LoginResponseException, a clone answer carrying an error text in CloneResponseException.
 */
public class RxPandoraApiImpl implements RxPandoraApi {

    private final RxPandoraApiService service;

    public RxPandoraApiImpl(RxPandoraApiService service) {
        this.service = service;
    }

    @Override
    public Observable<Account> login(AuthCredentials authCredentials) {
        return service.login(authCredentials).flatMap(account ->
                account.getToken() == null || account.getToken().isEmpty()
                        ? Observable.<Account>error(new LoginResponseException())
                        : Observable.just(account));
    }

    @Override
    public Observable<List<CarBrand>> getCarBrands() {
        return service.getCarBrands();
    }

    @Override
    public Observable<List<CarModel>> getCarModels(int brandId, String query) {
        return service.getCarModels(brandId, query);
    }

    @Override
    public Observable<Car> getCar(int carId) {
        return service.getCar(carId);
    }

    @Override
    public Observable<Response<Void>> uploadCloneType(int requestId, CloneDataType cloneDataType) {
        return service.confirmClone(requestId, cloneDataType);
    }

    @Override
    public Observable<CloneResponse> cloneSignal(int requestId, SignalManufactureData cloneData) {
        return checkClone(service.pingClone(requestId, cloneData));
    }

    @Override
    public Observable<CloneResponse> cloneSignalForAccount(SignalManufactureData cloneData, Account account, CloneDataType cloneQuality) {
        Map<String, Object> request = new HashMap<>();
        request.put("account", account);
        request.put("device", cloneData);
        request.put("clone", cloneQuality);
        return checkClone(service.requestClone(request));
    }

    @Override
    public Observable<FirmwareInfo> getFirmwareInfo(String deviceCode) {
        return service.getFirmwareInfo(deviceCode);
    }

    @Override
    public Observable<Response<ResponseBody>> downloadFirmwareFile(String fileUrl) {
        return service.downloadFirmwareFile(fileUrl);
    }

    private Observable<CloneResponse> checkClone(Observable<CloneResponse> answer) {
        return answer.flatMap(response -> response.getError() != null
                ? Observable.<CloneResponse>error(new CloneResponseException(response.getError()))
                : Observable.just(response));
    }
}
