package com.fenrivex.flytravel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.base.CommonAdapter;
import com.fenrivex.flytravel.ui.activity.presenter.BasePresenter;
import com.fenrivex.flytravel.utils.finals.Constant;

import java.io.Serializable;
import java.util.List;

/**
 * A list of the user's common information: a row opens its edit screen in edit mode ("enterFlag"
 * 1, the bean under "info"), the add button opens it in add mode, and an OK result (after a save
 * or a delete) reloads the list.
 */
public abstract class InfoListActivity<V, T extends BasePresenter<V>, B extends Serializable> extends MVPBaseActivity<V, T> {
    /** Add and edit share one request code: either way an OK result reloads the list. */
    private static final int REQUEST_CODE_EDIT = 0;

    private final int titleRes;
    private final int addRes;
    private final Class<?> editActivity;
    private ListView listView;
    private CommonAdapter<B> adapter;

    protected InfoListActivity(int titleRes, int addRes, Class<?> editActivity) {
        this.titleRes = titleRes;
        this.addRes = addRes;
        this.editActivity = editActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        initActionBar(titleRes);
        ((Button) findViewById(R.id.btn_info_add)).setText(addRes);
        listView = findViewById(R.id.lv_info_list);
        findViewById(R.id.btn_info_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSingleClick(v)) {
                    jumpActivityForResult(editActivity, null, REQUEST_CODE_EDIT);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.INFO_MARK_KEY, Constant.INFO_MARK_EDIT);
                bundle.putSerializable(Constant.INTENT_GET_BEAN_KEY, adapter.getItem(position));
                jumpActivityForResult(editActivity, bundle, REQUEST_CODE_EDIT);
            }
        });
        request();
    }

    /** Asks the presenter for the list; it answers through the screen's callback. */
    protected abstract void request();

    protected abstract CommonAdapter<B> createAdapter(List<B> list);

    /** The presenter refills the same list instance, so later calls only notify. */
    protected void showList(List<B> list) {
        if (adapter == null) {
            adapter = createAdapter(list);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            request();
        }
    }
}
