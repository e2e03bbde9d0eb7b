/*
 * Drives the hotel booking screens end to end under Robolectric against the stub server. Each test
 * walks from home through search, the city, date and brand pickers, the result list, the hotel
 * screen and the fill form, then checks what the screens show and what the server recorded. A
 * screen is opened from the intent its parent recorded, through open and next. A picker started
 * for a result runs inside forResult, whose lambda works the child before its result code and
 * intent go back to the parent. Rows are found by the text they show, and popups through the one
 * shown last. The located city is a system property set per test and cleared after each.
 */
package com.fenrivex.flytravel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrivex.flytravel.model.sql.CityInfo;
import com.fenrivex.flytravel.okhttp.cookie.PersistentCookieStore;
import com.fenrivex.flytravel.ui.activity.BaseActivity;
import com.fenrivex.flytravel.ui.activity.CityActivity;
import com.fenrivex.flytravel.ui.activity.DateChooiceActivity;
import com.fenrivex.flytravel.ui.activity.EditAddressActivity;
import com.fenrivex.flytravel.ui.activity.EditCardActivity;
import com.fenrivex.flytravel.ui.activity.EditHotelCardActivity;
import com.fenrivex.flytravel.ui.activity.EditPersonActivity;
import com.fenrivex.flytravel.ui.activity.FillOrderActivity;
import com.fenrivex.flytravel.ui.activity.HomeActivity;
import com.fenrivex.flytravel.ui.activity.HotelBrandActivity;
import com.fenrivex.flytravel.ui.activity.HotelInfoActivity;
import com.fenrivex.flytravel.ui.activity.HotelOrderActivity;
import com.fenrivex.flytravel.ui.activity.HotelSearchActivity;
import com.fenrivex.flytravel.ui.activity.HotelistActivity;
import com.fenrivex.flytravel.ui.activity.HotelntroActivity;
import com.fenrivex.flytravel.ui.activity.LocationActivity;
import com.fenrivex.flytravel.ui.activity.LoginActivity;
import com.fenrivex.flytravel.ui.activity.OrderSuccessActivity;
import com.fenrivex.flytravel.ui.activity.OrderdefeatActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Hotel booking: search, results, hotel, rate and the fill form, against the stub server.
 */
public class BookingTest extends FlyTestBase {
    /**
     * System property the tests set to simulate the device's located city; clearLocation removes
     * it after every test so one test's location cannot leak into the next.
     */
    private static final String LOCATION = "flytravel.location.city";
    /** The Shanghai hotels of the stub data, by id. */
    private static final String[] SH = {"", "上海外滩索菲特酒店", "上海虹桥诺富特酒店", "上海人民广场宜必思酒店",
            "上海静安兰亭酒店", "上海云栖商旅酒店(陆家嘴店)", "上海世博兰亭轻居"};

    @After
    public void clearLocation() {
        System.clearProperty(LOCATION);
    }

