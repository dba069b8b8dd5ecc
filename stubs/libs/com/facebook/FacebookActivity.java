// Stand-in for the Facebook SDK's login screen: asks for the account's e-mail and name and returns a token for it.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/**
 * Unlike the SDK's screen, whose token Facebook issues, this one makes the token a random UUID.
 * The user id is a name-based UUID of the trimmed, lower-cased e-mail, so one address always gives
 * one id.
 */
public class FacebookActivity extends Activity {
    public static final String EXTRA_TOKEN = "com.facebook.token";
    public static final String EXTRA_USER_ID = "com.facebook.user_id";
    public static final String EXTRA_NAME = "com.facebook.name";
    public static final String EXTRA_EMAIL = "com.facebook.email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("Log in with Facebook");
        title.setTextSize(20);
        layout.addView(title);
        EditText email = new EditText(this);
        email.setHint("E-mail");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        layout.addView(email);
        EditText name = new EditText(this);
        name.setHint("Name");
        layout.addView(name);
        Button login = new Button(this);
        login.setText("Continue");
        login.setOnClickListener(v -> {
            String address = email.getText().toString().trim().toLowerCase(Locale.ROOT);
            if (address.isEmpty()) {
                email.setError("E-mail needed");
                return;
            }
            String userId = UUID.nameUUIDFromBytes(address.getBytes(StandardCharsets.UTF_8)).toString();
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_TOKEN, UUID.randomUUID().toString())
                    .putExtra(EXTRA_USER_ID, userId)
                    .putExtra(EXTRA_NAME, name.getText().toString().trim())
                    .putExtra(EXTRA_EMAIL, address));
            finish();
        });
        layout.addView(login);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        layout.addView(cancel);
        setContentView(layout);
    }
}
