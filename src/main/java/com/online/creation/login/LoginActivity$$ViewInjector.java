/*
 * Binds LoginActivity's three annotated fields to views looked up by id in the given source, and
 * reset sets the same three fields back to null. inject must run after the layout is set, because
 * findRequiredView throws when an id is absent and each cast fails if the view has another class.
 */
package com.online.creation.login;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.online.creation.R;
import com.online.creation.helper.CustomEditTextMedium;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.online.creation.login.LoginActivity target, Object source) {
    View view;
    // The quoted string names the field in the error reported when the view is missing.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'loginButton'");
    target.loginButton = (Button) view;
    view = finder.findRequiredView(source, R.id.input_password, "field 'passwordCustomEditTextMedium'");
    target.passwordCustomEditTextMedium = (CustomEditTextMedium) view;
    view = finder.findRequiredView(source, R.id.input_email, "field 'emailCustomEditTextMedium'");
    target.emailCustomEditTextMedium = (CustomEditTextMedium) view;
  }

  public static void reset(com.online.creation.login.LoginActivity target) {
    target.loginButton = null;
    target.passwordCustomEditTextMedium = null;
    target.emailCustomEditTextMedium = null;
  }
}
