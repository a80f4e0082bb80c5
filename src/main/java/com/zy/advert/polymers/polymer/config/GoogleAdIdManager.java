/*
 * Reads the device advertising ID by binding to the system advertising-ID service, and caches the
 * result in memory and in Cache under "googleAdId". startInit guards against overlapping runs with
 * initializing, then fetches on the calling thread or, when called from the main thread, on a new
 * worker thread. The fetch binds, blocks until the connection hands over the binder, makes one IPC
 * call for the ID string, stores it and unbinds. getAdId only returns what a fetch has cached and
 * never starts a fetch itself.
 */
package com.zy.advert.polymers.polymer.config;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zy.advert.basics.utils.AppUtils;
import com.zy.advert.basics.utils.Cache;
import com.zy.advert.basics.utils.LogUtils;
import com.zy.advert.polymers.polymer.PolymerAgent;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * @desc 广告标识符管理
 */
public class GoogleAdIdManager {

    private static final GoogleAdIdManager instance = new GoogleAdIdManager();
    private Thread worker;
    private String adId;
    private boolean initializing;
    private final String logPrefix = "Zy_GoogleAdId_";

    private GoogleAdIdManager(){ }

    public static GoogleAdIdManager getInstance(){
        return instance;
    }

    /**
     * 获取 ad id
     */
    public String getAdId(@Nullable Context context){
        // An empty in-memory value falls through to the persisted one, which may also be empty
        // before the first successful fetch.
        if (!TextUtils.isEmpty(adId))
            return adId;

        adId = Cache.getInstance(context).get("googleAdId");
        return adId;
    }

    /**
     * 获取 ad id
     */
    public void startInit(@Nullable final Context context){
        if (initializing){
            LogUtils.d(logPrefix+"initIng");
            return;
        }

        initializing = true;
        initInBackground(context);
    }

    private void initInBackground(final Context context){
        // Service connection callbacks arrive on the main thread, so fetching there would block
        // forever in takeBinder. Off the main thread the fetch simply runs inline.
        if (!AppUtils.isMainThread()){
            fetchAdId(context);
            return;
        }

        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                fetchAdId(context);
            }
        });
        try {
            worker.start();
        } catch (IllegalThreadStateException e){
            e.printStackTrace();
        }
    }

    private void fetchAdId(Context context){
        AdIdServiceConnection connection = new AdIdServiceConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)){
            LogUtils.d(logPrefix+"unBindService");
            // When binding fails the flag is reset so startInit can run again, and PolymerAgent is
            // told no ID is available.
            initializing = false;
            PolymerAgent.getInstance().onAdIdUnavailable(context);
            return;
        }
        try {
            // takeBinder blocks until onServiceConnected delivers the binder.
            AdvertisingIdProxy advertisingIdProxy = new AdvertisingIdProxy(connection.takeBinder());
            adId = advertisingIdProxy.getAdvertisingId();
            LogUtils.d(logPrefix+adId);

            Cache.getInstance(context).put("googleAdId", adId);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on either exception; after an exception, adId and the cache keep
            // their old values.
            initializing = false;
            context.unbindService(connection);
            worker = null;
        }
    }

    private class AdIdServiceConnection implements ServiceConnection {

        boolean used = false;
        /**
         * Capacity one: it carries the single binder from the connection callback to the waiting
         * fetch thread.
         */
        private final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<>(1);

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                queue.put(service);
            } catch (InterruptedException e) {
                LogUtils.e(e.getMessage());
            }
        }

        private IBinder takeBinder() throws InterruptedException {
            // Each connection hands out its binder once; a second call throws.
            if (used)
                throw new IllegalStateException();
            used = true;
            return queue.take();
        }
    }

    private class AdvertisingIdProxy  implements IInterface {

        private IBinder binder;

        private AdvertisingIdProxy(IBinder pBinder) {
            binder = pBinder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        public String getAdvertisingId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder.transact(1, data, reply, 0);
                // readException rethrows any error reported by the service before the ID string is
                // read.
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return id;
        }
    }
}
