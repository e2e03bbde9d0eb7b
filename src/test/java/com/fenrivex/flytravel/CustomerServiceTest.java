/*
 * Drives the customer-service centre and its offline-message screen against the per-test server,
 * launching the centre directly and following its rows to the screens or intents they start. Rows
 * filled from server replies are awaited on the main looper before any text is read. The
 * offline-message tests read back what the server stored through server.offlineMessages(), which
 * the first test expects to grow by one message per publish, starting from none.
 */
package com.fenrivex.flytravel;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.fenrivex.flytravel.ui.activity.CustomerServiceCenterActivity;
import com.fenrivex.flytravel.ui.activity.OfflineMessageActivity;
import com.fenrivex.flytravel.ui.activity.QuestionInfoActivity;
import com.fenrivex.flytravel.utils.finals.Constant;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Customer service: the centre's question types and their answers, offline messages, the hotline.
 * PersonalActivity, which opens the centre, belongs to another issue, so the centre is started directly.
 */
public class CustomerServiceTest extends FlyTestBase {

    @Test
    public void centreListsTheServerTypesAndATypeOpensItsAnswers() {
        CustomerServiceCenterActivity centre = launch(CustomerServiceCenterActivity.class);
        ListView types = (ListView) centre.findViewById(R.id.mlv_question_type);
        // The rows come from the server's reply, so the list is empty until that reply is bound;
        // awaiting the child count first makes the text checks below meaningful.
        await(() -> types.getChildCount() == 3);
        assertEquals("预订问题", text(types.getChildAt(0), R.id.label_common_title));
        assertEquals("支付问题", text(types.getChildAt(1), R.id.label_common_title));
        assertEquals("账户问题", text(types.getChildAt(2), R.id.label_common_title));

        // Clicking position 1 opens the answers of that type, and the type's name becomes the new
        // screen's action-bar title.
        types.performItemClick(types.getChildAt(1), 1, 1);
        QuestionInfoActivity info = next(centre, QuestionInfoActivity.class);
        assertEquals("支付问题", text(info.getWindow().getDecorView(), R.id.actionbar_center));
        ListView questions = (ListView) info.findViewById(R.id.mlv_question_list);
        await(() -> questions.getChildCount() == 2);
        assertEquals("Q:\t支持哪些信用卡？", text(questions.getChildAt(0), R.id.mtv_question_name));
        View row = questions.getChildAt(1);
        assertEquals("Q:\t什么时候扣款？", text(row, R.id.mtv_question_name));
        // Answers start collapsed: each row's answer block stays GONE until that row is tapped.
        assertEquals(View.GONE, row.findViewById(R.id.include_question_answer).getVisibility());

        questions.performItemClick(row, 1, 1);
        // The lambda reads getChildAt(1) again instead of reusing row, so it checks the view the
        // list shows after the tap, even if the row was rebound.
        await(() -> questions.getChildAt(1).findViewById(R.id.include_question_answer).getVisibility() == View.VISIBLE);
        assertEquals("A:\t信用卡仅用于担保，房费在酒店前台结算。",
                text(questions.getChildAt(1), R.id.mtv_question_answer));
        // Only the tapped row expands; the first row's answer must still be GONE.
        assertEquals(View.GONE,
                questions.getChildAt(0).findViewById(R.id.include_question_answer).getVisibility());
    }

    @Test
    public void offlineMessageOfEachTypeReachesTheServerWithItsCode() {
        OfflineMessageActivity offline = openOfflineMessage();
        GridView grid = (GridView) offline.findViewById(R.id.mgdv_message_type_item);
        EditText content = (EditText) offline.findViewById(R.id.medt_message_content);
        // Every entry of Constant.OFFLINE_MESSAGE_QUESTION_TYPE is covered, so the grid must show
        // one cell per entry in the same order; round i selects cell i, publishes, and expects the
        // server's (i+1)-th message.
        for (int i = 0; i < Constant.OFFLINE_MESSAGE_QUESTION_TYPE.length; i++) {
            assertEquals(Constant.OFFLINE_MESSAGE_QUESTION_TYPE[i], text(grid.getChildAt(i), R.id.mtv_gridview_message_type));
            grid.performItemClick(grid.getChildAt(i), i, i);
            content.setText("留言" + i);
            click(offline, R.id.mbtn_publish);
            // The loop variable can't be captured by the lambda, so its count is copied: for i = 0
            // the wait is for one stored message, for i = 2 for three.
            final int sent = i + 1;
            await(() -> server.offlineMessages().size() == sent);
            JsonObject msg = server.offlineMessages().get(i);
            // The type code sent is the cell's 1-based position, so cell 0 goes out as "1" and
            // cell 3 as "4"; the type name is the failure message, naming the cell that went
            // wrong.
            assertEquals(Constant.OFFLINE_MESSAGE_QUESTION_TYPE[i], String.valueOf(i + 1), msg.get("type").getAsString());
            assertEquals("留言" + i, msg.get("content").getAsString());
            // the reply empties the text box
            await(() -> content.getText().length() == 0);
            assertEquals("留言成功，感谢您的反馈", toast());
        }
    }

    @Test
    public void offlineMessageWithoutTypeOrContentShowsItsToastAndSendsNothing() {
        OfflineMessageActivity offline = openOfflineMessage();
        type(offline, R.id.medt_message_content, "留言");
        click(offline, R.id.mbtn_publish);
        // With content but no type selected, publishing stops at the select-type toast.
        assertEquals("请选择问题类型", toast());

        GridView grid = (GridView) offline.findViewById(R.id.mgdv_message_type_item);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // A type is now chosen and the text emptied, so only the content check can refuse this
        // publish.
        type(offline, R.id.medt_message_content, "");
        click(offline, R.id.mbtn_publish);
        assertEquals("请输入留言内容", toast());

        // settle waits until the app's OkHttp dispatcher has nothing running or queued and the
        // looper is idle, so a request sent by either click would already have reached the server.
        settle();
        assertTrue(server.offlineMessages().isEmpty());
    }

    @Test
    public void hotlineDials() {
        CustomerServiceCenterActivity centre = launch(CustomerServiceCenterActivity.class);
        click(centre, R.id.mll_hoteline_layout);
        // The hotline row starts a dial intent, which Robolectric only records; its data is the
        // hotline string resource after the tel: prefix.
        Intent dial = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + centre.getString(R.string.about_us_ac_official_hotline), dial.getData().toString());
    }

    /**
     * Reaches the offline-message screen through the centre's row, so each caller also checks that
     * this row opens OfflineMessageActivity.
     */
    private OfflineMessageActivity openOfflineMessage() {
        CustomerServiceCenterActivity centre = launch(CustomerServiceCenterActivity.class);
        click(centre, R.id.mrl_offline_message_layout);
        return next(centre, OfflineMessageActivity.class);
    }
}
