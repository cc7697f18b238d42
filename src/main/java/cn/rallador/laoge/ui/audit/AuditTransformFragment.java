/*
 * Turns the text typed into a source box into an encoded or decoded form and writes it to an
 * output box, choosing the conversion by a string flag. Each button's listener calls transform
 * with a fixed flag. transform reads the source text, runs the matching UrlCipher, UnicodeUtil or
 * ShaUtil call and sets the output. init must run findViews before bindClickListeners, because the
 * listeners are attached to the button fields that findViews fills.
 */
package cn.rallador.laoge.ui.audit;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.rallador.laoge.R;
import cn.rallador.laoge.core.base.BaseFragment;
import cn.rallador.laoge.util.ShaUtil;
import cn.rallador.laoge.util.UnicodeUtil;
import cn.rallador.laoge.util.UrlCipher;

public class AuditTransformFragment extends BaseFragment {
  /**
   * Receives every conversion result; its previous text stays when the flag matches no branch.
   */
  private EditText outputText;
  private EditText sourceText;

  private Button encryptUrlButton;
  private Button decryptUrlButton;
  private Button asciiToUnicodeButton;
  private Button unicodeToAsciiButton;
  private Button unicodeToChinaButton;
  private Button chinaToUnicodeButton;

  String tag = AuditTransformFragment.class.getSimpleName();

  public static AuditTransformFragment newInstance() {
    return new AuditTransformFragment();
  }

  private void initPlaceholder() {

  }

  /**
   * Looks up every view in rootView by id; a missing id leaves its field null, and
   * bindClickListeners would then throw when it sets a listener on it.
   */
  private void findViews() {

    outputText = rootView.findViewById(R.id.content_encrypt);
    sourceText = rootView.findViewById(R.id.content_source);
    encryptUrlButton = rootView.findViewById(R.id.but_encrypt_url);
    decryptUrlButton = rootView.findViewById(R.id.but_decrypt_url);
    asciiToUnicodeButton = rootView.findViewById(R.id.but_ascii_unicode);
    unicodeToAsciiButton = rootView.findViewById(R.id.but_unicode_ascii);

    chinaToUnicodeButton = rootView.findViewById(R.id.but_china_unicode);
    unicodeToChinaButton = rootView.findViewById(R.id.but_unicode_china);

  }

  private void bindClickListeners() {

    encryptUrlButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        transform("encrypt_url");
      }
    });

    decryptUrlButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        transform("decrypt_url");
      }
    });


    chinaToUnicodeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        transform("china2unicode");
      }
    });


    unicodeToChinaButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        transform("unicode2china");
      }
    });



    // Sends the same china2unicode flag as chinaToUnicodeButton, so both buttons run
    // UnicodeUtil.encode.
    asciiToUnicodeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        transform("china2unicode");
      }
    });


    // Sends unicode2china, the same flag as unicodeToChinaButton, so both buttons run
    // UnicodeUtil.decode.
    unicodeToAsciiButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        transform("unicode2china");
      }
    });

  }

  /**
   * Each flag is tested in its own if with equalsIgnoreCase, so ENCRYPT_URL also matches. Only one
   * branch can match a given flag, and an unknown flag leaves outputText untouched. Empty source
   * text is passed to the converter as an empty string.
   */
  private void transform(String flag) {

    String output = sourceText.getText().toString();

    if(flag.equalsIgnoreCase("encrypt_url")){

      output = UrlCipher.encrypt(output);

      outputText.setText(output);
    }


    if(flag.equalsIgnoreCase("decrypt_url")){


      output = UrlCipher.decrypt(output);

      outputText.setText(output);
    }


    if(flag.equalsIgnoreCase("china2unicode")){



      output = UnicodeUtil.encode(output);

      outputText.setText(output);
    }



    if(flag.equalsIgnoreCase("unicode2china")){



      output = UnicodeUtil.decode(output);

      outputText.setText(output);
    }

    if(flag.equalsIgnoreCase("sha384")){



      output = ShaUtil.sha384(output);

      outputText.setText(output);
    }


    if(flag.equalsIgnoreCase("sha512")){



      output = ShaUtil.sha512(output);

      outputText.setText(output);
    }

  }


  @Override
  protected void init(Bundle savedInstanceState) {

    // Disk and network access on this thread is only logged, while the VM policy below ends the
    // process when it finds a leaked SQLite or closable object.
    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
        .detectDiskReads()
        .detectDiskWrites()
        .detectNetwork()
        .penaltyLog()
        .build());

    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
        .detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
        .penaltyLog().penaltyDeath()
        .build());

    TextView titleView = rootView.findViewById(R.id.title);
    titleView.setText("转换工具");


    initPlaceholder();



    //获取控件
    findViews();


    //初始点击事件
    bindClickListeners();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.audit_fragment_transform;
  }
}
