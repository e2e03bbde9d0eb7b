/*
 * Covers the hotel-order list and its details screen against the server's one seeded order,
 * reached through Home and the personal centre or through the booking-success screen. Tests log
 * the seeded user in, wait for the list to bind, then act on its first row. A confirmed delete is
 * checked on screen and, through serverList, by reading the user's orders back from the server
 * with a session of its own. Results between screens are handed over by hand with receiveResult,
 * because each screen is built on its own and none receives another's result by itself.
 */
package com.fenrivex.flytravel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.fenrivex.flytravel.ui.activity.HomeActivity;
import com.fenrivex.flytravel.ui.activity.HotelOrderActivity;
import com.fenrivex.flytravel.ui.activity.HotelSearchActivity;
import com.fenrivex.flytravel.ui.activity.LocationActivity;
import com.fenrivex.flytravel.ui.activity.OrderDetailsActivity;
import com.fenrivex.flytravel.ui.activity.OrderSuccessActivity;
import com.fenrivex.flytravel.ui.activity.PersonalActivity;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order used throughout is the seeded one with id 1 and status 1; the in, rows, awaitRows and
 * answerDialog helpers come from PersonalBaseTest.
 */
public class OrdersTest extends PersonalBaseTest {

    /** Home → personal centre → my orders, as the user goes. */
    private HotelOrderActivity myOrders() {
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.home_personal);
        PersonalActivity personal = next(home, PersonalActivity.class);
        // Callers log in first; logged out, this row opens LoginActivity instead, as PersonalTest
        // shows.
        click(personal, R.id.include_my_orders);
        return next(personal, HotelOrderActivity.class);
    }

    /**
     * Returns only once the order's server fields are filled, so callers can assert them without
     * waiting; the phone number is the field polled.
     */
    private OrderDetailsActivity details(HotelOrderActivity orders, ListView list) {
        list.performItemClick(list.getChildAt(0), 0, 0);
        OrderDetailsActivity details = next(orders, OrderDetailsActivity.class);
        // the order's own request fills the phone
        await(() -> text(in(details, R.id.include_phone, R.id.mtv_hotel_info_type)).equals("010-65120007"));
        return details;
    }

    @Test
    public void seededOrderShowsInMyOrdersAndItsDetailsAndDeletingItThereRemovesIt() {
        login();
        HotelOrderActivity orders = myOrders();
        ListView list = orders.findViewById(R.id.mlv_hotel_order);
        // awaitRows needs both the adapter count and the child count to be 1, so the row views
        // exist before their texts are read.
        awaitRows(list, 1);
        // rows ends each row's text with '|', so one row reads as its value plus a single bar, and
        // a second row would make the string longer and fail.
        assertEquals("北京王府井索菲特酒店|", rows(list, R.id.mtv_hotel_name));
        assertEquals("2024-05-01 - 2024-05-03|", rows(list, R.id.mtv_order_date));
        assertEquals("酒店预订号:FT202404200001|", rows(list, R.id.mtv_hotel_number));
        // The list shows the price as a bare number; the details show the same amount with the CNY
        // prefix.
        assertEquals("2420|", rows(list, R.id.mtv_hotel_price));
        // status 1 (checked in): no cancel; the header follows the top row when the list stops
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.mbtn_cancel_order).getVisibility());
        // No real scroll happens, so the idle callback is invoked by hand to make the screen
        // update the header from the top row.
        orders.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("已入住订单", text(orders, R.id.mtv_order_status));

        OrderDetailsActivity details = details(orders, list);
        assertEquals("北京王府井索菲特酒店", text(in(details, R.id.include_hotel_name, R.id.mtv_hotel_name)));
        assertEquals("北京市东城区王府井大街99号", text(in(details, R.id.include_location, R.id.mtv_hotel_info_type)));
        assertEquals("已入住", text(in(details, R.id.include_order_info, R.id.mtv_order_status)));
        assertEquals("FT202404200001", text(in(details, R.id.include_order_info, R.id.mtv_order_number)));
        assertEquals("CF20240420", text(in(details, R.id.include_order_info, R.id.mtv_hotel_confirm_number)));
        assertEquals("CNY2420", text(in(details, R.id.include_order_info, R.id.mtv_order_price)));
        // The check-in block reuses the order-info ids for other fields: mtv_order_status holds
        // the guest, mtv_order_number the stay, mtv_hotel_confirm_number the room and
        // mtv_order_price the cancellation rule.
        assertEquals("张三", text(in(details, R.id.include_check_info, R.id.mtv_order_status)));
        // The stay joins both dates, two tabs and the night count: 2024-05-01 to 2024-05-03 makes
        // 2 nights.
        assertEquals("2024-05-01-2024-05-03\t\t共2晚", text(in(details, R.id.include_check_info, R.id.mtv_order_number)));
        assertEquals("高级大床房", text(in(details, R.id.include_check_info, R.id.mtv_hotel_confirm_number)));
        assertEquals("入住当天18:00前可免费取消", text(in(details, R.id.include_check_info, R.id.mtv_order_price)));

        click(details, R.id.include_phone);
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The phone row only prepares a dial intent with the shown number after tel:.
        assertEquals("tel:010-65120007", call.getDataString());
        click(details, R.id.include_location);
        LocationActivity location = next(details, LocationActivity.class);
        // Name, latitude and longitude are joined with bars so all three values passed to the
        // location screen are compared at once.
        assertEquals("北京王府井索菲特酒店|39.9140|116.4110", text(location, R.id.tv_location_title) + "|"
                + text(location, R.id.tv_location_lat) + "|" + text(location, R.id.tv_location_lng));

        click(details, R.id.mbtn_delete_order);
        answerDialog("确定");
        await(details::isFinishing);
        // After the confirm button the details close with RESULT_OK, and the server no longer
        // holds the order.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertEquals(0, serverList("orders").size());
        // Handing that result to the list must remove the row from the list as well, which
        // awaitRows(list, 0) checks.
        shadowOf(orders).receiveResult(details.getIntent(), Activity.RESULT_OK, shadowOf(details).getResultIntent());
        awaitRows(list, 0);
    }

    @Test
    public void checkOrderAfterBookingGoesHomeAndOnToMyOrders() {
        login();
        OrderSuccessActivity success = launch(OrderSuccessActivity.class,
                new Intent().putExtra("telephone", "13800138000"));
        // the top-right "home" opens Home without the extra: Home stays
        click(success, R.id.actionbar_right);
        HomeActivity plainHome = next(success, HomeActivity.class);
        assertNull(shadowOf(plainHome).getNextStartedActivity());

        click(success, R.id.btn_check_order);
        // Check order opens Home with something that makes Home start the order list by itself,
        // unlike the plain Home above; the list is taken from Home's started screens without any
        // tap.
        HomeActivity home = next(success, HomeActivity.class);
        HotelOrderActivity orders = next(home, HotelOrderActivity.class);
        ListView list = orders.findViewById(R.id.mlv_hotel_order);
        awaitRows(list, 1);
        assertEquals("北京王府井索菲特酒店|", rows(list, R.id.mtv_hotel_name));
    }

    @Test
    public void deletingFromTheListAsksFirstAndRemovesTheRow() {
        login();
        HotelOrderActivity orders = myOrders();
        ListView list = orders.findViewById(R.id.mlv_hotel_order);
        awaitRows(list, 1);
        // Cancelling the dialog must send nothing; idleFor gives a stray request time to run
        // before the server's list is read.
        click(list.getChildAt(0).findViewById(R.id.migv_delete_order));
        answerDialog("取消");
        idleFor(500);
        assertEquals(1, serverList("orders").size());

        click(list.getChildAt(0).findViewById(R.id.migv_delete_order));
        answerDialog("确定");
        // Confirming removes the row on screen and the order on the server.
        awaitRows(list, 0);
        assertEquals(0, serverList("orders").size());
    }

    @Test
    public void ordersRefusedOrAlreadyGone() {
        // not logged in: the server refuses the list
        launch(HotelOrderActivity.class);
        // No login has happened yet, so the refusal toast comes from the server's reply; await
        // polls because it appears only after that reply.
        await(() -> "请先登录".equals(toast()));

        login();
        HotelOrderActivity orders = myOrders();
        ListView list = orders.findViewById(R.id.mlv_hotel_order);
        awaitRows(list, 1);
        // This first-row view is reused below for the list's delete and for reopening the details
        // once the order is gone.
        View row = list.getChildAt(0);
        // book again opens the search
        click(row.findViewById(R.id.mbtn_book_again));
        // next only checks that the search screen was started.
        next(orders, HotelSearchActivity.class);

        // the order is deleted elsewhere: details' delete shows the server's refusal and stays
        OrderDetailsActivity details = details(orders, list);
        // Deletes order 1 through a second session, so both screens of the app now show an order
        // the server no longer has.
        api("POST", "orders?orderid=1", seededSession());
        click(details, R.id.mbtn_delete_order);
        answerDialog("确定");
        await(() -> "订单不存在".equals(toast()));
        // A refused delete leaves the details screen open.
        assertFalse(details.isFinishing());

        // and the list's delete fails
        click(row.findViewById(R.id.migv_delete_order));
        answerDialog("确定");
        // The list reports its failed delete with its own toast, not with the server's message
        // shown by the details.
        await(() -> "删除订单失败".equals(toast()));

        // a server may answer the gone order's own request with success and no order
        Interceptor noOrder = chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(200).body(ResponseBody.create(MediaType.parse("application/json"),
                        "{\"status\":true,\"code\":\"0\",\"msg\":\"\",\"data\":[]}")).build();
        // The interceptor answers every request of the app's shared client with a success envelope
        // whose data is empty, so it is removed right after the details' request has been handled
        // to let later requests reach the server.
        client().interceptors().add(noOrder);
        list.performItemClick(row, 0, 0);
        OrderDetailsActivity gone = next(orders, OrderDetailsActivity.class);
        // settle makes sure the empty reply has been handled before the interceptor goes and the
        // fields are checked, so the check can't run ahead of the reply.
        settle();
        client().interceptors().remove(noOrder);
        // the details keep the list's copy of the order
        assertEquals("北京王府井索菲特酒店", text(in(gone, R.id.include_hotel_name, R.id.mtv_hotel_name)));
    }
}
