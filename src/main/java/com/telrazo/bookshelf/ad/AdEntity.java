/*
 * Holds ad placement settings that Gson parses from JSON: one top-level object whose seven fields
 * each hold a nested settings object. Default Gson matches JSON keys to field names exactly, so
 * these snake_case names are the JSON keys, and renaming a field changes which key it reads. A
 * missing key leaves an object or String field null and an int field 0. clone makes a deep copy by
 * writing this object to JSON and parsing it back.
 */
package com.telrazo.bookshelf.ad;

import com.google.gson.Gson;

/**
 * Declares Cloneable, but the override below never calls super.clone and builds its copy through
 * Gson instead.
 */
public class AdEntity implements Cloneable {
    /**
     * Any of these may be null when its key is absent from the JSON, which is why
     * DetailFullScreenUtils wraps its getDetail() chains in try/catch.
     */
    private ReadBanner read_banner;
    private ReadNative read_native;
    private ReadFullscreen read_fullscreen;
    private ReadDownload read_download;
    private Detail detail;

    /**
     * The shelf placements have their own nested types. The second field's type is spelled
     * ShelFullscreen, but the JSON key it binds to is the field name shelf_fullscreen, not the
     * type name.
     */
    private ShelfNative shelf_native;
    private ShelFullscreen shelf_fullscreen;

    public ReadBanner getRead_banner() {
        return read_banner;
    }

    public void setRead_banner(ReadBanner read_banner) {
        this.read_banner = read_banner;
    }

    public ReadNative getRead_native() {
        return read_native;
    }

    public void setRead_native(ReadNative read_native) {
        this.read_native = read_native;
    }

    public ReadFullscreen getRead_fullscreen() {
        return read_fullscreen;
    }

    public void setRead_fullscreen(ReadFullscreen read_fullscreen) {
        this.read_fullscreen = read_fullscreen;
    }

    public ReadDownload getRead_download() {
        return read_download;
    }

    public void setRead_download(ReadDownload read_download) {
        this.read_download = read_download;
    }

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public ShelfNative getShelf_native() {
        return shelf_native;
    }

    public void setShelf_native(ShelfNative shelf_native) {
        this.shelf_native = shelf_native;
    }

    public ShelFullscreen getShelf_fullscreen() {
        return shelf_fullscreen;
    }

    public void setShelf_fullscreen(ShelFullscreen shelf_fullscreen) {
        this.shelf_fullscreen = shelf_fullscreen;
    }


    @Override
    protected Object clone() throws CloneNotSupportedException {
        try {
            Gson gson = new Gson();
            // Gson writes every non-transient field, including the nested objects, so parsing that
            // JSON back rebuilds the whole tree rather than sharing references with this object.
            return gson.fromJson(gson.toJson(this), AdEntity.class);
        } catch (Exception e) {
        }
        return this;
    }

    /**
     * A plain holder bound from the read_banner key, with two int percent fields and three
     * Strings. Absent keys leave the ints at 0 and the Strings null, and nothing here checks
     * ranges or whether the ids are empty.
     */
    public static class ReadBanner {
        /**
         * This is an int, so a JSON value with a fraction, such as 12.5, makes Gson fail to parse
         * instead of rounding it.
         */
        private int admob_percent;
        private int unity_percent;
        private String admob_id;
        private String unity_id;
        private String unity_pl;

        public int getAdmob_percent() {
            return admob_percent;
        }

        public void setAdmob_percent(int admob_percent) {
            this.admob_percent = admob_percent;
        }

        public int getUnity_percent() {
            return unity_percent;
        }

        public void setUnity_percent(int unity_percent) {
            this.unity_percent = unity_percent;
        }

        public String getAdmob_id() {
            return admob_id;
        }

        public void setAdmob_id(String admob_id) {
            this.admob_id = admob_id;
        }

        public String getUnity_id() {
            return unity_id;
        }

        public void setUnity_id(String unity_id) {
            this.unity_id = unity_id;
        }

        public String getUnity_pl() {
            return unity_pl;
        }

        public void setUnity_pl(String unity_pl) {
            this.unity_pl = unity_pl;
        }
    }

    /**
     * Carries only the admob pair, so Gson silently ignores any unity_* keys under read_native.
     */
    public static class ReadNative {
        private int admob_percent;
        private String admob_id;

        public int getAdmob_percent() {
            return admob_percent;
        }

        public void setAdmob_percent(int admob_percent) {
            this.admob_percent = admob_percent;
        }

        public String getAdmob_id() {
            return admob_id;
        }

        public void setAdmob_id(String admob_id) {
            this.admob_id = admob_id;
        }
    }

    /**
     * Has the same fields as ReadBanner plus the int number, bound from the read_fullscreen key.
     */
    public static class ReadFullscreen {
        /**
         * Defaults to 0 when the key is absent. No bounds are applied here, so a negative value
         * passes through as given.
         */
        private int number;
        private int admob_percent;
        private int unity_percent;
        private String admob_id;
        private String unity_id;
        private String unity_pl;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getAdmob_percent() {
            return admob_percent;
        }

        public void setAdmob_percent(int admob_percent) {
            this.admob_percent = admob_percent;
        }

