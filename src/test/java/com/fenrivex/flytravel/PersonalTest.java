/*
 * Checks that the personal centre's header and rows follow the login state, reaching the centre
 * from Home as a user would. The header is asserted through two helpers: logged out shows the
 * login/register area and the login label, logged in shows the avatar and the seeded user's
 * nickname. Logins asked for by the centre or by a screen it opened are completed with logIn and
 * then handed back with receiveResult, so each test checks how a screen reacts to the result it is
 * given.
 */
package com.fenrivex.flytravel;

import android.app.Activity;
import android.view.View;

import com.fenrivex.flytravel.ui.activity.AboutUSActivity;
import com.fenrivex.flytravel.ui.activity.CommonInformationActivity;
import com.fenrivex.flytravel.ui.activity.CustomerServiceCenterActivity;
import com.fenrivex.flytravel.ui.activity.HomeActivity;
import com.fenrivex.flytravel.ui.activity.HotelOrderActivity;
import com.fenrivex.flytravel.ui.activity.HotelSearchActivity;
import com.fenrivex.flytravel.ui.activity.LoginActivity;
import com.fenrivex.flytravel.ui.activity.PassengerInfActivity;
import com.fenrivex.flytravel.ui.activity.PersonalActivity;
import com.fenrivex.flytravel.ui.activity.RegistActivity;
import com.fenrivex.flytravel.ui.activity.SettingsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PersonalTest extends PersonalBaseTest {

    private PersonalActivity personalFromHome() {
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.home_personal);
        return next(home, PersonalActivity.class);
    }

    /**
     * Logged out: login/register area shown, avatar hidden.
     */
    private static void assertLoggedOut(PersonalActivity personal) {
        assertEquals(View.VISIBLE, personal.findViewById(R.id.login_register_view).getVisibility());
        assertEquals(View.GONE, personal.findViewById(R.id.img_person_head).getVisibility());
        assertEquals("登录", text(personal, R.id.show_status));
    }

    /**
     * Logged in: the reverse, with the seeded user's nickname in place of the login label.
     */
    private static void assertLoggedIn(PersonalActivity personal) {
        assertEquals(View.GONE, personal.findViewById(R.id.login_register_view).getVisibility());
        assertEquals(View.VISIBLE, personal.findViewById(R.id.img_person_head).getVisibility());
        assertEquals("飞旅用户", text(personal, R.id.show_status));
    }

    /** Logs in on the given login screen and hands its result back to the screen that asked. */
    private static void logInAndReturn(Activity asker, LoginActivity login) {
        logIn(login, "13800138000", "123456");
        // receiveResult looks up the request code by matching login's intent against the screens
        // the asker started, so login must have been started by asker.
        shadowOf(asker).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    }

    @Test
    public void loginRowShowsTheNickname() {
        PersonalActivity personal = personalFromHome();
        assertLoggedOut(personal);
        // The centre opens a login screen of its own here, not the shared login() helper.
        click(personal, R.id.my_login_btn);
        logInAndReturn(personal, next(personal, LoginActivity.class));
        assertLoggedIn(personal);
    }

    @Test
    public void logoutInSettingsBringsBackTheLoginEntry() {
        // Logging in before the centre opens makes it start in the logged-in state.
        login();
        PersonalActivity personal = personalFromHome();
        assertLoggedIn(personal);
        click(personal, R.id.include_my_setting);
        SettingsActivity settings = next(personal, SettingsActivity.class);
        click(settings, R.id.mbtn_setting_exit_account);
        // The centre gets no result from settings, so waiting on its header shows that logging out
        // reaches the open centre on its own.
        await(() -> personal.findViewById(R.id.login_register_view).getVisibility() == View.VISIBLE);
        assertLoggedOut(personal);
        // my orders now asks for a login first
        click(personal, R.id.include_my_orders);
        // next fails unless the orders row opened LoginActivity.
        next(personal, LoginActivity.class);
    }

    @Test
    public void rowsOpenTheirScreens() {
        // Logged in, so the orders row opens the list rather than the login screen.
        login();
        PersonalActivity personal = personalFromHome();
        click(personal, R.id.include_my_orders);
        next(personal, HotelOrderActivity.class);
        click(personal, R.id.include_my_info);
        next(personal, CommonInformationActivity.class);
        click(personal, R.id.include_about_us);
        next(personal, AboutUSActivity.class);
        click(personal, R.id.include_my_service);
        next(personal, CustomerServiceCenterActivity.class);
        // The hotel-search entry is on Home, so a fresh Home is launched for it.
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.home_hotel_search);
        next(home, HotelSearchActivity.class);
    }

    @Test
    public void loginsAskedForElsewhereUpdateTheHeader() {
        PersonalActivity personal = personalFromHome();
        click(personal, R.id.my_register_btn);
        // The register button only needs to open the registration screen.
        next(personal, RegistActivity.class);

        // a login left without logging in changes nothing
        click(personal, R.id.my_login_btn);
        LoginActivity left = next(personal, LoginActivity.class);
        click(left, R.id.actionbar_back_layout);
        // Back from login without logging in still yields a result; passing it on must leave the
        // header logged out.
        shadowOf(personal).receiveResult(left.getIntent(), shadowOf(left).getResultCode(), shadowOf(left).getResultIntent());
        assertLoggedOut(personal);

        // common information asks for the login itself; back in the centre the header follows
        click(personal, R.id.include_my_info);
        CommonInformationActivity info = next(personal, CommonInformationActivity.class);
        // Logged out, the frequent-travellers row opens a login first; once that result is handed
        // back, the same row opens the passenger screen.
        click(info, R.id.commonly_used_person);
        logInAndReturn(info, next(info, LoginActivity.class));
        click(info, R.id.commonly_used_person);
        next(info, PassengerInfActivity.class);
        click(info, R.id.actionbar_back_layout);
        // The login happened on a screen the centre never saw, so this result on returning from
        // common information is what must bring the centre's header up to date.
        shadowOf(personal).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertLoggedIn(personal);
    }

    @Test
    public void ordersRowAsksForTheLoginAndItsResultUpdatesTheHeader() {
        PersonalActivity personal = personalFromHome();
        // Logged out, the orders row asks for a login, and that login's result alone must update
        // the header.
        click(personal, R.id.include_my_orders);
        LoginActivity login = next(personal, LoginActivity.class);
        logInAndReturn(personal, login);
        assertLoggedIn(personal);
    }
}
