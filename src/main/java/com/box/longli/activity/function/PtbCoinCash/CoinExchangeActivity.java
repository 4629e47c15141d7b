/*
 * Exchanges the user's gold coins for vouchers credited to a chosen game. initView shows the
 * avatar and login from AppService and starts two fetches. The first loads the coin balance into
 * tvGoldCoin; the second loads the game list, whose names go into the gameName list backing the
 * spinner. The spinner position is kept in index and used to pick an entry from gameList. Typing a
 * voucher count updates the needed coins at 100 per voucher. The charge button compares that
 * figure with the balance before sending the exchange request.
 */
package com.box.longli.activity.function.PtbCoinCash;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.ABCResult;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.ExchangeGameResult;
import com.box.longli.domain.GoldCoinResult;
import com.box.longli.network.GetDataImpl;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.service.AppService;
import com.box.longli.util.DialogUtil;
import com.box.longli.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class CoinExchangeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private TextView tvCountContent, tvGoldCoin, tvNeedGoldCoin;
    private EditText etDjq;
    private Spinner gameSpinner;
    /**
     * Response codes and A fields are compared against this string to detect success.
     */
    private String SUCCEED = "1";
    private Button btnChage;
    private ArrayAdapter adapter;
    /**
     * This list is the same instance handed to the ArrayAdapter, so appending names and calling
     * notifyDataSetChanged is what refreshes the spinner.
     */
    private List<String> gameName = new ArrayList<>();
    /**
     * Replaced by the server's list in getGame; its positions line up with gameName because names
     * are appended in the same order.
     */
    private List<ExchangeGameResult.CBean> gameList;
    /**
     * Stays 0 until the spinner reports a selection, so the first game is used by default.
     */
    private int index = 0;  //选中哪个游戏的下标

    @BindView(R.id.tv_back)
    ImageView tv_back;

    @BindView(R.id.btn_tip)
    ImageView btn_tip;

    @BindView(R.id.iv_count)
    ImageView ivUser;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initView() {
        Glide.with(this)
                .load(AppService.getUserInfo().getAvatar())
                .apply(new RequestOptions().circleCrop())
                .into(ivUser);   //换成自己的账号头像
        gameList = new ArrayList<>();
        initTitle(R.id.navigation_title, "金币兑换");

        setToolBarColor(R.color.common_white);
        tvCountContent = (TextView) findViewById(R.id.tv_count_content);
        tvCountContent.setText(AppService.getUserInfo().getUser_login()); //换成自己的账号
        tvGoldCoin = (TextView) findViewById(R.id.tv_goldcoin_content);
        tvNeedGoldCoin = (TextView) findViewById(R.id.rl_goldcoin_tv_needgoldcoin);
        etDjq = (EditText) findViewById(R.id.rl_goldcoin_et_ptb);
        btnChage = (Button) findViewById(R.id.ptb_btn_charge);
        btnChage.setOnClickListener(this);
        gameSpinner = (Spinner) findViewById(R.id.exchange_spinner);
        tv_back.setOnClickListener(this);
        btn_tip.setOnClickListener(this);

        etDjq.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field resets the needed-coins view to "0", which the charge handler
                // later parses.
                if (s.toString().isEmpty()) {
                    etDjq.setHint("请输入要兑换的代金券数量");
                    tvNeedGoldCoin.setText("0");
                } else {
                    // Each voucher costs 100 coins: typing "3" shows 300.
                    int goldCoins = Integer.parseInt(s.toString()) * 100;
                    tvNeedGoldCoin.setText(goldCoins + "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Both fetches are only started here; initData runs right after and creates the adapter,
        // which onResponse in getGame relies on when the game list arrives.
        getCoin();
        getGame();
        initData();
    }

    private void initData() {
        // The dropdown reads gameName directly, so it stays empty until getGame appends names.
        adapter = new ArrayAdapter(CoinExchangeActivity.this, android.R.layout.simple_dropdown_item_1line, gameName);

        //将适配器添加到下拉列表上
        gameSpinner.setAdapter(adapter);
        gameSpinner.setOnItemSelectedListener(this);

    }

    private void getCoin() {
        new AsyncTask<Void, Void, GoldCoinResult>() {

            @Override
            protected GoldCoinResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance().getCoinUrl(SaveUserInfoManager.getInstance(context).get("uid"));
            }

            @Override
            protected void onPostExecute(GoldCoinResult goldCoinResult) {
                super.onPostExecute(goldCoinResult);
                // Only a result whose A field is "1" updates the balance; otherwise the view keeps
                // its layout text, which the charge handler still parses as an int.
                if (goldCoinResult != null && SUCCEED.equals(goldCoinResult.getA())) {
                    tvGoldCoin.setText(goldCoinResult.getC().getgoldcoin());
                }
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                EventBus.getDefault().postSticky(new EventCenter<>(150, null));
                finish();
                break;
            case R.id.btn_tip:
                DialogUtil.popupWarmPromptDialog(context, true, true, "温馨提示", "6个月未登录账号金币清0!", "我知道啦", "", null);
                break;
            case R.id.ptb_btn_charge:
                // Both counts are read back from the views, so they must hold plain integer text
                // at click time.
                int goldCoinCount = Integer.parseInt(tvGoldCoin.getText().toString());//账号拥有的金币数
                int needCount = Integer.parseInt(tvNeedGoldCoin.getText().toString());//兑换需要的金币数
                final String needGoldCoin = tvNeedGoldCoin.getText().toString();//需要兑换的金币数
                final String djqStr = etDjq.getText().toString();
                // When the game list is still empty, the click does nothing and shows no message.
                if (TextUtils.isEmpty(djqStr)) {
                    Util.toast(context, "请输入代金券数量");
                    return;
                } else if (gameList.size() > 0) {
                    // For example, a balance of 250 against a need of 300 shows the shortage toast
                    // and sends nothing.
                    if (goldCoinCount < needCount) {
                        Toast.makeText(CoinExchangeActivity.this, "你的金币不足，请确定兑换数量", Toast.LENGTH_SHORT).show();
                    } else {
                        new AsyncTask<Void, Void, ABCResult>() {
                            @Override
                            protected ABCResult doInBackground(Void... voids) {

                                // Sends the needed coins as a string, the voucher count, the id of
                                // the game at the selected index, and the stored uid.
                                return GetDataImpl.getInstance().getexchangeCoinUrl(needGoldCoin, djqStr, gameList.get(index).getId(), SaveUserInfoManager.getInstance(context).get("uid"));
                            }

                            @Override
                            protected void onPostExecute(ABCResult result) {
                                super.onPostExecute(result);
                                if (result == null) {
                                    Util.toast(CoinExchangeActivity.this, "兑换失败");
                                    return;
                                }
                                // On success the server's message is shown, then sticky event 150
                                // is posted before the screen closes.
                                if ("1".equals(result.getA())) {
                                    Util.toast(CoinExchangeActivity.this, result.getB());
                                    EventBus.getDefault().postSticky(new EventCenter<>(150, null));
                                    finish();
                                } else {
                                    Util.toast(CoinExchangeActivity.this, result.getB());
                                }
                            }
                        }.execute();
                    }
                }
                break;
        }
    }

    //获取可存的游戏数据
    public void getGame() {
        // Results arrive through the OkHttpClientManager callback rather than an AsyncTask.
        NetWork.getInstance().getexchangeGameUrl(SaveUserInfoManager.getInstance(context).get("uid"), new OkHttpClientManager.ResultCallback<ExchangeGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network error only shows a toast; the spinner stays empty and the charge
                // button stays inert.
                Util.toast(context, "网络连接失败");
            }

            @Override
            public void onResponse(ExchangeGameResult response) {
                // Names are appended, not replaced, so the list is filled once by the single call
                // in initView.
                if (SUCCEED.equals(response.getCode())) {
                    gameList = response.getData();
                    if (gameList.size() > 0) {
                        for (int i = 0; i < gameList.size(); i++) {
                            gameName.add(gameList.get(i).getGamename());
                        }
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });

    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The spinner position equals the index in gameList because both lists share the same
        // order.
        this.index = i;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state for this activity after the base class teardown.
        ImmersionBar.with(this).destroy();
    }
}
