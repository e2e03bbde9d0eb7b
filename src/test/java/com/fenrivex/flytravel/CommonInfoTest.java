/*
 * Robolectric tests drive the common-information screens end to end: each test logs in, walks from
 * home through the personal centre, then adds, edits and deletes travellers, invoices, credit
 * cards, addresses or hotel membership cards. Every check looks both at the list rows on screen
 * and at the records the test server holds, read through serverList. The private helpers chain
 * navigation: open follows a click to the started activity, edit follows a row click, and returned
 * hands a finished edit screen's result back to its list. The last two tests check that local
 * validation and server refusals leave screens open and server data unchanged.
 */
package com.fenrivex.flytravel;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenrivex.flytravel.ui.activity.AddHotelCardActivity;
import com.fenrivex.flytravel.ui.activity.AddressListActivity;
import com.fenrivex.flytravel.ui.activity.CommonInformationActivity;
import com.fenrivex.flytravel.ui.activity.CreditCardListActivity;
import com.fenrivex.flytravel.ui.activity.EditAddressActivity;
import com.fenrivex.flytravel.ui.activity.EditCardActivity;
import com.fenrivex.flytravel.ui.activity.EditHotelCardActivity;
import com.fenrivex.flytravel.ui.activity.EditInvoicesActivity;
import com.fenrivex.flytravel.ui.activity.EditPersonActivity;
import com.fenrivex.flytravel.ui.activity.HomeActivity;
import com.fenrivex.flytravel.ui.activity.HotelCardActivity;
import com.fenrivex.flytravel.ui.activity.InvoicesActivity;
import com.fenrivex.flytravel.ui.activity.PassengerInfActivity;
import com.fenrivex.flytravel.ui.activity.PersonalActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The unqualified helpers used below (login, launch, click, next, await, awaitRows, rows, text,
 * in, typeIn, answerDialog, settle, toast, serverList) come from PersonalBaseTest or its parents.
 */
public class CommonInfoTest extends PersonalBaseTest {

