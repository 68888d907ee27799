/*
 * Declares the server calls the app makes, each returning an Observable: login, car catalogue,
 * clone requests, and firmware lookup and download. DownloadService chains getFirmwareInfo into
 * downloadFirmwareFile. The default methods are caller-facing names that only delegate to the
 * abstract calls, so their behaviour is entirely that of the implementation.
 */
package ru.melritra.pan.pandorabt.net;

import io.reactivex.Observable;

import java.util.List;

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

/**
 * Интерфейс обработки API
 */
public interface RxPandoraApi {

    Observable<Account> login(AuthCredentials authCredentials);

    Observable<List<CarBrand>> getCarBrands();

    Observable<List<CarModel>> getCarModels(int brandId, String query);

    Observable<Car> getCar(int carId);

    Observable<Response<Void>> uploadCloneType(int accountId, CloneDataType cloneDataType);

    Observable<CloneResponse> cloneSignal(int accountId, SignalManufactureData cloneData);

    Observable<CloneResponse> cloneSignalForAccount(SignalManufactureData cloneData, Account account, CloneDataType cloneQuality);

    Observable<FirmwareInfo> getFirmwareInfo(String deviceCode);

    Observable<Response<ResponseBody>> downloadFirmwareFile(String fileUrl);

    /**
     * Names the callers use: the car code of an equipment, the clone request, its polling by
     * request id and the confirmation of the loaded block.
     */
    default Observable<Car> getCarCode(int equipmentId) {
        // The equipment id is passed unchanged as getCar's carId.
        return getCar(equipmentId);
    }

    default Observable<CloneResponse> sendCloneRequest(SignalManufactureData cloneData, Account account, CloneDataType cloneDataType) {
        // Arguments are passed in the same order; only the name changes.
        return cloneSignalForAccount(cloneData, account, cloneDataType);
    }

    default Observable<CloneResponse> pingClone(int requestId, SignalManufactureData cloneData) {
        // The request id is passed as cloneSignal's first argument, which that method names
        // accountId.
        return cloneSignal(requestId, cloneData);
    }

    default Observable<Response<Void>> confirmClone(int requestId, CloneDataType cloneDataType) {
        // Likewise, the request id becomes uploadCloneType's accountId argument.
        return uploadCloneType(requestId, cloneDataType);
    }
}
