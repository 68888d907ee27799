/*
 * Saves one DbTable through the app database handler on a background thread and reports the
 * outcome on the UI thread. Any exception from the save is printed and turns into false, so the
 * listener gets onSaveFailed; a normal return gives onSaveSucceeded with the localized success
 * text.
 */
package ru.melritra.pan.pandorabt.task;

import android.os.AsyncTask;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.db.entity.DbTable;

public class DbTableSaveAsyncTask extends AsyncTask<Void, Void, Boolean> {

    private DbTable table;
    private SaveDataListener listener;

    public DbTableSaveAsyncTask(DbTable table, SaveDataListener listener) {
        this.table = table;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            Application.getInstance().getDatabaseHandler().saveTable(table);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected void onPostExecute(Boolean isSaved) {
        super.onPostExecute(isSaved);

        // isSaved is never null here, because doInBackground returns only true or false.
        if(!isSaved) {
            listener.onSaveFailed();
        } else {
            listener.onSaveSucceeded(Application.getInstance().getContext().getResources().getString(
                    R.string.save_table_success));
        }
    }

    public interface SaveDataListener {
        void onSaveSucceeded(String message);
        void onSaveFailed();
    }
}
