/*
 * Loads the next page of telemetry records for the current device, parses them, and returns them
 * while growing a list the caller owns. The caller must call setTelemetries or setDbTelemetries
 * before execute, since doInBackground reads that list directly. The name of its last record is
 * the start point for the query, fetched records already in the list are dropped, and the rest are
 * appended to it. The listener gets the parsed page plus the whole list, or an error text when
 * nothing parsed.
 */
package ru.melritra.pan.pandorabt.task;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.db.entity.DbTelemetry;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.helper.converter.telemetry.TelemetryConverter;

public class DbTelemetryConverterAsyncTask extends AsyncTask<Void, Void, List<Telemetry>> {

    private ReceiveDataListener listener;

    private ArrayList<DbTelemetry> telemetries;

    /**
     * Shared by all instances; every query passes this value as the page size.
     */
    private static int pageSize = 20;

    public DbTelemetryConverterAsyncTask(ReceiveDataListener listener) {
        this.listener = listener;
    }

    public void setTelemetries(ArrayList<DbTelemetry> telemetries) {
        this.telemetries = telemetries;
    }

    public void setDbTelemetries(ArrayList<DbTelemetry> telemetries) {
        setTelemetries(telemetries);
    }

    @Override
    protected List<Telemetry> doInBackground(Void... voids) {

        String startTime = "";

        if (!telemetries.isEmpty()) {
            startTime = telemetries.get(telemetries.size() - 1).name;
        }

        List<DbTelemetry> newTelemetries = Application.getInstance().getDatabaseHandler().getTelemetries(startTime,
                Application.getInstance().getSessionManager().getCurrentDevice(), pageSize);

        Iterator<DbTelemetry> iterator = newTelemetries.iterator();
        while (iterator.hasNext()) {
            DbTelemetry telemetry = iterator.next();
            Log.d("DbTelem", "Id: "+ telemetry.rowId + "  Event: "+ telemetry.category + "  Time: "+ telemetry.name);
            // Duplicate detection uses the list's contains, so it depends on how DbTelemetry
            // defines equality.
            if (telemetries.contains(telemetry)) {
                iterator.remove();
            }
        }


        telemetries.addAll(newTelemetries);

        List<Telemetry> list = new ArrayList<>();

        for (DbTelemetry telemetry : newTelemetries) {
            Telemetry telm = TelemetryConverter.parse(telemetry.payload);
            if (telm != null)
                list.add(telm);
        }

        return list;
    }



    @Override
    protected void onPostExecute(List<Telemetry> ret) {
        super.onPostExecute(ret);

        // An empty page is reported as an error even when records were appended, for example when
        // every payload failed to parse.
        if (!ret.isEmpty()) {
            listener.onDataReceived(ret, telemetries);
        } else {
            listener.onReceiveError(Application.getInstance().getContext().getResources().getString(
                    R.string.error_db_empty));
        }

    }


    public interface ReceiveDataListener {
        void onReceiveError(String errorMsg);
        void onDataReceived(List<Telemetry> telemetries, ArrayList<DbTelemetry> allTelemetries);
    }
}
