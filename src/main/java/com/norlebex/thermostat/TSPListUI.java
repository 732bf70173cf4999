/*
 * Fetches a list of entries for one uid from a web service and shows each entry's name and code in
 * a ListView. onCreate shows a loading dialog and starts a worker thread. The thread downloads and
 * parses the JSON, builds the adapter, posts mViewRunnable to the main-thread Handler to attach
 * it, then cancels the loading dialog. ListData and ListAdapter are written by the worker thread
 * and read by mViewRunnable. The Handler post is what orders the two.
 */
package com.norlebex.thermostat;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TSPListUI extends Activity {
    private Thread mNetWork = null;
    /**
     * Both handlers are created in onCreate on the main thread, so runnables posted to them run on
     * the UI thread.
     */
    private Handler mHandler = null,    //用于主线程更新ListView适配器
    mWarmingHandler = null;
    private List<HashMap<String, Object>> ListData;
    SimpleAdapter ListAdapter;
    SimpleAdapter ListItemAdapter;
    private ListView list;

    /**
     * ad is the loading dialog shown as soon as the screen opens, and the worker thread closes it.
     * adwarming is only built here and is shown by mWarmingRunnable.
     */
    private AlertDialog ad,adwarming;
    private String baseURL;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tsp_list);
        list = (ListView)findViewById(R.id.tsp_listview);
        // The application object must be the BaseURL class, otherwise this cast throws
        // ClassCastException.
        baseURL = ((BaseURL)getApplicationContext()).getBaseURL();    //单例模式获取baseURL;
        // With no "uid" extra this is null, and string concatenation then puts the text "null"
        // into the request URL.
        uid = getIntent().getStringExtra("uid");

        //返回主线程handler，用于后期的更新ListView的数据
        mHandler = new Handler();
        mWarmingHandler = new Handler();
        View view = LayoutInflater.from(TSPListUI.this).inflate(R.layout.dialog_loading, null);
        // show() is called right away, so the dialog covers the screen until the worker thread
        // cancels it.
        ad = new AlertDialog.Builder(TSPListUI.this)
                .setView(view)
                .show();
        View viewWarming = getLayoutInflater().inflate(R.layout.dialog_warming,null);
        adwarming = new AlertDialog.Builder(TSPListUI.this)
                .setView(viewWarming)
                .create();
        // The thread starts last, so baseURL, uid and the dialogs are already set when it reads
        // them.
        mNetWork = new Thread(mNetRunnable);
        mNetWork.start();

    }

    private Runnable mNetRunnable = new Runnable() {
        @Override
        public void run() {
            // The network call and JSON parsing run here, off the main thread, because Android
            // forbids network access on the main thread.
            ListData = getListData();
            // The keys "tspName" and "tspCode" must match the map keys written in getListData, or
            // those text views stay empty.
            ListAdapter = new SimpleAdapter(TSPListUI.this,
                    ListData,
                    R.layout.tsp_item,
                    new String[] {"tspName","tspCode"},
                    new int[] {R.id.tvTspName,R.id.tvTspCode}
            );
            // Attaching an adapter must happen on the UI thread, so it is posted rather than done
            // here.
            mHandler.post(mViewRunnable);
            ad.cancel();
        }

    };

    private Runnable mViewRunnable = new Runnable() {
        @Override
        public void run() {
            list.setAdapter(ListAdapter);
        }
    };

    /**
     * Issues a GET to baseURL + "getTSPList.php?uid=" + uid and expects a JSON array of objects.
     * Only objects whose "error" is "0" become rows, and the others are skipped.
     */
    private List<HashMap<String, Object>> getListData()
    {
        List<HashMap<String,Object>> list = new ArrayList<HashMap<String,Object>>();
        String geturl = baseURL +"getTSPList.php?uid="+ uid;
        String strresult;
        MyHttp myhttp = new MyHttp();
        strresult = myhttp.httpGet(geturl);
        Log.v("http请求",geturl);
        try {			/*通过json 进行数据解析*/
            // If parsing fails at any point, both catches only print the trace, and the rows
            // already added are still returned, possibly none.
            JSONArray tspArray = new JSONArray(strresult);
            for(int i=0;i<tspArray.length();i++) {
                JSONObject tspItem = tspArray.getJSONObject(i);
                // An element without an "error" key throws here and ends parsing for all later
                // elements.
                String error = tspItem.getString("error");
                if(error.equals("0")){
                    String tspName = tspItem.getString("name");
                    String tspCode = tspItem.getString("code");
                    // Empty or literal "null" text becomes "N/A". For example,
                    // {"error":"0","name":"null","code":"A1"} gives the row N/A / A1.
                    if(tspName.equals("")||tspName.equals("null")){
                        tspName="N/A";
                    }
                    if(tspCode.equals("")||tspCode.equals("null")){
                        tspCode="N/A";
                    }
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("tspName", tspName);
                    map.put("tspCode", tspCode);
                    Log.v("tspName",tspName);
                    Log.v("tspCode",tspCode);
                    list.add(map);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Shows the warning dialog only if it is not already visible, so repeated posts do not try to
     * show it twice.
     */
    private Runnable mWarmingRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if(!adwarming.isShowing()) {
                adwarming.show();
            }
        }
    };
}
