/*
 * Binds LoginActivity's five view fields by id from the inflated layout and clears them on unbind.
 * No listeners are set here, because LoginActivity attaches its own in setupListeners.
 * findRequiredViewAsType throws if an id is missing or the view has the wrong type.
 */
package cn.rallador.laoge.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallador.laoge.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.imgPhoneDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgPhoneDelete'", ImageView.class);
    target.etValid = Utils.findRequiredViewAsType(source, R.id.et_valid, "field 'etValid'", EditText.class);
    target.tvValid = Utils.findRequiredViewAsType(source, R.id.tv_valid, "field 'tvValid'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.imgPhoneDelete = null;
    target.etValid = null;
    target.tvValid = null;
    target.tvLogin = null;
  }
}