    @Test
    public void searchTwoNightsAndBookWithNewTravellerAddressAndCard() {
        login();
        HomeActivity home = launch(HomeActivity.class);
        settle();
        click(home, R.id.home_hotel_search);
        HotelSearchActivity search = open(home, HotelSearchActivity.class);
        click(search, R.id.begin_search);
        assertEquals(search.getString(R.string.toast_hotelsearch_city_no_choose), toast());
        assertNull(shadowOf(search).getNextStartedActivity());

        click(search, R.id.include_destination);
        // The city list's rows are matched by shown text, so the destination row afterwards shows
        // exactly the picked name.
        forResult(search, CityActivity.class, city -> pickRow(city.findViewById(R.id.lv_citys), "上海"));
        assertEquals("上海", rowText(search, R.id.include_destination));
        // Check-in is tomorrow and check-out two days later, which the date row reports as two
        // nights.
        LocalDate in = LocalDate.now().plusDays(1), out = in.plusDays(2);
        pickDates(search, in, out);
        assertTrue(rowText(search, R.id.include_data).endsWith("共2晚"));

        click(search, R.id.begin_search);
        HotelistActivity list = open(search, HotelistActivity.class);
        pickRow(list.findViewById(R.id.lv_hotels), SH[4]);
        HotelInfoActivity hotel = open(list, HotelInfoActivity.class);
        assertEquals(SH[4], text(hotel, R.id.label_hotel_name));
        View rate = rate(hotel, 0, 0);
        assertEquals("标准价", ((TextView) rate.findViewById(R.id.hotel_name)).getText().toString());
        click(rate.findViewById(R.id.btn_book));
        settle();

        FillOrderActivity fill = open(hotel, FillOrderActivity.class);
        assertEquals(SH[4], text(fill, R.id.order_hotel_name));
        assertEquals("共2晚", text(fill, R.id.order_day));
        // Two nights at 858 make 1716; adding 10% gives 1887.6, shown as 1888.
        assertEquals("1888", text(fill, R.id.show_price)); // 858 a night, two nights, 10% tax

        click(fill.findViewById(R.id.stay_person).findViewById(R.id.comment_fill_right_img));
        // The traveller popup is kept here because the editor below opens its own choice popup,
        // which would then be the latest one.
        PopupWindow travellers = latestPopup();
        click(pop(R.id.btn_add_person));
        forResult(fill, EditPersonActivity.class, person -> {
            typeIn(person, R.id.rl_edit_suname, R.id.et_input_suname, "李");
            // The given-name row reuses the same input id as the surname row, so only the
            // enclosing row id tells them apart.
            typeIn(person, R.id.rl_edit_name, R.id.et_input_suname, "四");
            click(person, R.id.rl_flyer_type);
            click(pop(R.id.pop_choose_citys_ok_btn));
            click(person, R.id.btn_confirm);
        });
        // The traveller popup is still open after the editor returns, and its list now includes
        // the traveller just added.
        pickRow(travellers.getContentView().findViewById(R.id.pw_lv_add_person), "李四");
        assertEquals("李四", rowText(fill, R.id.stay_person));

        click(fill, R.id.postal_address);
        PopupWindow addresses = latestPopup();
        click(pop(R.id.btn_add_person));
        forResult(fill, EditAddressActivity.class, address -> {
            typeIn(address, R.id.rl_update_name, R.id.edit_common_update, "李四");
            typeIn(address, R.id.rl_update_mobile, R.id.edit_common_update, "13900139000");
            typeIn(address, R.id.rl_update_postalcode, R.id.edit_common_update, "100010");
            click(address, R.id.rl_update_region);
            click(pop(R.id.pop_choose_citys_ok_btn));
            typeIn(address, R.id.rl_update_address, R.id.edit_common_update, "长安街1号");
            click(address, R.id.btn_confirm);
        });
        // Same pattern as the travellers: the address popup, saved before the editor ran, now
        // lists the new address.
        pickRow(addresses.getContentView().findViewById(R.id.pw_lv_add_person), "长安街1号");
        assertEquals("长安街1号", rowText(fill, R.id.postal_address));

        click(fill, R.id.credit_card_info);
        PopupWindow cards = latestPopup();
        click(pop(R.id.btn_add_person));
        forResult(fill, EditCardActivity.class, card -> {
            typeIn(card, R.id.rl_update_name, R.id.edit_info_input, "LI SI");
            click(card, R.id.rl_update_type);
            click(pop(R.id.pop_choose_citys_ok_btn));
            typeIn(card, R.id.rl_update_cardno, R.id.edit_info_input, "4000123412341234");
            click(card, R.id.rl_update_validity);
            click(pop(R.id.pop_choose_citys_ok_btn));
            click(card, R.id.btn_editcard_confirm);
        });
        pickRow(cards.getContentView().findViewById(R.id.pw_lv_add_person), "LI SI");

        typeIn(fill, R.id.contact_tel, R.id.comment_fill_et, "13900139000");
        typeIn(fill, R.id.email, R.id.comment_fill_et, "lisi@example.com");
        click(fill, R.id.submit_order);
        OrderSuccessActivity success = open(fill, OrderSuccessActivity.class);
        // The success text ends with the hotel's phone, the same number the hotel screen shows.
        assertTrue(text(success, R.id.order_success_content).endsWith("021-62480004"));
        // Index 0 is taken as the order just placed; its product, dates, contact and price must
        // match what the form showed.
        JsonObject order = serverList("orders").get(0).getAsJsonObject();
        assertEquals(Arrays.asList(SH[4], in.toString(), out.toString(), "李四", "1888"), Arrays.asList(
                order.get("productname").getAsString(), order.get("usedate").getAsString(),
                order.get("departdate").getAsString(), order.get("linkman_zh").getAsString(),
                order.get("price").getAsString()));
        click(success, R.id.btn_check_order);
        // The check-order button goes back to home, which then starts the order list.
        next(next(success, HomeActivity.class), HotelOrderActivity.class);
    }

