/*
 * Reloads the logged-in user's account data. The instance method passes the work id, key and login
 * type to a new ReGetUserInfoPresenter for the activity. The static method clears the shared
 * listener, starts getAccoutResult.getUserResult and returns a new instance, whose listener is
 * read only when the result callback fires.
 */
package app.yzb.com.yzb_billingking.utils;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import app.yzb.com.yzb_billingking.presenter.ReGetUserInfoPresenter;

import com.base.library.activity.MvpActivity;

public class ReGetUserInfo {
    /**
     * Static, so all instances share it: the latest setGetResultListen call wins, and each
     * getAppstartAccountInfo call resets it to null.
     */
    private static successListen listen;

    public interface successListen {
        void Listen();
    }

    public void reGetAccountInfo(MvpActivity activity, int loginType, String WorkId, String key, int type, Context context, int fromType, final Handler myHandler) {
        ReGetUserInfoPresenter presenter = new ReGetUserInfoPresenter(activity);

        presenter.reGetUserInfo(WorkId, key, loginType);

    }

    public void setGetResultListen(successListen GetResultListen){
        listen = GetResultListen;
    }

    /**
     * Reloads the logged-in account through getAccoutResult (yzbWorker/getUserInfo), then posts
     * message 100 to myHandler (when given) and calls the listener set with setGetResultListen
     * after this call.
     */
    public static ReGetUserInfo getAppstartAccountInfo(final FragmentActivity activity, int loginType, String WorkId, String key, int type, final Context context, int fromType, final Handler myHandler) {
        listen = null;
        getAccoutResult.getUserResult(activity, loginType, WorkId, key, activity).setBackListen(new getAccoutResult.backListen() {
            @Override
            public void listent() {
                if (myHandler != null) {
                    myHandler.sendEmptyMessage(100);
                }
                if (listen != null) {
                    listen.Listen();
                }
            }
        });
        return new ReGetUserInfo();
    }
}
