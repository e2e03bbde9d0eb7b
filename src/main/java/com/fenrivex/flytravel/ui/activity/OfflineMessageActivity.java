/*
 * Lets the user pick a question category from a grid and submit a typed message for it. onCreate
 * binds the views, sets the title, fills the grid from Constant.OFFLINE_MESSAGE_QUESTION_TYPE and
 * then installs the item listener. A tap stores the chosen category in type and restyles every
 * cell. The publish button passes type and the edited text to the presenter, and the
 * IOfflineMessage callbacks clear the form and show or hide the progress dialog.
 */
package com.fenrivex.flytravel.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.ui.activity.interfaces.IOfflineMessage;
import com.fenrivex.flytravel.ui.activity.presenter.OfflineMessagePresenter;
import com.fenrivex.flytravel.utils.finals.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineMessageActivity extends MVPBaseActivity<IOfflineMessage, OfflineMessagePresenter>
        implements IOfflineMessage {

    @Bind(R.id.mgdv_message_type_item)
    GridView mgdv_message_type_item;

    @Bind(R.id.medt_message_content)
    EditText medt_message_content;

    @Bind(R.id.actionbar_center)
    TextView mNaviBarTitle;

    @Bind(R.id.actionbar_right)
    TextView mNaviBarMoreTitle;

    private SimpleAdapter sim_adapter;

    /**
     * Backing list for sim_adapter; each map holds one category string under the key "text".
     */
    private List<Map<String, Object>> data_list;

    /**
     * Reused scratch reference: during a tap it points in turn at the label of each cell being
     * restyled.
     */
    private TextView messageType;

    /**
     * Category sent on publish; it stays null until a grid item has been tapped.
     */
    private String type;

    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_message);
        // Binding must come before initView and initData, because both dereference the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化界面UI
     */
    private void initView() {
        mNaviBarTitle.setText(R.string.offline_message_ac_title);
        mNaviBarMoreTitle.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        mgdv_message_type_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same array that built the grid rows, so the tapped cell and
                // the stored category stay aligned.
                type = Constant.OFFLINE_MESSAGE_QUESTION_TYPE[position];
                // Repaints every child, so only one cell looks selected. The tapped one gets the
                // pressed background and goldenrod text, and every other cell goes back to the
                // normal background and black text.
                for (int i = 0; i < parent.getCount(); i++) {
                    View v = parent.getChildAt(i);
                    messageType = v.findViewById(R.id.mtv_gridview_message_type);
                    if (position == i) {
                        v.setBackgroundResource(R.drawable.offline_message_gridview_item_pressed);
                        messageType.setTextColor(getResources().getColor(R.color.app_body_goldenrod));
                    } else {
                        v.setBackgroundResource(R.drawable.offline_message_gridview_item_normal);
                        messageType.setTextColor(getResources().getColor(R.color.app_body_black));
                    }
                }
            }
        });
    }

    /**
     * 绑定数据
     */
    private void initData() {
        data_list = new ArrayList<>();
        // data_list has to be filled before the adapter is built on it.
        getData();
        // from/to map each row's "text" value onto the mtv_gridview_message_type TextView of the
        // item layout.
        String[] from = {"text"};
        int[] to = {R.id.mtv_gridview_message_type};
        sim_adapter = new SimpleAdapter(this, data_list, R.layout.activity_offline_message_ac_gridview_question_item, from, to);
        mgdv_message_type_item.setAdapter(sim_adapter);
    }

    /**
     * Appends one map per category to data_list and returns that same list. A second call would
     * append the categories again and duplicate every grid cell.
     */
    public List<Map<String, Object>> getData() {
        for (int x = 0; x < Constant.OFFLINE_MESSAGE_QUESTION_TYPE.length; x++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("text", Constant.OFFLINE_MESSAGE_QUESTION_TYPE[x]);
            data_list.add(map);
        }
        return data_list;
    }

    @OnClick({R.id.actionbar_back_layout, R.id.mbtn_publish})
    void click(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back_layout:
                onBackPressed();
                break;
            case R.id.mbtn_publish:
                // Reads the text at click time. An empty text or a null type is passed to the
                // presenter unchanged.
                content = medt_message_content.getText().toString();
                mPresenter.requestOfflineMessage(type, content);
                break;
        }
    }

    @Override
    protected OfflineMessagePresenter createPresenter() {
        return new OfflineMessagePresenter();
    }

    @Override
    public void requestSuccess() {
        // After a successful send the message box is cleared; the category held in type is kept.
        medt_message_content.setText("");
        mgdv_message_type_item.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void proDialogShow() {
        showDialog();
    }

    @Override
    public void proDialogDissmiss() {
        dialogDismiss();
    }
}
