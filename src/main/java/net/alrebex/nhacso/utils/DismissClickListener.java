/*
 * Click handler whose only action is dismissing the login dialog through DialogHelper.
 */
package net.alrebex.nhacso.utils;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        DialogHelper.dismissLoginDialog();
    }
}