    /** Logged in, Home → personal centre → common information. */
    private CommonInformationActivity commonInfo() {
        // Every test repeats this login and the walk through home and the personal centre, so no
        // test depends on screens left open by another.
        login();
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.home_personal);
        PersonalActivity personal = next(home, PersonalActivity.class);
        click(personal, R.id.include_my_info);
        return next(personal, CommonInformationActivity.class);
    }

    /**
     * Clicks the view with the given id on from and returns the activity that from started, typed
     * as cls.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        click(from, id);
        return next(from, cls);
    }

    /** Opens the edit screen of the list's row. */
    private static <T extends Activity> T edit(Activity from, ListView list, int row, Class<T> cls) {
        // The row index is passed as both position and id, and getChildAt counts only laid-out
        // children, so row must be a visible row; the tests only use rows near the top.
        list.performItemClick(list.getChildAt(row), row, row);
        return next(from, cls);
    }

    /** Waits for the edit screen to close with RESULT_OK and hands the result to the list. */
    private static void returned(Activity list, Activity edit) {
        // Saving and deleting wait on a server reply, so the edit screen finishes some time after
        // the click rather than at once.
        await(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Passing the edit screen's own starting intent lets Robolectric match the result to the
        // list's request; the row assertions after each save or delete rely on this delivery to
        // the list screen.
        shadowOf(list).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
    }

    /** Deletes the record shown by the edit screen through its confirm dialog. */
    private static void delete(Activity list, Activity edit) {
        // On an edit screen the toolbar's right button asks to delete, and the dialog must be
        // confirmed before anything is sent.
        click(edit, R.id.toolbar_right);
        answerDialog("确定");
        returned(list, edit);
    }

    private static View popup() {
        // The popup shown last is taken and must still be showing, so a popup left over from an
        // earlier pick fails the check instead of being used.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Picks the given item on the first wheel of the popup shown last and confirms. */
    private static void pick(int index) {
        View popup = popup();
        // Only the first wheel of the popup is moved, which is enough for the single-choice
        // pickers and leaves the other wheels of the region and validity pickers at their
        // defaults.
        View wheel = popup.findViewById(R.id.pop_man_choose);
        // drag the rows up by index rows, slowly (no fling)
        int row = wheel.getHeight() > 0 ? wheel.getHeight() / 5
                : Math.round(40 * wheel.getResources().getDisplayMetrics().density);
        // Row height is a fifth of the wheel when laid out, else 40dp; with a 200px wheel a row is
        // 40px, so pick(2) drags from y 300 to 220. The move and release come 1000 and 2000 ms
        // after the press so the drag is slow enough not to fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 10, 300 - row * index, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, 300 - row * index, 0));
        // The popup's OK button applies whatever item the wheel settled on.
        click(popup.findViewById(R.id.pop_choose_citys_ok_btn));
    }

    /**
     * Concatenates the named fields of each element with no separator and ends each element with
     * '|'; an element with invoice_type 1 and title A gives "1A|". A field missing from an element
     * makes get return null and the call fails with a NullPointerException.
     */
    private static String fields(JsonArray list, String... names) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : list) {
            for (String n : names) {
                b.append(e.getAsJsonObject().get(n).getAsString());
            }
            b.append('|');
        }
        return b.toString();
    }

    @Test
    public void travellersAreAddedEditedAndDeleted() {
        // The server starts with one traveller, so the added record is always the second row.
        PassengerInfActivity travellers = open(commonInfo(), R.id.commonly_used_person, PassengerInfActivity.class);
        ListView list = travellers.findViewById(R.id.lv_info_list);
        awaitRows(list, 1);
        assertEquals("张三|", rows(list, R.id.item_add_name));

        EditPersonActivity add = open(travellers, R.id.btn_info_add, EditPersonActivity.class);
        typeIn(add, R.id.rl_edit_suname, R.id.et_input_suname, "李");
        // Surname and given-name rows reuse the same inner input id, so the outer row id decides
        // which field gets the text.
        typeIn(add, R.id.rl_edit_name, R.id.et_input_suname, "四");
        click(add, R.id.rl_flyer_type);
        // The second entry of the traveller-type wheel is expected to be the child type checked
        // next.
        pick(1);
        assertEquals("儿童", text(in(add, R.id.rl_flyer_type, R.id.edit_info_edit)));
        click(add, R.id.btn_confirm);
        returned(travellers, add);
        awaitRows(list, 2);
        assertEquals("张三|李四|", rows(list, R.id.item_add_name));

        // Row 1 is the record just added; the edit screen must show the chosen type again, proving
        // it was saved.
        EditPersonActivity edit = edit(travellers, list, 1, EditPersonActivity.class);
        assertEquals("儿童", text(in(edit, R.id.rl_flyer_type, R.id.edit_info_edit)));
        typeIn(edit, R.id.rl_edit_name, R.id.et_input_suname, "五");
        click(edit, R.id.btn_confirm);
        returned(travellers, edit);
        // The row count does not change on an edit, so the test waits for the new text instead of
        // a count.
        await(() -> rows(list, R.id.item_add_name).equals("张三|李五|"));
        // Each server record holds a Latin and a Chinese form of both given name and surname, and
        // the edited given name must reach both forms.
        assertEquals("SAN三ZHANG张|WU五LI李|", fields(serverList("traveler"), "fname", "fname_cn", "lname", "lname_cn"));

        // Deleting row 1 must leave only the seeded record on the server.
        delete(travellers, edit(travellers, list, 1, EditPersonActivity.class));
        awaitRows(list, 1);
        assertEquals(1, serverList("traveler").size());
    }

    @Test
    public void invoicesAreAddedEditedAndDeleted() {
        InvoicesActivity invoices = open(commonInfo(), R.id.commonly_used_invoice, InvoicesActivity.class);
        ListView list = invoices.findViewById(R.id.lv_info_list);
        awaitRows(list, 1);
        assertEquals("普通发票|", rows(list, R.id.item_add_name));
        // The second line of each invoice row shows the title, while the first shows the type.
        assertEquals("张三|", rows(list, R.id.item_add_no));

        EditInvoicesActivity add = open(invoices, R.id.btn_info_add, EditInvoicesActivity.class);
        // In add mode the title reads as adding and the delete button on the toolbar's right is
        // hidden.
        assertEquals("新增发票", text(add, R.id.toolbar_title));
        assertEquals(View.GONE, add.findViewById(R.id.toolbar_right).getVisibility());
        typeIn(add, R.id.rl_invoice_rise, R.id.edit_common_update, "飞旅科技有限公司");
        click(add, R.id.rl_invoice_type);
        pick(1);
        assertEquals("电子发票", text(in(add, R.id.rl_invoice_type, R.id.input_common_update)));
        click(add, R.id.btn_invoice_confirm);
        returned(invoices, add);
        awaitRows(list, 2);
        assertEquals("普通发票|电子发票|", rows(list, R.id.item_add_name));
        assertEquals("张三|飞旅科技有限公司|", rows(list, R.id.item_add_no));

        EditInvoicesActivity edit = edit(invoices, list, 1, EditInvoicesActivity.class);
        assertEquals("编辑发票", text(edit, R.id.toolbar_title));
        assertEquals("飞旅科技有限公司", text(in(edit, R.id.rl_invoice_rise, R.id.edit_common_update)));
        assertEquals("电子发票", text(in(edit, R.id.rl_invoice_type, R.id.input_common_update)));
        typeIn(edit, R.id.rl_invoice_rise, R.id.edit_common_update, "飞旅科技");
        click(edit, R.id.rl_invoice_type);
        // Switching back to the first type makes the server record match the seeded one, whose
        // type code is 1.
        pick(0);
        click(edit, R.id.btn_invoice_confirm);
        returned(invoices, edit);
        await(() -> rows(list, R.id.item_add_no).equals("张三|飞旅科技|"));
        assertEquals("1张三|1飞旅科技|", fields(serverList("invoice"), "invoice_type", "title"));

        delete(invoices, edit(invoices, list, 1, EditInvoicesActivity.class));
        awaitRows(list, 1);
        // After deleting, only the seeded invoice remains on the server, unchanged.
        assertEquals("1张三|", fields(serverList("invoice"), "invoice_type", "title"));
    }

    @Test
    public void creditCardsAreAddedEditedAndDeleted() {
        CreditCardListActivity cards = open(commonInfo(), R.id.credit_card_info, CreditCardListActivity.class);
        ListView list = cards.findViewById(R.id.lv_info_list);
        awaitRows(list, 1);
        assertEquals("ZHANG SAN|", rows(list, R.id.item_add_name));

        EditCardActivity add = open(cards, R.id.btn_info_add, EditCardActivity.class);
        typeIn(add, R.id.rl_update_name, R.id.edit_info_input, "LI SI");
        typeIn(add, R.id.rl_update_cardno, R.id.edit_info_input, "5500000000000004");
        // the types come from the server; the picker opens once they are there
        await(() -> {
            click(add, R.id.rl_update_type);
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        pick(1);
        assertEquals("万事达", text(in(add, R.id.rl_update_type, R.id.edit_info_edit)));
        click(add, R.id.rl_update_validity);
        // The third entry of the validity picker's first wheel is chosen; the exact month is not
        // fixed, so the text is kept and checked only for month/year form.
        pick(2);
        String validity = text(in(add, R.id.rl_update_validity, R.id.edit_info_edit));
        // The value itself is the failure message, so a wrongly formatted date shows up in the
        // report.
        assertTrue(validity, validity.matches("\\d{1,2}/\\d{4}"));
        click(add, R.id.btn_editcard_confirm);
        returned(cards, add);
        awaitRows(list, 2);
        assertEquals("ZHANG SAN|LI SI|", rows(list, R.id.item_add_name));

        EditCardActivity edit = edit(cards, list, 1, EditCardActivity.class);
        assertEquals("万事达", text(in(edit, R.id.rl_update_type, R.id.edit_info_edit)));
        // The stored validity must come back unchanged when the card is reopened.
        assertEquals(validity, text(in(edit, R.id.rl_update_validity, R.id.edit_info_edit)));
        typeIn(edit, R.id.rl_update_name, R.id.edit_info_input, "LI WU");
        click(edit, R.id.btn_editcard_confirm);
        returned(cards, edit);
        await(() -> rows(list, R.id.item_add_name).equals("ZHANG SAN|LI WU|"));
        // The seeded card stays first on the server, and the added card keeps its type and number
        // through the name edit.
        assertEquals("VISA4111111111111111|万事达5500000000000004|", fields(serverList("card"), "cardtype", "cardid"));

        delete(cards, edit(cards, list, 1, EditCardActivity.class));
        awaitRows(list, 1);
        assertEquals(1, serverList("card").size());
    }

    @Test
    public void addressesAreAddedEditedAndDeleted() {
        AddressListActivity addresses = open(commonInfo(), R.id.commonly_used_address, AddressListActivity.class);
        ListView list = addresses.findViewById(R.id.lv_info_list);
        awaitRows(list, 1);
        // The address rows show the street and, under a separate id, the holder's name, which is
        // checked after the add.
        assertEquals("南京东路100号|", rows(list, R.id.listivew_pop_address_item_address));

        EditAddressActivity add = open(addresses, R.id.btn_info_add, EditAddressActivity.class);
        typeIn(add, R.id.rl_update_name, R.id.edit_common_update, "李四");
        typeIn(add, R.id.rl_update_mobile, R.id.edit_common_update, "13900139000");
        typeIn(add, R.id.rl_update_postalcode, R.id.edit_common_update, "100000");
        typeIn(add, R.id.rl_update_address, R.id.edit_common_update, "长安街1号");
        click(add, R.id.rl_update_region);
        // The first region on the first wheel is taken; the other wheels keep their defaults, so
        // the region text has three levels.
        pick(0);
        String region = text(in(add, R.id.rl_update_region, R.id.input_common_update));
        // The region label joins its three levels with two tab characters, so splitting on them
        // must give three parts.
        assertEquals(3, region.split("\t\t").length);
        click(add, R.id.btn_confirm);
        returned(addresses, add);
        awaitRows(list, 2);
        assertEquals("张三|李四|", rows(list, R.id.listivew_pop_address_item_name));

        EditAddressActivity edit = edit(addresses, list, 1, EditAddressActivity.class);
        assertEquals(region, text(in(edit, R.id.rl_update_region, R.id.input_common_update)));
        typeIn(edit, R.id.rl_update_address, R.id.edit_common_update, "长安街2号");
        click(edit, R.id.btn_confirm);
        returned(addresses, edit);
        await(() -> rows(list, R.id.listivew_pop_address_item_address).equals("南京东路100号|长安街2号|"));
        // The server's province field holds the first region level, which is why the edited record
        // is expected to start with region.split(...)[0].
        assertEquals("上海市南京东路100号200001|" + region.split("\t\t")[0] + "长安街2号100000|",
                fields(serverList("address"), "province", "address_detail", "postalcode"));

        delete(addresses, edit(addresses, list, 1, EditAddressActivity.class));
        awaitRows(list, 1);
        assertEquals(1, serverList("address").size());
    }

    @Test
    public void membershipCardAddedFromABrandShowsAndTheBrandFilterNarrowsTheList() {
        HotelCardActivity cards = open(commonInfo(), R.id.commonly_vip_info, HotelCardActivity.class);
        ListView list = cards.findViewById(R.id.lv_hotel_cards);
        awaitRows(list, 1);
        // Each membership row carries a label prefix before the group name and before the holder's
        // name.
        assertEquals("酒店集团：Accor|", rows(list, R.id.label_hotel_group));
        assertEquals("持卡人：张三|", rows(list, R.id.label_cardholder));

        AddHotelCardActivity brands = open(cards, R.id.toolbar_right, AddHotelCardActivity.class);
        ListView brandList = brands.findViewById(R.id.lv_add_hotel_card);
        awaitRows(brandList, 3);
        assertEquals("雅高酒店集团|兰亭酒店集团|云栖酒店集团|", rows(brandList, R.id.label_hotel_group));
        // The second brand's card-number line lists its sub-brands joined by a comma.
        assertEquals("兰亭,兰亭轻居", text(brandList.getChildAt(1).findViewById(R.id.label_hotel_card_no)));
        click(brandList.getChildAt(1).findViewById(R.id.add_cards));
        EditHotelCardActivity add = next(brands, EditHotelCardActivity.class);
        assertEquals("新增会员卡", text(add, R.id.toolbar_title));
        // the holder is picked from the travellers, once they have loaded (a dialog covers the screen till then)
        settle();
        click(add, R.id.cardholder_name);
        ListView travellers = popup().findViewById(R.id.pw_lv_add_person);
        awaitRows(travellers, 1);
        // Choosing the first traveller fills the holder field, which the next assertion reads
        // back.
        travellers.performItemClick(travellers.getChildAt(0), 0, 0);
        assertEquals("张三", text(in(add, R.id.cardholder_name, R.id.common_center_label)));
        typeIn(add, R.id.cardholder_no, R.id.common_center_input, "6200000000001234");
        click(add, R.id.btn_ok);
        // The edit screen returns to the brand list, which then finishes and returns to the card
        // list, so results are handed on twice, innermost first.
        returned(brands, add);
        returned(cards, brands);
        awaitRows(list, 2);
        assertEquals("酒店集团：Accor|酒店集团：Lanting|", rows(list, R.id.label_hotel_group));
        // The server stores the group key, not the brand's display name shown in the brand list.
        assertEquals("Accor|Lanting|", fields(serverList("groupcard"), "groups"));

        // the filter: 全部 first, then the brands; OK applies the pick
        click(cards, R.id.hotelCard_screen_layout);
        // The filter popup stays the same view across opens, so filter is reused for the second
        // pick below.
        ListView filter = popup().findViewById(R.id.pop_creatcard_screen_lv);
        // four entries, of which the popup's height shows three here
        await(() -> filter.getAdapter().getCount() == 4 && filter.getChildCount() >= 3);
        assertTrue(rows(filter, R.id.item_add_name).startsWith("全部|雅高酒店集团|兰亭酒店集团|"));
        // Position 2 is the second brand, since position 0 is the all-entries item; only that
        // brand's card should remain.
        filter.performItemClick(filter.getChildAt(2), 2, 2);
        click(popup().findViewById(R.id.pop_choose_citys_ok_btn));
        awaitRows(list, 1);
        assertEquals("酒店集团：Lanting|", rows(list, R.id.label_hotel_group));
        click(cards, R.id.hotelCard_screen_layout);
        // Picking position 0 clears the filter, bringing back both cards.
        filter.performItemClick(filter.getChildAt(0), 0, 0);
        click(popup().findViewById(R.id.pop_choose_citys_ok_btn));
        awaitRows(list, 2);
    }

    @Test
    public void membershipCardsAreEditedAndDeleted() {
        HotelCardActivity cards = open(commonInfo(), R.id.commonly_vip_info, HotelCardActivity.class);
        ListView list = cards.findViewById(R.id.lv_hotel_cards);
        awaitRows(list, 1);
        // the travellers reload (one was edited) and the user leaves before the reply
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The started edit screen is built by hand so its lifecycle can be driven and ended before
        // the traveller reload replies.
        ActivityController<EditHotelCardActivity> left = Robolectric.buildActivity(EditHotelCardActivity.class,
                shadowOf(cards).getNextStartedActivity()).setup();
        settle();
        // A RESULT_OK result is what makes the screen reload its travellers; the screen is then
        // destroyed, and the settle lets the late reply arrive after destruction.
        shadowOf(left.get()).callOnActivityResult(0, Activity.RESULT_OK, null);
        left.pause().stop().destroy();
        settle();

        // The rest of the test runs after that late reply, on a freshly opened edit screen for the
        // same card.
        EditHotelCardActivity edit = edit(cards, list, 0, EditHotelCardActivity.class);
        assertEquals("编辑会员卡", text(edit, R.id.toolbar_title));
        assertEquals("张三", text(in(edit, R.id.cardholder_name, R.id.common_center_label)));
        assertEquals("3081000012345678", text(in(edit, R.id.cardholder_no, R.id.common_center_input)));
        typeIn(edit, R.id.cardholder_no, R.id.common_center_input, "3081000087654321");
        click(edit, R.id.btn_ok);
        returned(cards, edit);
        // The server already holds the new number once the edit screen has finished, so no wait is
        // needed before reading it.
        assertEquals("3081000087654321|", fields(serverList("groupcard"), "number"));
        await(() -> rows(list, R.id.label_hotel_card_no).endsWith("4321|"));

        delete(cards, edit(cards, list, 0, EditHotelCardActivity.class));
        // The seeded card was the only one, so after deleting it the list and server are both
        // empty.
        awaitRows(list, 0);
        assertEquals(0, serverList("groupcard").size());
    }

    @Test
    public void incompleteFormsAreRefusedBeforeSending() {
        CommonInformationActivity info = commonInfo();
        InvoicesActivity invoices = open(info, R.id.commonly_used_invoice, InvoicesActivity.class);
        awaitRows(invoices.findViewById(R.id.lv_info_list), 1);
        EditInvoicesActivity invoice = open(invoices, R.id.btn_info_add, EditInvoicesActivity.class);
        click(invoice, R.id.btn_invoice_confirm);
        // Validation stops at the first missing field: with nothing entered only the title is
        // reported, and the type only after a title is typed.
        assertEquals("请输入发票抬头", toast());
        typeIn(invoice, R.id.rl_invoice_rise, R.id.edit_common_update, "飞旅科技");
        click(invoice, R.id.btn_invoice_confirm);
        assertEquals("请选择发票类型", toast());

        AddressListActivity addresses = open(info, R.id.commonly_used_address, AddressListActivity.class);
        ListView addressList = addresses.findViewById(R.id.lv_info_list);
        awaitRows(addressList, 1);
        EditAddressActivity address = edit(addresses, addressList, 0, EditAddressActivity.class);
        // A ten-digit mobile number is refused locally; the postcode is then made four digits to
        // hit the next check.
        typeIn(address, R.id.rl_update_mobile, R.id.edit_common_update, "1380013800");
        click(address, R.id.btn_confirm);
        assertEquals("手机号码格式不正确", toast());
        typeIn(address, R.id.rl_update_mobile, R.id.edit_common_update, "13800138000");
        typeIn(address, R.id.rl_update_postalcode, R.id.edit_common_update, "2000");
        click(address, R.id.btn_confirm);
        assertEquals("邮政编码格式不正确", toast());

        HotelCardActivity cards = open(info, R.id.commonly_vip_info, HotelCardActivity.class);
        awaitRows(cards.findViewById(R.id.lv_hotel_cards), 1);
        AddHotelCardActivity brands = open(cards, R.id.toolbar_right, AddHotelCardActivity.class);
        ListView brandList = brands.findViewById(R.id.lv_add_hotel_card);
        awaitRows(brandList, 3);
        // The third brand is used so that only the missing holder, not the card number, blocks
        // sending.
        click(brandList.getChildAt(2).findViewById(R.id.add_cards));
        EditHotelCardActivity brandCard = next(brands, EditHotelCardActivity.class);
        typeIn(brandCard, R.id.cardholder_no, R.id.common_center_input, "6200000000001234");
        click(brandCard, R.id.btn_ok);
        assertEquals("请选择持卡人", toast());

        // nothing reached the server, and every screen is still open
        assertEquals(1, serverList("invoice").size());
        // The seeded address keeps its original postcode, showing the refused edits were never
        // sent.
        assertEquals("200001|", fields(serverList("address"), "postalcode"));
        assertEquals(1, serverList("groupcard").size());
        // Each refused form must still be open, with its entries kept for correction.
        for (Activity a : new Activity[]{invoice, address, brandCard}) {
            assertTrue(a.getClass().getSimpleName(), !a.isFinishing());
        }
    }

    @Test
    public void serverRefusalsAreShownAndTheScreenStays() {
        CommonInformationActivity info = commonInfo();
        CreditCardListActivity creditCards = open(info, R.id.credit_card_info, CreditCardListActivity.class);
        ListView creditList = creditCards.findViewById(R.id.lv_info_list);
        awaitRows(creditList, 1);
        EditCardActivity creditCard = edit(creditCards, creditList, 0, EditCardActivity.class);
        // A four-digit card number passes the screen's own checks but is refused by the server,
        // whose message arrives as a toast after the reply.
        typeIn(creditCard, R.id.rl_update_cardno, R.id.edit_info_input, "4111");
        click(creditCard, R.id.btn_editcard_confirm);
        await(() -> "信用卡号不正确".equals(toast()));

        // 张三 already holds an Accor card
        HotelCardActivity cards = open(info, R.id.commonly_vip_info, HotelCardActivity.class);
        awaitRows(cards.findViewById(R.id.lv_hotel_cards), 1);
        AddHotelCardActivity brands = open(cards, R.id.toolbar_right, AddHotelCardActivity.class);
        ListView brandList = brands.findViewById(R.id.lv_add_hotel_card);
        awaitRows(brandList, 3);
        click(brandList.getChildAt(0).findViewById(R.id.add_cards));
        EditHotelCardActivity card = next(brands, EditHotelCardActivity.class);
        settle();
        click(card, R.id.cardholder_name);
        ListView travellers = popup().findViewById(R.id.pw_lv_add_person);
        awaitRows(travellers, 1);
        travellers.performItemClick(travellers.getChildAt(0), 0, 0);
        typeIn(card, R.id.cardholder_no, R.id.common_center_input, "3081000099999999");
        click(card, R.id.btn_ok);
        // Adding a card for a group the holder already has is refused by the server, and the
        // message arrives after the reply.
        await(() -> "该旅客已有此集团的常客卡".equals(toast()));

        // offline, deleting the card sends nothing and leaves no progress on the screen
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        click(creditCard, R.id.toolbar_right);
        answerDialog("确定");
        assertEquals(creditCard.getString(R.string.network_no_connection), toast());
        // No fragment tagged loading may be left, so no progress dialog stays on screen after the
        // offline refusal.
        assertNull(creditCard.getSupportFragmentManager().findFragmentByTag("loading"));

        for (Activity a : new Activity[]{creditCard, card}) {
            assertTrue(a.getClass().getSimpleName(), !a.isFinishing());
        }
        // The seeded card number is unchanged and the group card count is still one, so neither
        // refusal nor the offline delete altered the server.
        assertEquals("4111111111111111|", fields(serverList("card"), "cardid"));
        assertEquals(1, serverList("groupcard").size());
    }
}
