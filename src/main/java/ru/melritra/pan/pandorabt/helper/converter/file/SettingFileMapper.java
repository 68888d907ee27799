/*
 * Reads and writes settings files stored as UTF-16 little-endian JSON without a byte-order mark.
 * Reading joins the text, parses it leniently with Gson into a SettingFile, then decodes its hex
 * "settings" string into a setting table through SettingTableConverter. Writing goes the other
 * way: it hex-encodes the table's two code bytes and its settings bytes, adds the file's
 * descriptive fields, and saves the JSON in the public Downloads directory with the .dxs
 * extension. Both directions print the stack trace and return null if anything fails.
 */
package ru.melritra.pan.pandorabt.helper.converter.file;

import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.util.Scanner;

import org.json.JSONObject;

import ru.melritra.pan.pandorabt.entity.SettingFile;
import ru.melritra.pan.pandorabt.entity.SettingFileParam;
import ru.melritra.pan.pandorabt.helper.converter.BaseMapper;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.helper.converter.table.SettingTableConverter;

public class SettingFileMapper extends BaseMapper<SettingFileParam,File> {
    private final String extension = ".dxs";

    public SettingFileParam readSettingFile(File file){
        try{
            Gson gson = new Gson();
            //read
            try(Scanner scanner = new Scanner(file,"UnicodeLittleUnmarked")){
                SettingFileParam settingFileParam = new SettingFileParam();
                settingFileParam.setName(file.getName());
                // The capacity is the file's byte count, about twice its character count in
                // UTF-16, so it is a generous size hint for the builder.
                StringBuilder fileContent = new StringBuilder((int) file.length());

                while (scanner.hasNextLine()) {
                    // nextLine strips line breaks and nothing puts them back, so the JSON is
                    // parsed as one line and a line break inside a string value is lost.
                    fileContent.append(scanner.nextLine());
                }

                String data = fileContent.toString();

                JsonReader reader = new JsonReader(new StringReader(data));
                // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted
                // names or single-quoted strings.
                reader.setLenient(true);

                settingFileParam.setSettingFile(gson.fromJson(reader, SettingFile.class));

                byte[] settings = Converter.hexToBytes(settingFileParam.getSettingFile().getSettings());
                settingFileParam.setSettingTable(new SettingTableConverter().parseTable(settings,0,false));

                return settingFileParam;
            }catch (Exception ex){
                ex.printStackTrace();
                return  null;
            }
        }catch (Exception ex){
            ex.printStackTrace();
            return null;
        }
    }

    public File writeSettingFile(SettingFileParam settingFileParam){
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code",
                    Converter.bytesToHex(new byte[]{settingFileParam.getSettingTable().getCodeFirstByte(), settingFileParam.getSettingTable().getCodeSecondByte()}));
            // id_car is always written as "0", whatever the source file held.
            jsonObject.put("id_car", "0");
            jsonObject.put("year", settingFileParam.getSettingFile().getYear());
            jsonObject.put("car_type", settingFileParam.getSettingFile().getCarType());
            jsonObject.put("reg_number", settingFileParam.getSettingFile().getRegNumber());
            jsonObject.put("installer", settingFileParam.getSettingFile().getInstaller());
            jsonObject.put("owner", settingFileParam.getSettingFile().getOwner());
            jsonObject.put("install_date", settingFileParam.getSettingFile().getInstallDate());
            jsonObject.put("comment", settingFileParam.getSettingFile().getComment());
            jsonObject.put("settings", Converter.bytesToHex(settingFileParam.getSettingTable().getSettingsBytes()));

            // A null or empty name falls back to "setting_file", giving setting_file.dxs.
            String fileName = TextUtils.isEmpty(settingFileParam.getName()) ? "setting_file" : settingFileParam.getName();
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName + extension);
            //write
            try(OutputStreamWriter fileWriter =
                        new OutputStreamWriter(new FileOutputStream(file), "UnicodeLittleUnmarked")){
                fileWriter.write(jsonObject.toString());
                return file;
            }catch (Exception ex){
                ex.printStackTrace();
                return null;
            }
        }catch (Exception ex){
            ex.printStackTrace();
            return null;
        }
    }
}
