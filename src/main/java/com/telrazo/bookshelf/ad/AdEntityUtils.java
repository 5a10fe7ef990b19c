/*
 * Supplies the app's AdEntity. It returns an entity stored through setAdEntity or, while none is
 * stored, one parsed from the asset named freenovel using MApplication's context. getJson reads
 * that asset line by line, joins the lines with no separators, and returns an empty string if
 * reading fails.
 */
package com.telrazo.bookshelf.ad;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.telrazo.bookshelf.MApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AdEntityUtils {
    private static AdEntityUtils adEntityUtils;
    private AdEntity adEntity;

    public static AdEntityUtils getInstance() {
        if (adEntityUtils == null) {
            synchronized (AdEntityUtils.class) {
                adEntityUtils = new AdEntityUtils();
            }
        }
        return adEntityUtils;
    }

    public AdEntity getAdEntity() {
        // the parsed asset is returned but not stored in the field
        AdEntity adEntity = this.adEntity;
        if (null == adEntity) {
            // While the field is null, every call reopens and reparses the asset and returns a
            // distinct object.
            String json = getJson(MApplication.getInstance(),"freenovel");
            Gson gson = new Gson();
            // Gson returns null for an empty string, so a missing or unreadable asset makes this
            // method return null.
            adEntity = gson.fromJson(json, AdEntity.class);
        }
        return adEntity;
    }

    public void setAdEntity(AdEntity adEntity) {
        this.adEntity = adEntity;
    }
    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader br = new BufferedReader(
                new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = br.readLine()) != null) {
                // Line breaks are dropped. This is harmless for JSON, but a string value that
                // spans lines loses its newline.
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Throws away any partly read content, so a failed read yields an empty string rather
            // than a cut-off document.
            sb.delete(0, sb.length());
        }
        return sb.toString().trim();
    }
}