        public int getUnity_percent() {
            return unity_percent;
        }

        public void setUnity_percent(int unity_percent) {
            this.unity_percent = unity_percent;
        }

        public String getAdmob_id() {
            return admob_id;
        }

        public void setAdmob_id(String admob_id) {
            this.admob_id = admob_id;
        }

        public String getUnity_id() {
            return unity_id;
        }

        public void setUnity_id(String unity_id) {
            this.unity_id = unity_id;
        }

        public String getUnity_pl() {
            return unity_pl;
        }

        public void setUnity_pl(String unity_pl) {
            this.unity_pl = unity_pl;
        }
    }

    /**
     * Has the same field set as ReadBanner, Detail, ShelfNative and ShelFullscreen, but it is a
     * separate class. Each placement key therefore binds to its own type, and one cannot be passed
     * where another is expected.
     */
    public static class ReadDownload {

        private int admob_percent;
        private int unity_percent;
        private String admob_id;
        private String unity_id;
        private String unity_pl;

        public int getAdmob_percent() {
            return admob_percent;
        }

        public void setAdmob_percent(int admob_percent) {
            this.admob_percent = admob_percent;
        }

        public int getUnity_percent() {
            return unity_percent;
        }

        public void setUnity_percent(int unity_percent) {
            this.unity_percent = unity_percent;
        }

        public String getAdmob_id() {
            return admob_id;
        }

        public void setAdmob_id(String admob_id) {
            this.admob_id = admob_id;
        }

        public String getUnity_id() {
            return unity_id;
        }

        public void setUnity_id(String unity_id) {
            this.unity_id = unity_id;
        }

        public String getUnity_pl() {
            return unity_pl;
        }

        public void setUnity_pl(String unity_pl) {
            this.unity_pl = unity_pl;
        }
    }

    /**
     * Read by DetailFullScreenUtils. admob_id becomes the interstitial ad unit id, and an empty
     * string makes it skip loading.
     */
    public static class Detail {
        /**
         * DetailFullScreenUtils reads this value, but its result does not change which ad is
         * requested.
         */
        private int admob_percent;
        private int unity_percent;
        private String admob_id;
        private String unity_id;
        private String unity_pl;

        public int getAdmob_percent() {
            return admob_percent;
        }

        public void setAdmob_percent(int admob_percent) {
            this.admob_percent = admob_percent;
        }

        public int getUnity_percent() {
            return unity_percent;
        }

        public void setUnity_percent(int unity_percent) {
            this.unity_percent = unity_percent;
        }

        public String getAdmob_id() {
            return admob_id;
        }

        public void setAdmob_id(String admob_id) {
            this.admob_id = admob_id;
        }

        public String getUnity_id() {
            return unity_id;
        }

        public void setUnity_id(String unity_id) {
            this.unity_id = unity_id;
        }

        public String getUnity_pl() {
            return unity_pl;
        }

        public void setUnity_pl(String unity_pl) {
            this.unity_pl = unity_pl;
        }
    }

    /**
     * Bound from the shelf_native key. Unlike ReadNative it also has the unity_* fields, so the
     * two native placements accept different JSON shapes.
     */
    public static class ShelfNative {
        private int admob_percent;
        private int unity_percent;
        private String admob_id;
        private String unity_id;
        private String unity_pl;

        public int getAdmob_percent() {
            return admob_percent;
        }

        public void setAdmob_percent(int admob_percent) {
            this.admob_percent = admob_percent;
        }

        public int getUnity_percent() {
            return unity_percent;
        }

        public void setUnity_percent(int unity_percent) {
            this.unity_percent = unity_percent;
        }

        public String getAdmob_id() {
            return admob_id;
        }

        public void setAdmob_id(String admob_id) {
            this.admob_id = admob_id;
        }

        public String getUnity_id() {
            return unity_id;
        }

        public void setUnity_id(String unity_id) {
            this.unity_id = unity_id;
        }

        public String getUnity_pl() {
            return unity_pl;
        }

        public void setUnity_pl(String unity_pl) {
            this.unity_pl = unity_pl;
        }
    }

    /**
     * Bound from the shelf_fullscreen key. It has no number field, so a number key under it is
     * ignored, unlike under read_fullscreen.
     */
    public static class ShelFullscreen {
        private int admob_percent;
        private int unity_percent;
        private String admob_id;
        private String unity_id;
        private String unity_pl;

        public int getAdmob_percent() {
            return admob_percent;
        }

        public void setAdmob_percent(int admob_percent) {
            this.admob_percent = admob_percent;
        }

        public int getUnity_percent() {
            return unity_percent;
        }

        public void setUnity_percent(int unity_percent) {
            this.unity_percent = unity_percent;
        }

        public String getAdmob_id() {
            return admob_id;
        }

        public void setAdmob_id(String admob_id) {
            this.admob_id = admob_id;
        }

        public String getUnity_id() {
            return unity_id;
        }

        public void setUnity_id(String unity_id) {
            this.unity_id = unity_id;
        }

        public String getUnity_pl() {
            return unity_pl;
        }

        public void setUnity_pl(String unity_pl) {
            this.unity_pl = unity_pl;
        }
    }
}
