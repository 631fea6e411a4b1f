/*
 * Validates a gift code typed into GiftCodeActivity and submits it. An empty code gets a toast,
 * and a code with any non-alphanumeric character gets a toast and has the input cleared. A valid
 * code shows the activity's progress indicator, sends the code with the current user's id, and
 * attaches GiftCodeResultHandler for the reply.
 */
package net.alrebex.nhacso.activity;

import android.view.View;
import android.widget.Toast;

import java.util.regex.Pattern;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.api.VerificationCodeApi;
import net.alrebex.nhacso.utils.AppState;

import org.json.JSONException;

class GiftCodeClickListener implements View.OnClickListener {
    final GiftCodeActivity activity;

    GiftCodeClickListener(GiftCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VerificationCodeApi verificationApi = new VerificationCodeApi();
        String code = activity.codeInput.getText()
                .toString();
        if (code.length() == 0) {
            try {
                Toast.makeText(activity, activity.getResources()
                        .getString(R.string.gifcode_not_empty),
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        } else if (Pattern.compile("[^A-Za-z0-9]+", Pattern.CASE_INSENSITIVE)
                .matcher(code).find()) {
            // find() succeeds on any single character outside A–Z, a–z and 0–9, so "AB12" passes
            // while "AB-12" or "AB 12" is rejected.
            try {
                Toast.makeText(activity, activity.getResources()
                        .getString(R.string.gifcode_special),
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }

            activity.codeInput.setText("");
        } else {
            try {
                activity.resources.show();
                // The stored user id string is parsed to an int for the request.
                verificationApi.verifyCode(Integer.valueOf(
                                AppState.settings.getId())
                                .intValue(), code);
                // The handler is assigned after verifyCode returns, so the reply must be delivered
                // later through this field.
                verificationApi.handler = new GiftCodeResultHandler(this);
            } catch (JSONException e) {
                e.printStackTrace();
                // Hides the progress indicator again when the request could not be built.
                activity.resources.hide();
            }
        }
    }
}
