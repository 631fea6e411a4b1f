// A stand-in for play-services-plus (Google+), which no registry here serves.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zzf;
import com.google.android.gms.common.internal.zzp;
import com.google.android.gms.plus.model.people.Person;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

/**
 * Entry point of the Google+ API. Without the Google+ service the client never connects
 * (it reports SERVICE_MISSING), there is no current person and no account name.
 */
public final class Plus {
    public static final Api<PlusOptions> API = new Api<PlusOptions>("Plus.API", new PlusClientBuilder(), new Api.zzc<PlusClient>());
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final Accounts AccountApi = new Accounts();
    public static final People PeopleApi = new People();

    private Plus() {
    }

    public static final class PlusOptions implements Api.ApiOptions.Optional {
    }

    public static final class Accounts {
        /**
         * An empty body in this stub: nothing is cleared, unlike Google Play services, where this
         * clears the account the client uses as its default, so the user is asked to choose an
         * account again.
         */
        public void clearDefaultAccount(GoogleApiClient client) {
        }

        public String getAccountName(GoogleApiClient client) {
            return null;
        }
    }

    public static final class People {
        public Person getCurrentPerson(GoogleApiClient client) {
            return null;
        }
    }

    private static final class PlusClientBuilder extends Api.zza<PlusClient, PlusOptions> {
        @Override
        public PlusClient zza(Context context, Looper looper, zzf settings, PlusOptions options,
                              GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                              GoogleApiClient.OnConnectionFailedListener failedListener) {
            return new PlusClient(looper);
        }
    }

    private static final class PlusClient implements Api.zzb {
        private final Handler handler;

        PlusClient(Looper looper) {
            handler = new Handler(looper);
        }

        @Override
        public void zza(final GoogleApiClient.zza progressCallbacks) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressCallbacks.zza(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
                }
            });
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean isConnected() {
            return false;
        }

        @Override
        public void zza(zzp accountAccessor, Set<Scope> scopes) {
        }

        @Override
        public boolean zzmE() {
            return false;
        }

        @Override
        public boolean zznb() {
            return false;
        }

        @Override
        public Intent zznc() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder zzoT() {
            return null;
        }
    }
}
