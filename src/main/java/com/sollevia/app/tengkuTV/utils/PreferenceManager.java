package com.sollevia.app.tengkuTV.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollevia.app.tengkuTV.CustomApp;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.bean.VisitorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings and signed-in state, kept in one SharedPreferences file of the application.
 * Beans are stored as Gson JSON.
 */
public class PreferenceManager {
    private static final String NAME = "tengkuTV";
    private static final String LOGIN = "login";
    private static final String VISITOR = "visitor";
    private static final String DEFAULT_LANGUAGE = "default_language";
    private static final String DEFAULT_THEME = "default_theme";
    private static final String INIT_THEME = "init_theme";
    private static final String SWITCH_POSITION = "switch_position";
    private static final String VIDEO_SEARCH = "video_search";
    private static final String BOOK_SEARCH = "book_search";
    private static final String HAVE_BOOK_DETAIL = "have_book_detail";

    private static final PreferenceManager INSTANCE = new PreferenceManager();
    private final Gson gson = new Gson();

    private PreferenceManager() {
    }

    public static PreferenceManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return CustomApp.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null when nobody is logged in.
     */
    public LoginBean getLogin() {
        String json = sp().getString(LOGIN, null);
        return json == null ? null : gson.fromJson(json, LoginBean.class);
    }

    /**
     * Null logs out.
     */
    public void setLogin(LoginBean login) {
        if (login == null) {
            sp().edit().remove(LOGIN).apply();
        } else {
            sp().edit().putString(LOGIN, gson.toJson(login)).apply();
        }
    }

    public VisitorBean getVisitor() {
        String json = sp().getString(VISITOR, null);
        return json == null ? null : gson.fromJson(json, VisitorBean.class);
    }

    public void setVisitor(VisitorBean visitor) {
        sp().edit().putString(VISITOR, gson.toJson(visitor)).apply();
    }

    /**
     * True for Chinese ("zh"), false for Tibetan ("bo").
     */
    public boolean isDefaultLanguage() {
        return sp().getBoolean(DEFAULT_LANGUAGE, true);
    }

    public void setDefaultLanguage(boolean defaultLanguage) {
        sp().edit().putBoolean(DEFAULT_LANGUAGE, defaultLanguage).apply();
    }

    /**
     * True for the default theme, false for the second one.
     */
    public boolean isDefaultTheme() {
        return sp().getBoolean(DEFAULT_THEME, true);
    }

    public void setDefaultTheme(boolean defaultTheme) {
        sp().edit().putBoolean(DEFAULT_THEME, defaultTheme).apply();
    }

    /**
     * The theme in force when the theme screen was opened, so that screen can tell a change.
     */
    public boolean getInitTheme() {
        return sp().getBoolean(INIT_THEME, true);
    }

    public void setInitTheme(boolean initTheme) {
        sp().edit().putBoolean(INIT_THEME, initTheme).apply();
    }

    /**
     * Tab MainActivity selects when it resumes; -1 = none.
     */
    public int getSwitchPosition() {
        return sp().getInt(SWITCH_POSITION, -1);
    }

    public void setSwitchPosition(int position) {
        sp().edit().putInt(SWITCH_POSITION, position).apply();
    }

    /**
     * A new mutable list on each call, newest term first.
     */
    public List<String> getVideoSearch() {
        return getList(VIDEO_SEARCH);
    }

    public void setVideoSearch(List<String> list) {
        sp().edit().putString(VIDEO_SEARCH, gson.toJson(list)).apply();
    }

    public void removeVideoHistory() {
        sp().edit().remove(VIDEO_SEARCH).apply();
    }

    /**
     * A new mutable list on each call, newest term first.
     */
    public List<String> getBookSearch() {
        return getList(BOOK_SEARCH);
    }

    public void setBookSearch(List<String> list) {
        sp().edit().putString(BOOK_SEARCH, gson.toJson(list)).apply();
    }

    public void removeBookHistory() {
        sp().edit().remove(BOOK_SEARCH).apply();
    }

    private List<String> getList(String key) {
        String json = sp().getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * Whether a book detail screen is open (set in its onResume, cleared when it finishes).
     */
    public boolean haveBookDetail() {
        return sp().getBoolean(HAVE_BOOK_DETAIL, false);
    }

    public void haveBookDetail(boolean have) {
        sp().edit().putBoolean(HAVE_BOOK_DETAIL, have).apply();
    }

    /**
     * Whether players may cache: false once storage permission was denied.
     */
    public boolean getCanCache() {
        return CustomApp.canCache;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