    @Test
    public void destinationIsLocatedSearchedAndPickedFromHotAndHistory() {
        // The located city is given with the 市 suffix; the destination row shows it without the
        // suffix.
        System.setProperty(LOCATION, "上海市");
        HotelSearchActivity search = search();
        assertEquals("上海", rowText(search, R.id.include_destination));

        click(search, R.id.include_destination);
        forResult(search, CityActivity.class, city -> {
            assertEquals("上海", text(city, R.id.show_location));
            // the side bar's letter brings its first city to the top of the list
            ListView cities = city.findViewById(R.id.lv_citys);
            View bar = city.findViewById(R.id.sidrbar);
            long t = SystemClock.uptimeMillis();
            // A touch at 7.5/27 of the bar's height lands in the middle of the eighth of 27 equal
            // bands, the band whose letter brings 杭州 to the top.
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 7.5f / 27, 0));
            idle();
            assertEquals("杭州", ((CityInfo) cities.getItemAtPosition(cities.getFirstVisiblePosition())).getKindname());
            // Typing the two letters filters the list down to the single city that matches them.
            type(city, R.id.et_city_search, "xi");
            assertEquals(Arrays.asList("西安"), rows(cities, R.id.title));
            pickRow(cities, "西安");
        });
        assertEquals("西安", rowText(search, R.id.include_destination));

        click(search, R.id.include_destination);
        forResult(search, CityActivity.class, city -> {
            // the domestic list now comes from the cache, each city once, with the pick kept as history
            assertEquals(Arrays.asList("西安"), rows(city.findViewById(R.id.history_city_item), R.id.gridview_city_tv));
            ListView cities = city.findViewById(R.id.lv_citys);
            assertEquals(Arrays.asList("北京", "成都", "广州", "杭州", "南京", "上海", "深圳", "西安"), rows(cities, R.id.title));
            // a tap on the header row, outside its grids, closes the picker without a city
            cities.performItemClick(cities.getAdapter().getView(0, null, cities), 0, 0);
        });
        assertEquals("西安", rowText(search, R.id.include_destination));

        // history keeps the five cities picked last
        List<String> picks = Arrays.asList("北京", "成都", "广州", "杭州", "南京");
        // Five further picks: with 西安 picked first, that is six in all, and only the last five
        // stay in history.
        for (String pick : picks) {
            click(search, R.id.include_destination);
            forResult(search, CityActivity.class, city -> pickRow(city.findViewById(R.id.lv_citys), pick));
        }
        click(search, R.id.include_destination);
        forResult(search, CityActivity.class, city -> {
            // History lists those five in the order they were picked, and 西安 is gone.
            assertEquals(picks, rows(city.findViewById(R.id.history_city_item), R.id.gridview_city_tv));
            pickRow(city.findViewById(R.id.lv_citys), "西安");
        });

        click(search, R.id.include_destination);
        forResult(search, CityActivity.class, city -> {
            click(city, R.id.tv_city_internation);
            settle();
            // The international tab's fragment is looked up by its tag, and its hot-city grid is
            // searched by text like any list.
            pickRow(city.getSupportFragmentManager().findFragmentByTag("internation").getView()
                    .findViewById(R.id.heat_city_item), "东京");
        });
        assertEquals("东京", rowText(search, R.id.include_destination));
        click(search, R.id.begin_search);
        // Searching the picked foreign city returns only that city's two stub hotels.
        assertEquals(Arrays.asList("东京银座诺富特酒店", "东京新宿云栖度假酒店"), titles(open(search, HotelistActivity.class)));
    }

    @Test
    public void brandsAndKeywordNarrowTheResults() {
        System.setProperty(LOCATION, "上海市");
        HotelSearchActivity search = search();
        click(search, R.id.include_hotel_brand);
        forResult(search, HotelBrandActivity.class, brands -> {
            click(brands, R.id.actionbar_right);
            // Confirming with no brand picked shows a toast and leaves the picker open.
            assertEquals(brands.getString(R.string.toast_brand_null), toast());
            assertFalse(brands.isFinishing());
            pickRow(brands.findViewById(R.id.lv_hotel_brand), "兰亭酒店集团");
            pickRow(brands.findViewById(R.id.lv_hotel_brand), "云栖酒店集团");
            click(brands, R.id.actionbar_right);
        });
        // The search row joins the picked brands with two tabs, while the list title below joins
        // them with a slash.
        assertEquals("兰亭酒店集团\t\t云栖酒店集团", rowText(search, R.id.include_hotel_brand));
        click(search, R.id.begin_search);
        HotelistActivity list = open(search, HotelistActivity.class);
        assertEquals("兰亭酒店集团/云栖酒店集团", text(list, R.id.toolbar_title));
        // Only the three Shanghai hotels of the two picked brands come back, ids 4, 5 and 6.
        assertEquals(hotels(4, 5, 6), titles(list));

        // The keyword is added on top of the brand filter, which narrows the results to hotel 6
        // alone.
        typeIn(search, R.id.include_keyword, R.id.hotel_et_comment_search_right, "世博");
        click(search, R.id.begin_search);
        assertEquals(hotels(6), titles(open(search, HotelistActivity.class)));

        // every brand picked reads "all"
        click(search, R.id.include_hotel_brand);
        forResult(search, HotelBrandActivity.class, brands -> {
            ListView lv = brands.findViewById(R.id.lv_hotel_brand);
            // Each brand the list shows is clicked once, so every brand ends up picked.
            for (String name : rows(lv, R.id.hotelname_choose_item_name)) {
                pickRow(lv, name);
            }
            click(brands, R.id.actionbar_right);
        });
        assertEquals("全部", rowText(search, R.id.include_hotel_brand));
    }

    @Test
    public void resultsSortBothWaysAndPullUpForTheNextPage() {
        System.setProperty(LOCATION, "上海市");
        HotelSearchActivity search = search();
        click(search, R.id.begin_search);
        HotelistActivity list = open(search, HotelistActivity.class);
        // The first page holds five of the six Shanghai hotels.
        assertEquals(hotels(1, 2, 3, 4, 5), titles(list));
        // stars 5 4 3 5 4 3; lowest bookable prices 988 568 328 858 628 298
        int[][] tabsAndOrders = {{R.id.ll_sceening_start, 3, 6, 2, 5, 1}, {R.id.ll_sceening_start, 1, 4, 2, 5, 3},
                {R.id.ll_sceening_price, 6, 3, 2, 5, 4}, {R.id.ll_sceening_price, 1, 4, 5, 2, 3},
                {R.id.ll_sceening_recommend, 1, 2, 3, 4, 5}};
        // Each entry holds a tab id followed by the five expected hotel ids. Clicking the same tab
        // twice reverses the order, and every sort shows the first five of all six hotels. Stars
        // ascending give 3, 6 (three stars), 2, 5 (four), then 1; price ascending gives 298, 328,
        // 568, 628 and 858, that is 6, 3, 2, 5, 4.
        for (int[] t : tabsAndOrders) {
            click(list, t[0]);
            settle();
            assertEquals(hotels(Arrays.copyOfRange(t, 1, 6)), titles(list));
        }
        // The first pull-up loads hotel 6 after the five already shown.
        pullUp(list);
        assertEquals(hotels(1, 2, 3, 4, 5, 6), titles(list));
        // A second pull-up finds nothing more: it shows the empty-search toast and leaves the six
        // rows as they were.
        pullUp(list);
        assertEquals(search.getString(R.string.toast_search_is_null), toast());
        assertEquals(hotels(1, 2, 3, 4, 5, 6), titles(list));
        // a hotel without a litpic still loads its hotel_img into the row
        ListView lv = list.findViewById(R.id.lv_hotels);
        // Adapter positions count the header rows, so the first hotel sits at the header count.
        int first = lv.getHeaderViewsCount();
        ReflectionHelpers.setField(lv.getAdapter().getItem(first), "litpic", "");
        // A tag set on the row's logo after the row is drawn is taken to mean an image was bound
        // even without a litpic.
        assertNotNull(lv.getAdapter().getView(first, null, lv).findViewById(R.id.listview_hotelist_logo).getTag());
    }

    @Test
    public void hotelScreenShowsFacilitiesAndOpensIntroAndLocation() {
        HotelInfoActivity hotel = openHotel(SH[4]);
        // attrid 203,206,205,213,212: wifi, park, restaurant, meeting, business
        for (int id : new int[]{R.id.show_wifi, R.id.show_park, R.id.show_restaurant, R.id.show_meeting,
                R.id.show_business}) {
            assertEquals(View.VISIBLE, hotel.findViewById(id).getVisibility());
        }
        // Fitness is not among the hotel's attributes, so its icon stays gone.
        assertEquals(View.GONE, hotel.findViewById(R.id.show_fitness).getVisibility());
        assertEquals("021-62480004", text(hotel.findViewById(R.id.include_tel), R.id.comment_search_name));

        click(hotel, R.id.hotel_info_name);
        // The intro screen is built through a controller so the test can later drive it through
        // pause, stop and destroy.
        ActivityController<HotelntroActivity> introScreen = Robolectric.buildActivity(HotelntroActivity.class,
                shadowOf(hotel).getNextStartedActivity()).setup();
        HotelntroActivity intro = introScreen.get();
        assertEquals(SH[4], text(intro, R.id.actionbar_center));
        assertEquals("静安寺商圈，园林式庭院。", text(intro, R.id.content_hotel_intro).trim());
        // its two pictures turn on a timer, which ends with the screen
        Handler timer = ReflectionHelpers.getField(intro, "mHandler");
        assertTrue(timer.hasCallbacks(ReflectionHelpers.getField(intro, "mRunnable")));
        introScreen.pause().stop().destroy();
        assertFalse(timer.hasCallbacks(ReflectionHelpers.getField(intro, "mRunnable")));
        click(hotel, R.id.include_position);
        LocationActivity location = next(hotel, LocationActivity.class);
        assertEquals(Arrays.asList(SH[4], "31.2270", "121.4510"), Arrays.asList(text(location, R.id.tv_location_title),
                text(location, R.id.tv_location_lat), text(location, R.id.tv_location_lng)));
    }

    @Test
    public void soldOutAndRefusedRatesAreMarkedAndNotBooked() {
        login();
        System.setProperty(LOCATION, "上海市");
        HotelSearchActivity search = search();
        LocalDate in = LocalDate.now().plusDays(1);
        // A 31-night stay is one night over the server's 30-night limit.
        pickDates(search, in, in.plusDays(31));
        click(search, R.id.begin_search);
        HotelistActivity list = open(search, HotelistActivity.class);
        pickRow(list.findViewById(R.id.lv_hotels), SH[3]);
        HotelInfoActivity hotel = open(list, HotelInfoActivity.class);

        // The second room's first rate has the grey border from the start: it is sold out.
        assertEquals(R.drawable.book_btn_border_hui, background(rate(hotel, 1, 0)));
        // The toast count is taken first so the test can show that the click on the sold-out rate
        // adds no toast.
        int toasts = ShadowToast.shownToastCount();
        click(rate(hotel, 1, 0).findViewById(R.id.btn_book));
        settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf(hotel).getNextStartedActivity());

        // the server takes at most 30 nights: its refusal is shown and marks the rate
        assertEquals(R.drawable.book_btn_border, background(rate(hotel, 0, 0)));
        click(rate(hotel, 0, 0).findViewById(R.id.btn_book));
        settle();
        assertEquals("单次预订不能超过30晚", toast());
        assertNull(shadowOf(hotel).getNextStartedActivity());
        // After the refusal the same rate turns grey, like the sold-out one.
        assertEquals(R.drawable.book_btn_border_hui, background(rate(hotel, 0, 0)));
    }

    @Test
    public void guestsAndRoomsReachTheQuoteAndAccorTakesOneRoomAndItsCard() {
        login();
        System.setProperty(LOCATION, "上海市");
        HotelSearchActivity search = search();
        click(search, R.id.include_checkout_count);
        // Each wheel turned by one row steps up from its default, giving the 2 adults and 1 child
        // the row reads next.
        turnWheel(pop(R.id.pop_man_choose), 1);
        turnWheel(pop(R.id.pop_chidren_choose), 1);
        click(pop(R.id.pop_choose_citys_ok_btn));
        assertEquals("2成人,1儿童", rowText(search, R.id.include_checkout_count));
        click(search, R.id.include_room_count);
        turnWheel(pop(R.id.pop_man_choose), 1);
        click(pop(R.id.pop_choose_citys_ok_btn));
        assertEquals("2间", rowText(search, R.id.include_room_count));
        click(search, R.id.begin_search);
        HotelistActivity list = open(search, HotelistActivity.class);
        pickRow(list.findViewById(R.id.lv_hotels), SH[1]);
        HotelInfoActivity hotel = open(list, HotelInfoActivity.class);

        // With two rooms asked for, booking this hotel opens a confirm dialog instead of the fill
        // form.
        click(rate(hotel, 0, 0).findViewById(R.id.btn_book));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(hotel).getNextStartedActivity());
        ArrayList<View> ensure = new ArrayList<>();
        // The dialog's confirm button is found by its text, since the test knows no id for it.
        dialog.getWindow().getDecorView().findViewsWithText(ensure, hotel.getString(R.string.ensure),
                View.FIND_VIEWS_WITH_TEXT);
        click(ensure.get(0));
        settle();
        // Confirming cuts the search screen's room count to one before the fill form opens.
        assertEquals("1间", rowText(search, R.id.include_room_count));
        FillOrderActivity fill = open(hotel, FillOrderActivity.class);
        assertEquals("高级大床房\t\t1间\t\t2成人\t\t1儿童", text(fill, R.id.order_room_type));

        fillWithSeededRecords(fill);
        click(fill, R.id.vip_card_info);
        ListView vipCards = pop(R.id.pw_lv_add_person);
        // The membership list shows only the card number, with all but the first four and last
        // four digits masked.
        assertEquals(Arrays.asList("会员卡号：3081********5678"), rows(vipCards, R.id.label_hotel_card_no));
        pickRow(vipCards, "Accor");
        assertEquals("3081********5678", rowText(fill, R.id.vip_card_info));
        click(fill, R.id.submit_order);
        open(fill, OrderSuccessActivity.class);
        JsonObject order = serverList("orders").get(0).getAsJsonObject();
        assertEquals(SH[1], order.get("productname").getAsString());
        // Consistent with 988 for one night in one room plus 10%, 1086.8, sent as 1087.
        assertEquals("1087", order.get("price").getAsString());
    }

    @Test
    public void aMembershipCardAddedFromTheFormGoesWithTheBooking() {
        login();
        FillOrderActivity fill = openFill(SH[4]);
        fillWithSeededRecords(fill);
        click(fill, R.id.vip_card_info);
        ListView vipCards = pop(R.id.pw_lv_add_person);
        click(pop(R.id.btn_add_person));
        forResult(fill, EditHotelCardActivity.class, card -> {
            // The card editor fills the holder with the seeded traveller picked on the form.
            assertEquals("张三", text(card.findViewById(R.id.cardholder_name), R.id.common_center_label));
            typeIn(card, R.id.cardholder_no, R.id.common_center_input, "LT20261217");
            click(card, R.id.btn_ok);
        });
        pickRow(vipCards, "Lanting");
        // The ten-character number keeps its first four and last four characters, and the two in
        // the middle are masked.
        assertEquals("LT20**1217", rowText(fill, R.id.vip_card_info));
        click(fill, R.id.submit_order);
        open(fill, OrderSuccessActivity.class);
        // The new card follows the seeded one in the server's card list, at index 1.
        assertEquals("LT20261217", serverList("groupcard").get(1).getAsJsonObject().get("number").getAsString());
    }

    @Test
    public void fillFormChecksStopTheBookingAndPricesShowPerNight() {
        login();
        FillOrderActivity fill = openFill(SH[4]);
        click(fill, R.id.show_pop_details_charges_click);
        PopupWindow prices = latestPopup();
        // The price details list today's date, 858 per night for one room, and 858 plus 10%,
        // 943.8, shown as 944.
        for (String shown : new String[]{LocalDate.now().toString(), "¥858x1间", "¥944"}) {
            assertTrue(shown, shows(prices.getContentView(), shown));
        }
        click(pop(R.id.details_charges_close));
        assertFalse(prices.isShowing());

        typeIn(fill, R.id.contact_tel, R.id.comment_fill_et, "13900139000");
        typeIn(fill, R.id.email, R.id.comment_fill_et, "lisi@example.com");
        click(fill, R.id.vip_card_info);
        // Opening the membership cards before a traveller is picked is refused with the same toast
        // as submitting.
        assertEquals(fill.getString(R.string.toast_book_traveler_is_null), toast());
        click(fill, R.id.submit_order);
        assertEquals(fill.getString(R.string.toast_book_traveler_is_null), toast());
        fillWithSeededRecords(fill);
        // A ten-digit phone fails the format check.
        typeIn(fill, R.id.contact_tel, R.id.comment_fill_et, "1390013900");
        click(fill, R.id.submit_order);
        assertEquals(fill.getString(R.string.toast_book_phone_format_error), toast());
        typeIn(fill, R.id.contact_tel, R.id.comment_fill_et, "13900139000");
        // An email with no dot after the @ fails the email check.
        typeIn(fill, R.id.email, R.id.comment_fill_et, "lisi@example");
        click(fill, R.id.submit_order);
        assertEquals(fill.getString(R.string.toast_book_email_format_error), toast());
        settle();
        assertNull(shadowOf(fill).getNextStartedActivity());
        // The server still lists a single order, so none of the refused forms was sent.
        assertEquals(1, serverList("orders").size());
    }

    @Test
    public void aRefusedBookingShowsTheServersMessage() {
        login();
        FillOrderActivity fill = openFill(SH[4]);
        fillWithSeededRecords(fill);
        click(fill, R.id.submit_order);
        open(fill, OrderSuccessActivity.class);
        // back on the form, the same quote is sent again: the server has used it up
        click(fill, R.id.submit_order);
        OrderdefeatActivity defeat = open(fill, OrderdefeatActivity.class);
        assertEquals(defeat.getString(R.string.order_commit_fail), text(defeat, R.id.show_order_success));
        // The failure screen shows the server's own message.
        assertEquals("报价已失效，请重新查询价格", text(defeat, R.id.order_success_content));
        assertEquals(2, serverList("orders").size());
    }

    @Test
    public void aFailedReloadOfAFormListAfterAnEditEndsItsProgress() {
        login();
        FillOrderActivity fill = openFill(SH[4]);
        View travellers = fill.findViewById(R.id.stay_person).findViewById(R.id.comment_fill_right_img);
        // the server can't be reached when the travellers and the cards reload
        System.setProperty("flytravel.api", "http://127.0.0.1:1");
        for (View row : new View[]{travellers, fill.findViewById(R.id.credit_card_info)}) {
            // Toasts are reset so toast() reads the message of this row's reload only.
            ShadowToast.reset();
            reloadAfterEdit(fill, row);
            assertEquals(fill.getString(R.string.network_no_connection), toast());
        }
        // the travellers reload after the session has ended: the server refuses it
        System.setProperty("flytravel.api", "http://127.0.0.1:" + server.port());
        // With the cookies gone, the session is lost and the server refuses the travellers reload;
        // reloadAfterEdit still checks that the progress ends.
        PersistentCookieStore.getInstance().clearCookie();
        reloadAfterEdit(fill, travellers);
    }

    @Test
    public void loggedOutBookingOpensLoginFirst() {
        HotelInfoActivity hotel = openHotel(SH[4]);
        click(rate(hotel, 0, 0).findViewById(R.id.btn_book));
        settle();
        // Logged out, the book button asks for the login screen under the login request code
        // instead of opening the form.
        assertEquals(BaseActivity.REQUEST_CODE_LOGIN, shadowOf(hotel).peekNextStartedActivityForResult().requestCode);
        forResult(hotel, LoginActivity.class, login -> {
            type(login, R.id.et_login_mobile, "13800138000");
            type(login, R.id.et_login_password, "123456");
            click(login, R.id.btn_login);
        });
        click(rate(hotel, 0, 0).findViewById(R.id.btn_book));
        settle();
        // Once logged in, the same rate opens the fill form directly.
        next(hotel, FillOrderActivity.class);
    }

    // ---------------------------------------------------------------- helpers

    /** The search screen, opened from home. */
    private static HotelSearchActivity search() {
        // Nothing here logs in; tests that book call login() before this.
        HomeActivity home = launch(HomeActivity.class);
        settle();
        click(home, R.id.home_hotel_search);
        return open(home, HotelSearchActivity.class);
    }

    /** The hotel's screen, found in the located Shanghai for today and tomorrow. */
    private static HotelInfoActivity openHotel(String title) {
        // Setting the location fills the destination, so search can start at once with the default
        // dates.
        System.setProperty(LOCATION, "上海市");
        HotelSearchActivity search = search();
        click(search, R.id.begin_search);
        HotelistActivity list = open(search, HotelistActivity.class);
        pickRow(list.findViewById(R.id.lv_hotels), title);
        return open(list, HotelInfoActivity.class);
    }

    /** The fill form for the hotel's first rate. */
    private static FillOrderActivity openFill(String title) {
        HotelInfoActivity hotel = openHotel(title);
        // The caller must be logged in; otherwise the book button opens login instead, as
        // loggedOutBookingOpensLoginFirst shows.
        click(rate(hotel, 0, 0).findViewById(R.id.btn_book));
        settle();
        return open(hotel, FillOrderActivity.class);
    }

    /** Picks the seeded traveller, address and card, and types a phone and an email. */
    private static void fillWithSeededRecords(FillOrderActivity fill) {
        // Each pop() below reads the popup opened by the click just before it.
        click(fill.findViewById(R.id.stay_person).findViewById(R.id.comment_fill_right_img));
        pickRow(pop(R.id.pw_lv_add_person), "张三");
        click(fill, R.id.postal_address);
        pickRow(pop(R.id.pw_lv_add_person), "南京东路100号");
        click(fill, R.id.credit_card_info);
        pickRow(pop(R.id.pw_lv_add_person), "ZHANG SAN");
        typeIn(fill, R.id.contact_tel, R.id.comment_fill_et, "13800138000");
        typeIn(fill, R.id.email, R.id.comment_fill_et, "zhangsan@example.com");
    }

    /** Opens the row's list and its editor, returns from it with a change, and waits for the reload to end. */
    private static void reloadAfterEdit(FillOrderActivity fill, View row) {
        click(row);
        click(pop(R.id.btn_add_person));
        // The list popup is closed first, so the activity result arrives as if the editor had been
        // used from a closed list.
        latestPopup().dismiss();
        // An OK result with no data is enough to make the form reload the row's list.
        shadowOf(fill).receiveResult(shadowOf(fill).getNextStartedActivity(), Activity.RESULT_OK, null);
        settle();
        // The loading fragment must be gone after the reload, even when the reload failed.
        assertNull("progress still shown", fill.getSupportFragmentManager().findFragmentByTag("loading"));
    }

    /** Picks check-in and check-out on the calendar the search screen opens. */
    private static void pickDates(HotelSearchActivity search, LocalDate in, LocalDate out) {
        click(search, R.id.include_data);
        forResult(search, DateChooiceActivity.class, dates -> {
            ListView picker = dates.findViewById(R.id.pickerView);
            for (LocalDate day : new LocalDate[]{in, out}) {
                LocalDate now = LocalDate.now();
                // Scrolls to the day's month, which assumes one list row per month counted from
                // the current month: month 11 this year to month 1 next year gives 12 + 1 − 11 =
                // 2.
                picker.setSelection((day.getYear() - now.getYear()) * 12 + day.getMonthValue() - now.getMonthValue());
                idle();
                // Day cells are found by a tag in ISO form, as LocalDate.toString gives it.
                click(picker.findViewWithTag(day.toString()));
            }
        });
    }

    /** A price row of the hotel screen, as its adapter draws it. */
    private static View rate(HotelInfoActivity hotel, int room, int plan) {
        ExpandableListView rooms = hotel.findViewById(R.id.ex_hotels_price);
        // A fresh row is drawn with no convertView; room is the group index and plan the child
        // index.
        return rooms.getExpandableListAdapter().getChildView(room, plan, false, null, rooms);
    }

    /** The drawable behind a price row's book button. */
    private static int background(View rate) {
        // The shadow reports the drawable resource the background was created from, which tells
        // the grey border from the normal one.
        return shadowOf(rate.findViewById(R.id.btn_book).getBackground()).getCreatedFromResId();
    }

    private static void idle() {
        // Runs every task posted to the main looper that is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a wheel up by whole rows, slowly enough not to fling. */
    private static void turnWheel(View wheel, int rows) {
        // One row is taken as a fifth of the wheel's inner height; while the wheel is unmeasured,
        // 40dp is used instead, for example 80px at density 2.
        int h = wheel.getHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom();
        int dy = rows * (h > 0 ? h / 5 : Math.round(40 * wheel.getResources().getDisplayMetrics().density));
        long t = SystemClock.uptimeMillis();
        // The drag goes from y 200 up by dy over one second and is released one second later; the
        // low speed keeps the wheel from flinging past one row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 200 - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 200 - dy, 0));
        idle();
    }

    /** Drags the hotel list up past its end and lets go. */
    private static void pullUp(HotelistActivity list) {
        ListView lv = list.findViewById(R.id.lv_hotels);
        // The list is first scrolled to its last row so the pull starts at its end.
        lv.setSelection(lv.getCount() - 1);
        idle();
        View pull = list.findViewById(R.id.hotels_refreshview);
        long t = SystemClock.uptimeMillis();
        // Five events: i = 0 is the down, i = 4 the up, and 1 to 3 are moves, each 100px higher
        // than the last, so the drag is 400px upward over 400ms.
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, action, pull.getWidth() / 2f,
                    pull.getHeight() - 10 - i * 100, 0));
        }
        settle();
    }

    /** The value shown in an included row (search rows and fill rows). */
    private static String rowText(Activity a, int row) {
        View r = a.findViewById(row);
        // Search rows show their value in comment_search_right and fill rows in comment_fill_tv; a
        // row without the first is read as a fill row.
        return text(r, r.findViewById(R.id.comment_search_right) != null ? R.id.comment_search_right : R.id.comment_fill_tv);
    }

    /**
     * Turns stub hotel ids into names, in the order given.
     */
    private static List<String> hotels(int... ids) {
        List<String> names = new ArrayList<>();
        for (int id : ids) {
            names.add(SH[id]);
        }
        return names;
    }

    /** The hotel names the result list shows, in order. */
    private static List<String> titles(HotelistActivity list) {
        return rows(list.findViewById(R.id.lv_hotels), R.id.label_hotel_name);
    }

    /** The text of one view in each row (headers left out) of a list. */
    private static List<String> rows(AbsListView lv, int id) {
        List<String> texts = new ArrayList<>();
        Adapter adapter = lv.getAdapter();
        // Only a ListView has header rows; for other lists, such as the grids, every row counts.
        int from = lv instanceof ListView ? ((ListView) lv).getHeaderViewsCount() : 0;
        // A list with no adapter yields an empty list rather than failing.
        for (int i = from; adapter != null && i < adapter.getCount(); i++) {
            // Each row is drawn fresh from the adapter, so rows scrolled off screen count too.
            texts.add(text(adapter.getView(i, null, lv), id));
        }
        return texts;
    }

    /** Clicks the list row (not a header) whose view shows the text. */
    private static void pickRow(AbsListView lv, String shown) {
        Adapter adapter = lv.getAdapter();
        // ListView.getAdapter returns the header-wrapping adapter when there are headers, so i
        // includes them and matches the position performItemClick expects.
        int from = lv instanceof ListView ? ((ListView) lv).getHeaderViewsCount() : 0;
        for (int i = from; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, lv);
            // The first row containing the text wins, so a text that is part of another row's text
            // can match that row too.
            if (shows(row, shown)) {
                lv.performItemClick(row, i, adapter.getItemId(i));
                idle();
                return;
            }
        }
        // A missing row fails the test instead of clicking nothing.
        throw new AssertionError("no row shows " + shown);
    }

    private static boolean shows(View v, String text) {
        // Matches by contains, not equality, searching the view and all its descendants.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static PopupWindow latestPopup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        // The popup must still be showing, so a closed popup cannot be read by mistake.
        assertTrue("popup closed", p.isShowing());
        return p;
    }

    /** A view of the popup shown last. */
    private static <T extends View> T pop(int id) {
        return latestPopup().getContentView().findViewById(id);
    }

    /** Starts the screen the given one opened last and waits for its requests. */
    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        // Settles before looking for the started screen so a start posted by the click has run,
        // then settles again for the new screen's requests.
        settle();
        T screen = next(from, cls);
        settle();
        return screen;
    }

    /** Opens the screen the parent started for a result, lets drive work it, and hands its result back. */
    private static <T extends Activity> void forResult(Activity parent, Class<T> cls, Consumer<T> drive) {
        // The started intent is peeked before the child is opened, because the same intent is
        // needed to route the result back to the parent.
        Intent started = shadowOf(parent).peekNextStartedActivity();
        T child = open(parent, cls);
        drive.accept(child);
        settle();
        // The child must have finished itself, or no result would have been set on purpose.
        assertTrue(cls.getSimpleName() + " did not finish", child.isFinishing());
        // The child's result code and intent are handed back as the parent's activity result, then
        // the parent is settled so its reaction runs.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }
}
