/*
 * Base class for HTTP request callbacks. A subclass turns an OkHttp Response into T in
 * parseNetworkResponse and receives the outcome in onResponse or onError, while onBefore, onAfter
 * and inProgress are optional hooks that do nothing here. The protected helpers read the body as
 * text and copy the JSON fields status, code, msg and data into a DataBean, ListDataBean or
 * Message. The typed variants then let GsonTools convert data when status is true. Each helper
 * reads response.body().string(), and an OkHttp body can be read only once, so call at most one
 * helper per response.
 */
package com.fenrivex.flytravel.okhttp.callback;

import com.fenrivex.flytravel.model.response.DataBean;
import com.fenrivex.flytravel.model.response.ListDataBean;
import com.fenrivex.flytravel.model.response.Message;
import com.fenrivex.flytravel.utils.tool.GsonTools;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback基类,只需要一个参数T
 *
 * @param <T>
 */
public abstract class Callback<T> {
    public void onBefore(Request request) {
    }
    
    public void onAfter() {
    }
    
    public void inProgress(float progress) {
    
    }

    
    /**
     * Raw-typed callback whose parse step returns null and whose handlers ignore their arguments.
     */
    public static Callback CALLBACK_DEFAULT = new Callback() {
        @Override
        public Object parseNetworkResponse(Response response) throws IOException {
            return null;
        }

        @Override
        public void onError(Request request, Exception e) {

        }

        @Override
        public void onResponse(Object response) {

        }

    };

    public abstract T parseNetworkResponse(Response response) throws IOException;

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);


    /**
     * Builds the envelope first, then fills dataList only when status is true and data is
     * non-null. For {"status":false,...} the list is never converted, so callers must check
     * isStatus before reading it.
     */
    protected <T> ListDataBean<T> jsonToListDataBean(Response response,Class<T> clazz) throws IOException{
        ListDataBean<T> dataBean= jsonToBaseListDataBean(response);
        if (dataBean.isStatus()&&dataBean.getData()!=null){
            dataBean.setDataList(GsonTools.jsonToList(dataBean.getData(),clazz));
        }
        return dataBean;
    }
    
    /**
     * The fields are read in the order status, code, msg, data, and a JSONException stops at the
     * first bad one. If "msg" is missing, status and code are already set while msg and data keep
     * their defaults. The exception is only printed, so a bean is still returned for unparseable
     * bodies.
     */
    protected <T> ListDataBean<T> jsonToBaseListDataBean(Response response) throws IOException {
        String string = response.body().string();
        ListDataBean<T> listDataBean = new ListDataBean<>();
        try {
            JSONObject jsonObject = new JSONObject(string);
            listDataBean.setStatus(jsonObject.getBoolean("status"));
            listDataBean.setCode(jsonObject.getString("code"));
            listDataBean.setMsg(jsonObject.getString("msg"));
            listDataBean.setData(jsonObject.getString("data"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listDataBean;
    }

    /**
     * Same envelope-then-convert order as jsonToListDataBean, but data becomes a single object of
     * clazz through GsonTools.jsonToBean.
     */
    protected <T> DataBean<T> jsonToDataBean(Response response,Class<T> clazz) throws IOException {
        DataBean<T> dataBean= jsonToBaseDataBean(response);
        if (dataBean.isStatus()&&dataBean.getData()!=null){
            dataBean.setDataBean(GsonTools.jsonToBean(dataBean.getData(),clazz));
        }
        return dataBean;
    }

    
    protected <T> DataBean<T> jsonToBaseDataBean(Response response) throws IOException {
        String string = response.body().string();
        DataBean<T> dataBean = new DataBean<>();
        try {
            JSONObject jsonObject = new JSONObject(string);
            dataBean.setStatus(jsonObject.getBoolean("status"));
            dataBean.setCode(jsonObject.getString("code"));
            dataBean.setMsg(jsonObject.getString("msg"));
            dataBean.setData(jsonObject.getString("data"));
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataBean;
    }
    
    /**
     * Same parsing as jsonToBaseDataBean, with no typed conversion: data stays as the raw string
     * from the JSON.
     */
    protected Message jsonToMessage(Response response) throws IOException {
        String string = response.body().string();
        Message message = new Message();
        try {
            JSONObject jsonObject = new JSONObject(string);
            message.setStatus(jsonObject.getBoolean("status"));
            message.setCode(jsonObject.getString("code"));
            message.setMsg(jsonObject.getString("msg"));
            message.setData(jsonObject.getString("data"));
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }
    

}
