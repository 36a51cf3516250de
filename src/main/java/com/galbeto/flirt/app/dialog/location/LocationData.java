/*
 * Parses the bundled asset location.json with Gson into a list of LocationEnt countries. Any read
 * or parse failure, or a JSON null, gives a new empty list instead of null, so callers can iterate
 * the result directly.
 */
package com.galbeto.flirt.app.dialog.location;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取 assets 里的国家/州/城市数据
 */
public class LocationData {
    private static final String FILE_NAME = "location.json";

    public static List<LocationEnt> initJsonData(Context context) {
        // try-with-resources closes the reader and the asset stream even when Gson throws partway
        // through.
        try (Reader reader = new InputStreamReader(context.getAssets().open(FILE_NAME), "UTF-8")) {
            List<LocationEnt> list = new Gson().fromJson(reader, new TypeToken<List<LocationEnt>>() {
            }.getType());
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
