// Stand-in for the unit's side of a GATT write: Robolectric's BluetoothGatt shadow, handing each written chunk to the unit.
package ru.melritra.pan.pandorabt.stub.unit;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * The app writes with the one-argument writeCharacteristic. The base shadow keeps only the last
 * chunk and reports the write done before returning, so the app's chunk-after-chunk sending
 * recurses (a firmware burst overflows the stack). Here each chunk goes to the unit, and the
 * write is reported done later on the main looper, as a phone does. Needs
 * {@code @Config(shadows = UnitGatt.class)}.
 */
@Implements(BluetoothGatt.class)
public class UnitGatt extends ShadowBluetoothGatt {

    static volatile Consumer<byte[]> sink;

    @RealObject
    private BluetoothGatt gatt;

    @Override
    @Implementation(minSdk = Build.VERSION_CODES.O)
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        int properties = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
        if (characteristic.getService() == null || (characteristic.getProperties() & properties) == 0) {
            return false;
        }
        // Unlike Android, which returns false for a write issued while an earlier GATT operation
        // is still pending, this stub accepts every write at once and always reports GATT_SUCCESS.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isClosed()) {
                getGattCallback().onCharacteristicWrite(gatt, characteristic, BluetoothGatt.GATT_SUCCESS);
            }
        });
        Consumer<byte[]> unit = sink;
        if (unit != null && characteristic.getValue() != null) {
            unit.accept(characteristic.getValue().clone());
        }
        return true;
    }
}
