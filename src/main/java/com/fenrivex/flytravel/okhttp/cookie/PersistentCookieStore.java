/*
 * Implements java.net.CookieStore over an in-memory two-level map, mirrored as one JSON string in
 * private SharedPreferences. The map is loaded once at construction and rewritten whole by save()
 * after each change, including drops of expired cookies during reads. The public methods except
 * clearCookie are synchronized, and the private helpers run only inside them. getInstance binds
 * one store to the current application context.
 */
package com.fenrivex.flytravel.okhttp.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrivex.flytravel.app.FlyApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cookie store of the HTTP client, kept across app starts in SharedPreferences. Cookies are
 * filed under the host that set them and sent back to that host only; expired ones are dropped.
 */
public class PersistentCookieStore implements CookieStore {
    private static final String COOKIE_PREFS = "flyTravelCookies";
    private static final String COOKIES_KEY = "cookies";

    private static PersistentCookieStore instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    /** host → (name and domain → cookie) */
    private final Map<String, Map<String, StoredCookie>> cookies;

    private PersistentCookieStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        Map<String, Map<String, StoredCookie>> saved = null;
        String json = prefs.getString(COOKIES_KEY, null);
        if (json != null) {
            // Gson rebuilds the nested maps as LinkedHashMap, so host and cookie order survive a
            // restart; StoredCookie holds plain fields for this.
            saved = gson.fromJson(json, new TypeToken<LinkedHashMap<String, LinkedHashMap<String, StoredCookie>>>() {
            }.getType());
        }
        // No saved string, or JSON that decodes to null, starts an empty store.
        cookies = saved != null ? saved : new LinkedHashMap<String, Map<String, StoredCookie>>();
    }

    public static synchronized PersistentCookieStore getInstance() {
        Context context = FlyApplication.getContext();
        // A new application object (a new process, or a new test) gets a fresh instance.
        if (instance == null || instance.context != context) {
            instance = new PersistentCookieStore(context);
        }
        return instance;
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        // Filed under the exact request host, so the same cookie set by two hosts is stored twice.
        String host = uri.getHost();
        Map<String, StoredCookie> hostCookies = cookies.get(host);
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookies.put(host, hostCookies);
        }
        // The key joins name and domain. A cookie with no domain gives e.g. "sid@null", so "sid"
        // later sent with domain "a.com" becomes a second entry instead of replacing it.
        String token = cookie.getName() + "@" + cookie.getDomain();
        if (cookie.hasExpired()) {
            // The server deletes a cookie by sending it already expired.
            hostCookies.remove(token);
        } else {
            hostCookies.put(token, new StoredCookie(cookie));
        }
        save();
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        List<HttpCookie> list = new ArrayList<>();
        Map<String, StoredCookie> hostCookies = cookies.get(uri.getHost());
        if (hostCookies != null) {
            collect(hostCookies, list);
        }
        return list;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> list = new ArrayList<>();
        for (Map<String, StoredCookie> hostCookies : cookies.values()) {
            collect(hostCookies, list);
        }
        return list;
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> uris = new ArrayList<>();
        for (String host : cookies.keySet()) {
            try {
                // Each host becomes a bare http URI. A host the URI constructor rejects is logged
                // and left out.
                uris.add(new URI("http", host, null, null));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return uris;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        Map<String, StoredCookie> hostCookies = cookies.get(uri.getHost());
        // The short-circuit keeps a missing host from throwing, and the store is saved only when
        // an entry was really removed.
        boolean removed = hostCookies != null
                && hostCookies.remove(cookie.getName() + "@" + cookie.getDomain()) != null;
        if (removed) {
            save();
        }
        return removed;
    }

    @Override
    public synchronized boolean removeAll() {
        // Counts host entries, so a host whose cookies all expired still makes this true.
        boolean had = !cookies.isEmpty();
        cookies.clear();
        save();
        return had;
    }

    /** Drops every cookie (the login session); called on logout. */
    public void clearCookie() {
        // Not synchronized itself; the lock is taken inside removeAll.
        removeAll();
    }

    /** Adds the live cookies to the list and forgets the expired ones. */
    private void collect(Map<String, StoredCookie> hostCookies, List<HttpCookie> list) {
        // One timestamp for the whole pass, so every cookie is judged, and given its remaining
        // age, against the same instant.
        long now = System.currentTimeMillis();
        boolean expired = false;
        Iterator<StoredCookie> it = hostCookies.values().iterator();
        while (it.hasNext()) {
            StoredCookie stored = it.next();
            if (stored.hasExpired(now)) {
                it.remove();
                expired = true;
            } else {
                list.add(stored.toHttpCookie(now));
            }
        }
        if (expired) {
            save();
        }
    }

    private void save() {
        // commit writes synchronously on the calling thread while the store's lock is held.
        prefs.edit().putString(COOKIES_KEY, gson.toJson(cookies)).commit();
    }

    /** A cookie as saved: its expiry is an absolute time, -1 for a session cookie. */
    private static class StoredCookie {
        String name;
        String value;
        String domain;
        String path;
        int version;
        boolean secure;
        boolean httpOnly;
        /**
         * Milliseconds since the epoch when the cookie dies, or -1 to keep it until removed.
         */
        long expiry;

        StoredCookie() {
        }

        StoredCookie(HttpCookie cookie) {
            name = cookie.getName();
            value = cookie.getValue();
            domain = cookie.getDomain();
            path = cookie.getPath();
            version = cookie.getVersion();
            secure = cookie.getSecure();
            httpOnly = cookie.isHttpOnly();
            long maxAge = cookie.getMaxAge();
            // maxAge is in seconds: 3600 at time T gives T + 3,600,000, and maxAge 0 gives T,
            // which hasExpired treats as already dead.
            expiry = maxAge < 0 ? -1 : System.currentTimeMillis() + maxAge * 1000;
        }

        boolean hasExpired(long now) {
            return expiry != -1 && now >= expiry;
        }

        HttpCookie toHttpCookie(long now) {
            HttpCookie cookie = new HttpCookie(name, value);
            cookie.setDomain(domain);
            cookie.setPath(path);
            cookie.setVersion(version);
            cookie.setSecure(secure);
            cookie.setHttpOnly(httpOnly);
            // Turns the absolute time back into remaining seconds, rounded down: 1,500 ms left
            // gives 1, and 900 ms gives 0.
            cookie.setMaxAge(expiry == -1 ? -1 : (expiry - now) / 1000);
            return cookie;
        }
    }
}
