/*
 * Exercises the older web shell under Robolectric: the three-page guide, MainActivity's WebView
 * with its page, chrome and download callbacks, the second-level OtherActivity, the JavaScript
 * object that pages reach as "Android", and two plain screens. Each test reads back what the
 * shadows recorded, such as the last loaded URL, goBack calls and the next started intent, and
 * what UserInfoUtil holds after calls on the interface. Most tests enter through openMain, so the
 * shell is reached the way a user reaches it: by paging the guide to its end and tapping its
 * button.
 */
package com.fenrivex.flytravel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrivex.flytravel.activity.GuideActivity;
import com.fenrivex.flytravel.activity.HomeActivity;
import com.fenrivex.flytravel.activity.MainActivity;
import com.fenrivex.flytravel.activity.OtherActivity;
import com.fenrivex.flytravel.model.User;
import com.fenrivex.flytravel.ui.activity.UpdatePassgerActivity;
import com.fenrivex.flytravel.util.JavaScriptInterface;
import com.fenrivex.flytravel.util.UserInfoUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older web-shell version: its guide, the Cordova page screens and the screens nothing reaches.
 * Pages are never fetched here; the tests call the clients the way the WebView would.
 */
public class WebShellTest extends FlyTestBase {
    /**
     * The address MainActivity is expected to load first; two tests compare getLastLoadedUrl
     * against it, one to prove that nothing else was loaded afterwards.
     */
    private static final String SITE = "https://www.travelsite.example/photels";
    // RegexUtils treats URLs on this host as the site's own (UrlType.belong)
    private static final String OWN = "http://m.flyertrip.com/photels/";
    /**
     * A host outside the site, so following it from the main shell is expected to start
     * OtherActivity instead of loading in place.
     */
    private static final String OFFSITE = "http://www.partner.example/deal.html";

