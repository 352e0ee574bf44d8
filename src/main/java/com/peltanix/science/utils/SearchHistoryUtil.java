package com.peltanix.science.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltanix.science.base.MainApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史: the newest word first, a word once, at most 10 words; the scholar search (savaSearchWord)
 * and the search of all content (savaSearchWordAll) keep separate lists.
 */
public class SearchHistoryUtil {

    private static final String FILE = "search_history";
    private static final String KEY = "history";
    private static final String KEY_ALL = "history_all";
    private static final String SEPARATOR = "\u0001";
    private static final int MAX = 10;

    public static void savaSearchWord(String word) {
        save(KEY, word);
    }

    public static List<String> getSearchHistory() {
        return load(KEY);
    }

    public static void clearSearchHistory() {
        sp().edit().remove(KEY).apply();
    }

    public static void savaSearchWordAll(String word) {
        save(KEY_ALL, word);
    }

    public static List<String> getSearchHistoryAll() {
        return load(KEY_ALL);
    }

    public static void clearSearchHistoryAll() {
        sp().edit().remove(KEY_ALL).apply();
    }

    private static SharedPreferences sp() {
        return MainApplication.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static void save(String key, String word) {
        if (EmptyUtils.isEmpty(word) || EmptyUtils.isEmpty(word.trim())) {
            return;
        }
        List<String> list = load(key);
        list.remove(word);
        list.add(0, word);
        while (list.size() > MAX) {
            list.remove(list.size() - 1);
        }
        sp().edit().putString(key, android.text.TextUtils.join(SEPARATOR, list)).apply();
    }

    private static List<String> load(String key) {
        String stored = sp().getString(key, "");
        List<String> list = new ArrayList<>();
        if (!EmptyUtils.isEmpty(stored)) {
            for (String s : stored.split(SEPARATOR)) {
                if (!s.isEmpty()) {
                    list.add(s);
                }
            }
        }
        return list;
    }
}
