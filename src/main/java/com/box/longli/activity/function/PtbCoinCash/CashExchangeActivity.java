/*
 * Lets the user convert the account's cash balance, shown in the header, into the amount typed
 * into the money field. Each keystroke updates a preview at one tenth of the typed amount. The
 * exchange button checks that the amount and password are not empty, then sends the request on an
 * AsyncTask. On success it posts sticky event 150 and closes, and the back button does the same.
 * onResume reloads cash and ptb from the server into the shared AppService user info and into the
 * header views, so the header is fresh each time the screen returns to the front.
 */
package com.box.longli.activity.function.PtbCoinCash;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.ABCResult;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.UserInfo;
import com.box.longli.network.GetDataImpl;
import com.box.longli.service.AppService;
import com.box.longli.util.Util;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;

public class CashExchangeActivity extends BaseActivity {

	@BindView(R.id.tv_cash_content)
	TextView cashTv;

	@BindView(R.id.tv_ptb_content)
	TextView ptbTv;

	@BindView(R.id.left_tv)
	TextView leftTv;

	@BindView(R.id.right_tv)
	TextView rightTv;

	@BindView(R.id.tv_rate)
	TextView rateTv;

	@BindView(R.id.et_money)
	EditText moneyEt;

	@BindView(R.id.et_pwd)
	EditText pwdEt;

	@BindView(R.id.tv_ptb)
	TextView ptbTvMid;

	@BindView(R.id.btn_exchange)
	Button exchangeBtn;

	@OnClick({R.id.btn_exchange, R.id.tv_back,R.id.btn_charge})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_exchange:
				if (TextUtils.isEmpty(moneyEt.getText().toString())){
					Toast.makeText(context,"请输入您要兑换的平台币数量",Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(pwdEt.getText().toString())){
					Toast.makeText(context,"请输入密码",Toast.LENGTH_SHORT).show();
					return;
				}
				new AsyncTask<Void, Void, ABCResult>() {
					@Override
					protected ABCResult doInBackground(Void... voids) {
						// Arguments go in this order: the computed one-tenth preview, the raw
						// typed amount, the password, and the uid stored by SaveUserInfoManager.
						return GetDataImpl.getInstance().cashExchangePtb(ptbTvMid.getText().toString(),moneyEt.getText().toString(),pwdEt.getText().toString(),
								SaveUserInfoManager.getInstance(context).get("uid"));
					}

					@Override
					protected void onPostExecute(ABCResult result) {
						super.onPostExecute(result);
						// A null result means no parsed response came back, and it is reported as
						// a plain failure.
						if (result == null){
							Toast.makeText(context,"兑换失败",Toast.LENGTH_SHORT).show();
							return;
						}
						// An A field of "1" marks success; for any other value the server's own
						// message in B is shown instead.
						if ("1".equals(result.getA())){
							Toast.makeText(context,"兑换成功",Toast.LENGTH_SHORT).show();
							// The event is posted as sticky, so a subscriber that registers after
							// this activity finishes still receives code 150.
							EventBus.getDefault().postSticky(new EventCenter<>(150, null));
							finish();
						} else {
							Toast.makeText(context,result.getB(),Toast.LENGTH_SHORT).show();
						}
					}
				}.execute();
				break;
			case R.id.btn_charge:
				// Opens the top-up screen; onResume refetches the balances when the user comes
				// back here.
				Util.skip(((Activity)context),BuyCashActivity.class);
				break;

			case R.id.tv_back:
				EventBus.getDefault().postSticky(new EventCenter<>(150, null));
				finish();
				break;
		}
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {

	}

	@Override
	protected int getLayoutView() {
		return R.layout.activity_cash_exchange;
	}

	@Override
	protected void initView() {
		setToolBarColor(R.color.full_transparent);
		initTitle(R.id.navigation_title,"余额兑换");
		moneyEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// An empty field or a lone "." would make the BigDecimal constructor throw
				// NumberFormatException, so the preview falls back to 0.
				if (s.toString().isEmpty() || ".".equals(s.toString())){
					ptbTvMid.setText("0");
				} else {
					// Divides by ten without rounding: "25" gives 2.5, and "7" gives 0.7;
					// toPlainString keeps the result out of exponent notation.
					ptbTvMid.setText(new BigDecimal(s.toString()).movePointLeft(1).toPlainString());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		new AsyncTask<Void, Void, UserInfo>() {
			@Override
			protected UserInfo doInBackground(Void... voids) {
				return GetDataImpl.getInstance().getGetUserInfo(SaveUserInfoManager.getInstance(context).get("uid"),
						SaveUserInfoManager.getInstance(context).get("imei"));
			}

			@Override
			protected void onPostExecute(UserInfo userInfo) {
				super.onPostExecute(userInfo);
				// On a failed fetch the previous balances stay on screen and in AppService.
				if (userInfo == null){
					return;
				}
				// Writes into the shared user object first, so other screens that read AppService
				// see the same figures as this header.
				AppService.getUserInfo().setCash(userInfo.getCash());
				AppService.getUserInfo().setPtb(userInfo.getPtb());
				ptbTv.setText(userInfo.getPtb());
				cashTv.setText("￥"+userInfo.getCash());
			}
		}.execute();
	}
}