    /** Opens the web shell as the old version does: the guide's button on its last page. */
    private static MainActivity openMain() {
        GuideActivity guide = launch(GuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.guide_vp_picPager)).setCurrentItem(2);
        // Item 2 is the last of the three pages, where the guide test expects this button to be
        // visible.
        click(guide, R.id.immediate_experience);
        return next(guide, MainActivity.class);
    }

    /** A link the user follows in the page, as the WebView hands it to its client. */
    private static boolean follow(WebView view, final String url) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The result is read as the client's verdict: true means the client handled the link
        // itself, by starting an activity or handing it to the system, and false lets the WebView
        // load it in place. The base WebViewClient forwards this request form to the String form,
        // so a client that overrides either one is reached.
        return client.shouldOverrideUrlLoading(view, new WebResourceRequest() {
            // The request is a main-frame GET with a user gesture and no redirect, so only the URL
            // varies between calls.
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
    }

    private static boolean isDot(Activity a, LinearLayout dots, int i, int drawable) {
        ImageView dot = (ImageView) dots.getChildAt(i);
        // Constant states are compared instead of Drawable objects because getDrawable returns a
        // new Drawable on each call, while drawables from the same resource share one
        // ConstantState, so equality means the dot shows that resource.
        return dot.getDrawable().getConstantState() == a.getDrawable(drawable).getConstantState();
    }

    private static void assertViewing(Activity from, String url) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call checks a
        // different started activity, in the order they were started.
        Intent view = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }

    @Test
    public void guideDotsFollowThePagesAndTheLastPageButtonOpensTheWebShell() {
        GuideActivity guide = launch(GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_vp_picPager);
        LinearLayout dots = (LinearLayout) guide.findViewById(R.id.landing_diandian);
        View start = guide.findViewById(R.id.immediate_experience);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // On the first page dot 0 is black and dot 1 red, and the later checks match this: black
        // marks the current page and red the others.
        assertTrue(isDot(guide, dots, 0, R.drawable.dot_black));
        assertTrue(isDot(guide, dots, 1, R.drawable.dot_red));

        pager.setCurrentItem(1);
        assertTrue(isDot(guide, dots, 0, R.drawable.dot_red));
        assertTrue(isDot(guide, dots, 1, R.drawable.dot_black));
        // On the middle page the start button is still hidden.
        assertEquals(View.INVISIBLE, start.getVisibility());

        pager.setCurrentItem(2);
        assertTrue(isDot(guide, dots, 2, R.drawable.dot_black));
        assertEquals(View.VISIBLE, start.getVisibility());
        click(guide, R.id.immediate_experience);
        next(guide, MainActivity.class);
        // Leaving through the button finishes the guide, not just covers it.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void webShellLoadsItsSiteWithTheInterfaceAndHidesTheSplashPastEightyPercent() {
        MainActivity main = openMain();
        WebView view = (WebView) main.findViewById(R.id.tutorialView);
        ShadowWebView web = shadowOf(view);
        // The shell starts on SITE and registers the interface under the JavaScript name
        // "Android".
        assertEquals(SITE, web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("Android") instanceof JavaScriptInterface);

        View splash = main.findViewById(R.id.show_img);
        // Progress 80 leaves the splash showing and 90 hides it, so exactly 80 does not count as
        // past the threshold.
        web.getWebChromeClient().onProgressChanged(view, 80);
        assertEquals(View.VISIBLE, splash.getVisibility());
        web.getWebChromeClient().onProgressChanged(view, 90);
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void secondLevelLinkOpensOtherActivityWhereBackGoesBackAndItsBackButtonCloses() {
        MainActivity main = openMain();
        WebView view = (WebView) main.findViewById(R.id.tutorialView);
        // An off-site link returns true, because the shell does not load it itself but starts a
        // second-level screen for it.
        assertTrue(follow(view, OFFSITE));
        // Unlike getNextStartedActivity, peekNextStartedActivity leaves the intent queued, so the
        // next step can still take OtherActivity from it.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals(OFFSITE, intent.getStringExtra("secondurl"));
        // The extra "secondurl" carries the link and "title" carries the current page title of the
        // main shell.
        assertEquals(view.getTitle(), intent.getStringExtra("title"));

        OtherActivity other = next(main, OtherActivity.class);
        WebView page = (WebView) other.findViewById(R.id.otherView);
        ShadowWebView web = shadowOf(page);
        assertEquals(OFFSITE, web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("Android") instanceof JavaScriptInterface);
        // its pages are not the site's own: they may not store a user
        ((JavaScriptInterface) web.getJavascriptInterface("Android")).ObtainUser("13800138000", "123456");
        // The empty name shows that the store request from this screen was refused.
        assertEquals("", UserInfoUtil.getUserInfo().getName());

        // a link inside it loads in the same view
        String inner = "http://www.partner.example/room.html";
        // false means that the link loads in this same view, and the null check that follows
        // confirms that no activity was started.
        assertFalse(follow(page, inner));
        assertNull(shadowOf(other).getNextStartedActivity());
        // Nothing is really loaded, so the shadow's history is filled by hand to give back
        // something to return to.
        web.pushEntryToHistory(OFFSITE);
        web.pushEntryToHistory(inner);

        // With a page to go back to, back makes exactly one goBack call and lands on OFFSITE
        // instead of finishing the screen.
        other.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(OFFSITE, page.getOriginalUrl());
        assertFalse(other.isFinishing());

        // The action-bar back button finishes the screen even though history remains.
        click(other, R.id.btn_actionbar_back);
        assertTrue(other.isFinishing());
    }

    @Test
    public void javaScriptInterfaceCallStoresTheUser() {
        MainActivity main = openMain();
        JavaScriptInterface js = (JavaScriptInterface) shadowOf(
                (WebView) main.findViewById(R.id.tutorialView)).getJavascriptInterface("Android");
        // From the main shell, unlike from the second-level screen, ObtainUser stores both the
        // name and the password.
        js.ObtainUser("13800138000", "123456");
        User user = UserInfoUtil.getUserInfo();
        assertEquals("13800138000", user.getName());
        assertEquals("123456", user.getPassword());
    }

    @Test
    public void oldHomeScreenOpensItsLayout() {
        HomeActivity home = launch(HomeActivity.class);
        // The first child of android.R.id.content is the root of the activity's layout, whose
        // first child should be a TextView showing the app name.
        View content = ((android.view.ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        TextView name = (TextView) ((LinearLayout) content).getChildAt(0);
        assertEquals(home.getString(R.string.app_name), name.getText().toString());
    }

    @Test
    public void updatePassengerScreenShowsItsFourLabelledRows() {
        UpdatePassgerActivity update = launch(UpdatePassgerActivity.class);
        assertEquals("编辑常用旅客信息",
                ((TextView) update.findViewById(R.id.actionbar_center)).getText().toString());
        assertEquals(View.INVISIBLE, update.findViewById(R.id.actionbar_right).getVisibility());
        // rows and labels are parallel arrays: row i must carry label i, and every row's
        // btn_info_back must be hidden.
        int[] rows = {R.id.rl_passenger_name, R.id.rl_passenger_credentials, R.id.rl_credentials_no,
                R.id.rl_passenger_type};
        String[] labels = {"姓名", "证件类型", "证件号码", "旅客类型"};
        for (int i = 0; i < rows.length; i++) {
            View row = update.findViewById(rows[i]);
            assertEquals(labels[i],
                    ((TextView) row.findViewById(R.id.label_common_update)).getText().toString());
            assertEquals(View.INVISIBLE, row.findViewById(R.id.btn_info_back).getVisibility());
        }
    }

    @Test
    public void linkRulesKeepOwnPagesInPlaceAndHandApksAndChatsToTheSystem() {
        MainActivity main = openMain();
        WebView view = (WebView) main.findViewById(R.id.tutorialView);
        WebViewClient client = shadowOf(view).getWebViewClient();

        // the site's own pages (and its personal centre after the login page) load in place
        assertFalse(follow(view, OWN + "hotel.php"));
        // The login page is started before the personal-centre link is followed, because that link
        // is expected to stay in place after the login page; the order of these calls is part of
        // what is tested.
        client.onPageStarted(view, OWN + "login.php", null);
        assertFalse(follow(view, OWN + "personalCenter.php"));
        assertNull(shadowOf(main).getNextStartedActivity());
        // a page elsewhere that only names the site in its path is not the site's own
        assertTrue(follow(view, "http://www.partner.example/m.flyertrip.com/login.php"));
        // The host decides and not a substring: this URL names the site's host only in its path,
        // yet it still goes to OtherActivity.
        assertEquals(OtherActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // an off-site .apk goes to the system, not to a second-level screen
        String apk = "http://dl.partner.example/app.apk";
        // true together with a VIEW intent shows that the apk went to the system instead of to
        // OtherActivity.
        assertTrue(follow(view, apk));
        assertViewing(main, apk);

        // downloads go to the system too
        shadowOf(view).getDownloadListener().onDownloadStart(OWN + "app.apk", "", "", "", 1);
        // Even an apk on the site's own host goes out as a VIEW intent when it arrives through the
        // download listener.
        assertViewing(main, OWN + "app.apk");

        // and so does an .apk in a second-level page
        follow(view, OFFSITE);
        // The OFFSITE follow just before queued the OtherActivity intent that is taken here.
        OtherActivity other = next(main, OtherActivity.class);
        WebView page = (WebView) other.findViewById(R.id.otherView);
        assertTrue(follow(page, apk));
        assertViewing(other, apk);

        // the page's QQ call opens the chat app
        ((JavaScriptInterface) shadowOf(page).getJavascriptInterface("Android")).openQQ();
        assertViewing(other, "mqqwpa://im/chat?chat_type=wpa&uin=123456789");
    }

    @Test
    public void savedUserFillsTheLoginPageUntilTheLogoutPageClearsIt() {
        MainActivity main = openMain();
        WebView view = (WebView) main.findViewById(R.id.tutorialView);
        ShadowWebView web = shadowOf(view);
        JavaScriptInterface js = (JavaScriptInterface) web.getJavascriptInterface("Android");

        // no saved user: the login page is left alone
        web.getWebViewClient().onPageFinished(view, OWN + "login.php");
        // The last loaded URL is still SITE, so no fill script was loaded for the login page.
        assertEquals(SITE, web.getLastLoadedUrl());

        // registering saves the user, whose name and password the login page gets (quotes escaped)
        js.register("13800138000", "pa\"ss");
        // With the password pa"ss, the script must write pa\"ss into the field so that the quote
        // does not end the JavaScript string; the Java literal in the password check below is
        // exactly that escaped text.
        web.getWebViewClient().onPageFinished(view, OWN + "login.php");
        String script = web.getLastLoadedUrl();
        // The fill is delivered as a javascript: URL loaded into the same view.
        assertTrue(script.startsWith("javascript:"));
        assertTrue(script.contains("\"loginname\").value=\"13800138000\""));
        assertTrue(script.contains("\"password\").value=\"pa\\\"ss\""));

        // the logout page forgets the user
        web.getWebViewClient().onPageFinished(view, OWN + "logout");
        // After the logout page, the name and password both read back as empty strings, not null.
        assertEquals("", UserInfoUtil.getUserInfo().getName());
        assertEquals("", UserInfoUtil.getUserInfo().getPassword());
    }
}
