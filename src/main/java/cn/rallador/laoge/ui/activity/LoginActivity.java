/*
 * Phone-number login screen: the user enters a mobile number, asks for an SMS code, types the code
 * and logs in. onCreate inflates the layout and binds views first, because setupListeners uses the
 * bound fields. The send-code and login buttons check the input locally before posting through
 * HttpUtil; the server answers with a BaseResult in which code 200 means success. A successful
 * send starts a countdown that locks the send button. A successful login stores the user id,
 * mobile and token in SpCache and closes the screen.
 */
package cn.rallador.laoge.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallador.laoge.R;
import cn.rallador.laoge.ui.model.BaseResult;
import cn.rallador.laoge.ui.model.LoginModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import cn.rallador.laoge.core.base.BaseActivity;
import cn.rallador.laoge.core.net.http.HttpCallback;
import cn.rallador.laoge.core.net.http.HttpUtil;
import cn.rallador.laoge.util.SpCache;
import cn.rallador.laoge.core.util.StringUtils;
import com.talsatix.hera.core.util.ValidateUtils;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/app/login")
public class LoginActivity extends BaseActivity{

    private String tag = LoginActivity.class.getSimpleName();

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.img_delete)
    ImageView imgPhoneDelete;
    @BindView(R.id.et_valid)
    EditText etValid;
    @BindView(R.id.tv_valid)
    TextView tvValid;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * Must run after ButterKnife.bind, since every field used here is null until then.
     */
    private void setupListeners(){


        // The delete icon empties the phone field.
        imgPhoneDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setText("");
            }
        });


        tvValid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //输入手机号
                String phone =  etPhone.getText().toString();
                // The empty check comes before the format check so the user gets a distinct
                // message for each case.
                if(StringUtils.isEmpty(phone)){
                    Toast.makeText(getApplicationContext(), "请输入本人实名手机号", Toast.LENGTH_LONG).show();
                    return ;
                }
                if(!ValidateUtils.isMobile(phone)){
                    Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_LONG).show();
                    return ;
                }

                sendValidCode();

            }
        });

        // Only afterTextChanged acts: the login button is enabled exactly when the code field is
        // non-empty. Until the first edit, its state is whatever the layout sets.
        etValid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String validCode = etValid.getText().toString();
                if(!StringUtils.isEmpty(validCode)){
                    tvLogin.setEnabled(true);
                }else{
                    tvLogin.setEnabled(false);
                }
            }
        });


        // The phone checks are repeated because the number can be edited after the code was sent;
        // the code itself is then checked for presence and format.
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phone =  etPhone.getText().toString();
                String validCode = etValid.getText().toString();
                if(StringUtils.isEmpty(phone)){
                    Toast.makeText(getApplicationContext(), "请输入本人实名手机号", Toast.LENGTH_LONG).show();
                    return ;
                }
                if(!ValidateUtils.isMobile(phone)){
                    Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_LONG).show();
                    return ;
                }

                if(StringUtils.isEmpty(validCode)){
                    Toast.makeText(getApplicationContext(), "请输入短信验证码", Toast.LENGTH_LONG).show();
                    return ;
                }

                if(!ValidateUtils.isValidCode(validCode)){
                    Toast.makeText(getApplicationContext(), "验证码格式不正确", Toast.LENGTH_LONG).show();
                    return ;
                }

                login();

            }
        });
    }

    /**
     * Sends the phone text as it reads at call time, not the number that was validated earlier.
     */
    private void sendValidCode(){

        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", etPhone.getText().toString());
        HttpUtil.post("https://apis.example/v1/apis/sso/sendValidCode", params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i(tag, result);
                if(StringUtils.isEmpty(result)){
                    Toast.makeText(getBaseContext(), "获取验证码失败,请稍后重试!", Toast.LENGTH_LONG).show();
                    return ;
                }
                BaseResult baseResult = JSON.parseObject(result, BaseResult.class);
                if(baseResult != null){
                    // Success needs both code 200 and data equal to true; any other reply shows
                    // the server's message.
                    if(200 == baseResult.getCode() && ((Boolean) baseResult.getData()) ){
                        Toast.makeText(getBaseContext(), "验证码发送成功,有效期30分钟", Toast.LENGTH_LONG).show();

                        // A 59000 ms total with 1000 ms ticks locks the send button for about 59
                        // seconds; onFinish unlocks it.
                        SendCodeCountdown sendCodeCountdown = new SendCodeCountdown(59000, 1000);
                        sendCodeCountdown.start();
                        return ;
                    }else{
                        Toast.makeText(getBaseContext(), baseResult.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(getBaseContext(), "获取验证码失败,请稍后重试!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(String message) {
                Log.e(tag, message);
                Toast.makeText(getBaseContext(), "获取验证码失败,请稍后重试!", Toast.LENGTH_LONG).show();
            }
        }, getLaoGeApplication());
    }


    /**
     * Sends the phone and code as they read at call time.
     */
    private void login(){

        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", etPhone.getText().toString());
        params.put("validCode", etValid.getText().toString());

        HttpUtil.post("https://apis.example/v1/apis/sso/login", params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if(StringUtils.isEmpty(result)){
                    Toast.makeText(getBaseContext(), "获取验证码失败,请稍后重试!", Toast.LENGTH_LONG).show();
                    return ;
                }
                BaseResult baseResult = JSON.parseObject(result, BaseResult.class);
                if(baseResult != null){
                    // A non-200 code shows the server's message and leaves the screen open for
                    // another try.
                    if(200 != baseResult.getCode()){
                        Toast.makeText(getBaseContext(), baseResult.getMessage(), Toast.LENGTH_LONG).show();
                    }else{
                        // data is turned back into its string form and parsed again as a
                        // LoginModel.
                        LoginModel loginModel = JSON.parseObject(baseResult.getData().toString(), LoginModel.class);
                        if(loginModel != null){
                            Toast.makeText(getBaseContext(), "登录成功",Toast.LENGTH_SHORT).show();
                            //设置token
                            SpCache.putString("hera_user_id" , loginModel.getUserId());
                            SpCache.putString("hera_user_mobile" , loginModel.getMobile());
                            SpCache.putString("md_access_token" , loginModel.getToken());
                            // Closing the activity returns to the screen that opened the login.
                            finish();
                        }else{
                            Toast.makeText(getBaseContext(), "登录失败,请稍后重试!", Toast.LENGTH_LONG).show();
                        }

                    }
                }else{
                    Toast.makeText(getBaseContext(), "登录失败,请稍后重试!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(String message) {
                Log.e(tag, message);
                Toast.makeText(getBaseContext(), "获取验证码失败,请稍后重试!", Toast.LENGTH_LONG).show();
            }
        }, getLaoGeApplication());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must exist before bind, and bind must run before setupListeners.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setupListeners();
    }

    //短信计数
    class SendCodeCountdown extends CountDownTimer {

        /**
         * Ticks run on the thread that calls start, here the HTTP success callback that already
         * shows toasts.
         */
        public SendCodeCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //结束后显示的样子
            tvValid.setText("重新发送");
            // Re-enables the send button once the countdown ends.
            tvValid.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //倒计时期间显示的样子
            tvValid.setClickable(false);  // 设置不可点击
            // The +1 rounds a partial second up: with 58400 ms left it shows 59s, where 58400 /
            // 1000 alone gives 58. The last tick, under 1000 ms, shows 1s.
            tvValid.setText("重发(" + (millisUntilFinished / 1000 + 1) + "s)"); //设置显示时间

        }
    }

}
