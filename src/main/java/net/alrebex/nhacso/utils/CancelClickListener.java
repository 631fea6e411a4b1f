/*
 * Click handler whose only action is dismissing the logout dialog through DialogHelper.
 */
package net.alrebex.nhacso.utils;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        DialogHelper.dismissLogoutDialog();
    }
}
