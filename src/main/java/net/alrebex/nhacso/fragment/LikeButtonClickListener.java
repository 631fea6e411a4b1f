/*
 * Toggles the like state of the current playlist when the like button is tapped. It needs a
 * network connection and a stored login token, then reads likeImage's selected state to choose
 * between sending "like" or "unlike" through a new ActionLogger, flipping the image before the
 * request so the button shows the new state at once.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils2;
import net.alrebex.nhacso.utils.DialogHelper;

import org.json.JSONException;

class LikeButtonClickListener implements android.view.View.OnClickListener {
    final PlaylistFragment host;

    LikeButtonClickListener(PlaylistFragment host) {
        this.host = host;
    }

    public void onClick(View view) {
        try{
            if(AppUtils2.isNetworkConnected(host.getActivity())) {
                // loginStore is replaced on each click and is also read by LikeStatusChecker in
                // onRefresh.
                host.loginStore = new net.alrebex.nhacso.helper.Preferences(host.getActivity());
                // An empty login token routes the click to the login dialog and no request is
                // sent.
                if(host.loginStore.getLoginToken().equals(""))
                    DialogHelper.showLoginDialog(host.getActivity());
                else
                if(!host.likeImage.isSelected()) {
                    host.likeToggler = new net.alrebex.nhacso.api.ActionLogger();
                    // Selection is set before the request; the unlike branch below mirrors this
                    // with false.
                    host.likeImage.setSelected(true);
                    try
                    {
                        host.likeToggler.logAction("playlist", AppState.settings.getId(), host.playlistId, "like");
                        host.likeToggler.handler = new ClearCacheHandler(this);
                    }
                    catch(JSONException e)
                    {
                        e.printStackTrace();
                    }
                    catch(Exception ex) { }
                } else {
                    host.likeToggler = new net.alrebex.nhacso.api.ActionLogger();
                    host.likeImage.setSelected(false);
                    try
                    {
                        host.likeToggler.logAction("playlist", AppState.settings.getId(), host.playlistId, "unlike");
                        host.likeToggler.handler = new ClearCacheHandlerAlt(this);
                    }
                    catch(JSONException e1)
                    {
                        e1.printStackTrace();
                    }
                    catch(Exception ex) { }
                }
            } else {
                try
                {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(host.getActivity(), host.getString(R.string.please_connect_internet), 0).show();
                }
                catch(Exception ex) { }
            }
        }catch(Exception ex) { }
    }
}
