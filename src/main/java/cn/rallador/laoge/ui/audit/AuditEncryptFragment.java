/*
 * Implements a hashing screen. init installs the same StrictMode policies as the decrypt screen,
 * sets the title, and binds the source field, the output field and six buttons from rootView. Each
 * button's listener calls encryptText with a fixed key, and encryptText reads the current source
 * text, picks the digest by that key and writes the resulting string into the output field.
 */
package cn.rallador.laoge.ui.audit;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.rallador.laoge.R;
import cn.rallador.laoge.util.Md5Util;
import cn.rallador.laoge.util.ShaUtil;
import cn.rallador.laoge.core.base.BaseFragment;

public class AuditEncryptFragment extends BaseFragment {
    String TAG = AuditEncryptFragment.class.getSimpleName();

    private EditText sourceInput;

    private EditText encryptedOutput;

    private Button md5Button;

    private Button md5TwiceButton;

    private Button sha1Button;

    private Button sha256Button;

    private Button sha384Button;

    private Button sha512Button;

    public static AuditEncryptFragment newInstance() {
        AuditEncryptFragment fragment = new AuditEncryptFragment();

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audit_fragment_encrypt;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The VM policy part is process-wide, so whichever of this screen and the decrypt screen
        // initialises last leaves an identical setting in place.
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
        toolbar.setText("加密工具");
        prepareViews();
        initViews();
        initListeners();
    }

    @Override
    protected void onLazyLoad() {

    }

    private void prepareViews() {

    }

    private void initViews() {
        // These lookups use rootView, the fragment's own inflated layout, so these ids only need
        // to be unique within audit_fragment_encrypt.
        sourceInput = (EditText) rootView.findViewById(R.id.content_source);
        encryptedOutput = (EditText) rootView.findViewById(R.id.content_encrypt);
        md5Button = (Button) rootView.findViewById(R.id.but_encrypt_md5);
        md5TwiceButton = (Button) rootView.findViewById(R.id.but_encrypt_md5_2);
        sha1Button = (Button) rootView.findViewById(R.id.but_encrypt_sha1);
        sha256Button = (Button) rootView.findViewById(R.id.but_encrypt_sha256);
        sha384Button = (Button) rootView.findViewById(R.id.but_encrypt_sha384);
        sha512Button = (Button) rootView.findViewById(R.id.but_encrypt_sha512);
    }

    private void initListeners() {
        // Each listener passes a literal key that must match one of the branches in encryptText,
        // where the comparison ignores case.
        md5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                encryptText("md5");
            }
        });

        md5TwiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                encryptText("md5-2");
            }
        });

        sha1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                encryptText("sha1");
            }
        });

        sha256Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                encryptText("sha256");
            }
        });

        sha384Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                encryptText("sha384");
            }
        });

        sha512Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                encryptText("sha512");
            }
        });
    }

    private void encryptText(String encryptWay) {

        // The text is read at click time and not checked, so an empty field is hashed as the empty
        // string rather than rejected.
        String source = sourceInput.getText().toString();

        if (encryptWay.equalsIgnoreCase("md5")) {
            encryptedOutput.setText(Md5Util.md5(source));
        } else if (encryptWay.equalsIgnoreCase("md5-2")) {
            // md5-2 feeds the first digest string back in, so the output is the MD5 of the MD5
            // text rather than a second pass over the raw input.
            source = Md5Util.md5(source);
            encryptedOutput.setText(Md5Util.md5(source));
        } else if (encryptWay.equalsIgnoreCase("sha1")) {
            encryptedOutput.setText(ShaUtil.sha1(source));
        } else if (encryptWay.equalsIgnoreCase("sha256")) {
            encryptedOutput.setText(ShaUtil.sha256(source));
        } else if (encryptWay.equalsIgnoreCase("sha384")) {
            encryptedOutput.setText(ShaUtil.sha384(source));
        } else if (encryptWay.equalsIgnoreCase("sha512")) {
            encryptedOutput.setText(ShaUtil.sha512(source));
        } else {
            // An unrecognised key leaves the output field unchanged.
            return;
        }
    }
}
