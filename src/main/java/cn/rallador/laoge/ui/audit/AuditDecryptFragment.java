/*
 * Implements the online decrypt screen. init installs StrictMode policies, titles the screen,
 * binds the widgets from rootView and wires the two buttons. Pressing decrypt requires non-empty
 * input, opens a non-cancelable progress dialog and calls requestDecrypt. requestDecrypt schedules
 * the HTTP post to run 100 ms later and, separately, a task that after ten seconds closes the
 * dialog and writes a fixed message into the result field. The request callbacks write to standard
 * output and change no view.
 */
package cn.rallador.laoge.ui.audit;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.rallador.laoge.R;
import cn.rallador.laoge.core.net.http.HttpCallback;
import cn.rallador.laoge.core.net.http.HttpUtil;
import cn.rallador.laoge.core.util.StringUtils;
import cn.rallador.laoge.core.base.BaseFragment;

import com.alibaba.fastjson.JSON;

public class AuditDecryptFragment extends BaseFragment {

    /**
     * Created on first use and reused afterwards; showProgress and dismissProgress share this
     * single instance.
     */
    private ProgressDialog progressDialog;

    private EditText encryptedInput;

    private EditText sourceInput;

    private Button decryptButton;

    private Button resetButton;

    public static AuditDecryptFragment newInstance() {
        AuditDecryptFragment fragment = new AuditDecryptFragment();

        return fragment;
    }

    private void initToolbar() {

    }

    private void initViews() {
        encryptedInput = (EditText) rootView.findViewById(R.id.content_encrypt);
        sourceInput = (EditText) rootView.findViewById(R.id.content_source);
        decryptButton = (Button) rootView.findViewById(R.id.but_decrypt);
        resetButton = (Button) rootView.findViewById(R.id.but_reset);
    }

    private void initListeners() {
        decryptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check guards getText before toString is called; null or empty text
                // shows a toast and starts no request.
                if (encryptedInput.getText() == null || StringUtils.isEmpty(encryptedInput.getText().toString())) {
                    Toast.makeText(v.getContext(), "需解密内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                showProgress("提示", "正在联线解密中……");

                requestDecrypt();
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetForm(v);
            }
        });
    }

    public void resetForm(View view) {
        encryptedInput.setText("");
        sourceInput.setText("");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The thread policy applies to the calling thread and only logs disk and network access;
        // the VM policy is process-wide, and with penaltyDeath it ends the process after logging a
        // leaked SQLite object or closable.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build();
        StrictMode.setThreadPolicy(threadPolicy);
        StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .penaltyDeath()
                .build();
        StrictMode.setVmPolicy(vmPolicy);

        TextView toolbar = (TextView) rootView.findViewById(R.id.title);
        toolbar.setText("在线解密");

        initToolbar();
        initViews();
        initListeners();
    }

    public void showProgress(String title, String message) {
        // The first call creates and shows the dialog as indeterminate and non-cancelable, so back
        // cannot close it; later calls change title and message only while it is visible, and
        // show() runs in both cases.
        if (progressDialog == null)
            progressDialog = ProgressDialog.show(getActivity(), title, message, true, false);
        else if (progressDialog.isShowing()) {
            progressDialog.setTitle(title);
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audit_fragment_decrypt;
    }

    public void dismissProgress() {
        // Guarded so that it does nothing when no dialog was ever created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void requestDecrypt() {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                HttpUtil.post("https://apis.service.example//apis/hot", null, new HttpCallback() {

                    @Override
                    public void onSuccess(String result) {
                        // onSuccess receives the response body as a String and prints it to
                        // standard output.
                        System.out.println(result);

                        String code = JSON.parseObject(result).get("code").toString();
                        "200".equalsIgnoreCase(code);
                    }

                    @Override
                    public void onFailure(String strMsg) {
                        System.out.println(strMsg);
                    }
                }, getLaoGeApplication());
            }
        };

        // new Handler() binds to the looper of the thread calling requestDecrypt, the main thread
        // via the click listener, so the call to HttpUtil.post is made on that thread after 100
        // ms.
        Handler handler = new Handler();
        handler.postDelayed(run, 100);

        // after ten seconds the failure message is shown whatever the response was
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // This goes through dismissProgress, so a dialog that is already closed or was
                // never created causes no error.
                dismissProgress();
                sourceInput.setText("破解失败,后台解密将在24小时内运行完毕,可以每隔几个小时来试试.");
            }
        }, 10000L);
    }
}
