/*
 * Obtains the device's OAID through MdidSdkHelper and passes it to one registered AppIdsUpdater
 * listener. getInstance returns a singleton whose constructor loads the native library. Callers
 * register a listener with addCallback and then call getDeviceIds, which does one of three things:
 * reports a cached id, gives up on older devices, or loads the asset certificate and starts SDK
 * initialisation with this object as the IIdentifierListener. The SDK then calls onSupport, which
 * stores the id and falls back to an IMEI-based value when the OAID is empty. The fields oaid,
 * isCalling and resultCode are shared by getDeviceIds, getOaid and onSupport; isCalling stops a
 * second request from starting while one is pending.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OaidHelper implements IIdentifierListener {
    private AppIdsUpdater _listener;
    private int resultCode = 0;
    private volatile String oaid;
    private volatile boolean isCalling;
    private final String TAG = "OaidHelper";
    /**
     * Only Error subclasses are caught, so a failed InitCert or InitSdk is logged or printed and
     * does not stop the call. A RuntimeException would reach getDeviceIds. When InitSdk is skipped
     * or throws, the previous resultCode is returned unchanged.
     */
    private synchronized int CallFromReflect(Context context) {

        try {
            MdidSdkHelper.InitCert(context, loadPemFromAssetFile(context, ASSET_FILE_NAME_CERT));
            Logger.exi(Logger.ZYTAG, TAG, " CallFromReflect: InitCert success== ", "success");
        } catch (Error e) {
            Logger.exi(Logger.ZYTAG, TAG, " CallFromReflect: InitCert Error== ", e.getMessage());
            e.printStackTrace();
        }


        int re = resultCode;
        int tryInitMaxTimes = 3;
        int minTryTimeInMiliSecond = 5000;
        // after three InitSdk attempts, wait before trying again
        if((initCount <= tryInitMaxTimes)   &&   (System.currentTimeMillis() - initLastTime > minTryTimeInMiliSecond)) {
            try {
                re = MdidSdkHelper.InitSdk(context, true, this);
                if(++initCount == 3) {
                    initCount = 0;
                    initLastTime = System.currentTimeMillis();
                }
            } catch (Error e) {
                e.printStackTrace();
            }
        } else {
            isCalling = false;
        }
        return re;
    }

    /**
     * Every line, including the last, ends with '\n' whatever line ending the asset used. Any
     * IOException while opening or reading yields "", and the finally block closes the asset
     * stream on both paths.
     */
    public static String loadPemFromAssetFile(Context ctx, String assetName)
    {
        InputStream in=null;
        try
        {
            in=ctx.getAssets().open(assetName);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            StringBuilder sb = new StringBuilder();

            for (String line = br.readLine(); line != null; line = br.readLine()) {
                sb.append(line).append('\n');
            }
            return sb.toString();
        }
        catch (IOException e)
        {

            return "";
        }
        finally
        {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Returns true only for null or a zero-length string; "" and null both count as "no id yet".
     */
    public boolean cleanIsEmpty(String cleanStr) {
        if(cleanStr == null) {
            return true;
        }
        int len = -1;
        try {
            len = cleanStr.length();
        } catch (Throwable e) {
            return false;
        }
        if(len == 0) {
            return true;
        }
        return false;
    }
    /**
     * Writes only while the current id is empty, so the first non-empty value wins and later calls
     * are ignored. The unsynchronised check is a fast path, and it relies on oaid being volatile;
     * the check is repeated under the lock so that two threads cannot both write.
     */
    public void setOaid(String oaid) {
        if(cleanIsEmpty(this.oaid)) {
            synchronized (this) {
                if(cleanIsEmpty(this.oaid)) {
                    this.oaid = oaid;
                }
            }
        }
    }

    /**
     * The native library must load before any MdidSdkHelper call. Where it is missing the SDK
     * reports that no id is supported, and the app goes on without an OAID.
     */
    private OaidHelper() {
        try {
            System.loadLibrary("msaoaidsec");
        } catch (UnsatisfiedLinkError e) {
            Logger.exi(Logger.ZYTAG, TAG, " loadLibrary failed: ", e.getMessage());
        }
    }

    public void getDeviceIds(Context context) {
        // A cached id short-circuits only when a listener exists. Without a listener the SDK is
        // queried again.
        if(!TextUtils.isEmpty(this.oaid) && this._listener != null) {
            this._listener.OnIdsAvalid(this.oaid);
            isCalling = false;
            return;
        }
        if(isCalling) return;

        // setOaid("") changes nothing if an id is already stored, so the listener is notified only
        // in that case.
        if (isNotUsedOaid()) {
            setOaid("");
            if(!TextUtils.isEmpty(this.oaid) && this._listener != null) {
                this._listener.OnIdsAvalid(this.oaid);
                isCalling = false;
            }
            return;
        }

        long start = System.currentTimeMillis();
        isCalling = true;
        resultCode = CallFromReflect(context);

        long delta = System.currentTimeMillis() - start;
        Logger.exi(Logger.ZYTAG, TAG, "getDeviceIds offset: " + delta);
        // Each of the listed non-success codes clears isCalling so that a later call can retry,
        // and records "" so oaid is no longer null. For 1008610, and for any unlisted code,
        // isCalling stays as it was; onSupport clears it when the SDK answers.
        if (resultCode == 1008616) {
        isCalling = false;
        setOaid("");
            Logger.exi(Logger.ZYTAG, TAG,"证书未初始化或证书无效: " + resultCode);
        } else if (resultCode == 1008612) {
            isCalling = false;
            setOaid("");
            Logger.exi(Logger.ZYTAG, TAG,"不支持的设备: " + resultCode);
        } else if (resultCode == 1008613) {
            isCalling = false;
            setOaid("");
            Logger.exi(Logger.ZYTAG, TAG,"加载配置文件出错: " + resultCode);
        } else if (resultCode == 1008611) {
        isCalling = false;
        setOaid("");
            Logger.exi(Logger.ZYTAG, TAG,"不支持的设备厂商: " + resultCode);
        } else if (resultCode == 1008615) {
            isCalling = false;
            setOaid("");
            Logger.exi(Logger.ZYTAG, TAG,"获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程: " + resultCode);
        } else if (resultCode == 1008614) {
        isCalling = false;
        setOaid("");
            Logger.exi(Logger.ZYTAG, TAG,"反射调用出错: " + resultCode);
        } else if (resultCode == 1008610) {
        Logger.exi(Logger.ZYTAG, TAG, "result ok (sync): " + resultCode);
    }
        Logger.exi(Logger.ZYTAG, TAG, "return value: " + resultCode);
    }

    /**
     * Throttle state read and updated only inside the synchronized CallFromReflect.
     */
    private int initCount = 0;
    private long initLastTime = 0;
    private final int MAX_INIT_COUNT = 3;

    /**
     * True below API 21, or on Meizu devices below API 23; such devices never call the SDK.
     */
    private boolean isNotUsedOaid() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return true;
        if ("meizu".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        return false;
    }


    public String getOaid() {

        Logger.exi(Logger.ZYTAG, TAG, "getOaid oaid : ", oaid);
        Logger.exi(Logger.ZYTAG, TAG, "getOaid resultCode: ", resultCode);
        Logger.exi(Logger.ZYTAG, TAG, "getOaid isCalling: ", isCalling);
        // resultCode stays 0 until getDeviceIds stores a non-zero result, so before any request
        // this just returns the current value. Otherwise an empty id is refilled from the
        // "key_oaid" preference, overwriting oaid even with an empty value. If that value is also
        // empty, a new request starts, and the returned value may still be empty because the id
        // arrives later through onSupport.
        if(TextUtils.isEmpty(oaid) && resultCode != 0){
            String thisOaid = PrefsUtil.getInstance().getString("key_oaid");
            this.oaid = thisOaid;
            if(TextUtils.isEmpty(thisOaid)) {
                getDeviceIds(CommonApplication.getAppContext());
            }
        }
        return oaid;
    }



    @Override
    public void onSupport(IdSupplier _supplier) {
        // Cleared first so that even a null supplier ends the pending state and allows another
        // getDeviceIds request.
        isCalling = false;
        Logger.exi(Logger.ZYTAG, TAG," OnSupport: ---");
        if (_supplier == null) {
            Logger.exi(Logger.ZYTAG, TAG,  " OnSupport: _supplier == null");
            return;
        }
        // Assigned directly rather than through setOaid, so the SDK value replaces any earlier id,
        // even with an empty string. That empty value then lets setOaid store the IMEI-based
        // fallback.
        oaid = _supplier.getOAID();
        Logger.exi(Logger.ZYTAG, TAG,  " OnSupport: " + "oaid == ", oaid);
        Logger.exi(Logger.ZYTAG, TAG,  " OnSupport: " + "resultCode == ", resultCode);
        Logger.exi(Logger.ZYTAG, TAG,  " OnSupport: " + "isCalling == ", isCalling);
        if (TextUtils.isEmpty(oaid)) {
            String oaidToImei = IPhoneSubInfoUtil.getImeiAndSaveSharedFile(CommonApplication.getAppContext());
            Logger.exi(Logger.ZYTAG, TAG,  " OnSupport: " + "oaid null replace by imei = ", oaidToImei);
            setOaid(oaidToImei);
        }
        Logger.exi(Logger.ZYTAG, TAG," OnSupport: " + oaid);

        if (!TextUtils.isEmpty(oaid)) {
            if (this._listener != null) {
                this._listener.OnIdsAvalid(oaid);
            }
        }
    }

    /**
     * Keeps a single listener, replacing any earlier one, and returns this so that getDeviceIds
     * can be chained.
     */
    public OaidHelper addCallback(AppIdsUpdater callback){

        this._listener=callback;
        return this;
    }


    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String oaid);
    }


    /**
     * The JVM initialises this holder class once, on the first getInstance call, which creates the
     * single instance lazily.
     */
    private static class SingletonInstance {
        private static final OaidHelper INSTANCE = new OaidHelper();
    }
    public static OaidHelper getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * Evaluated when OaidHelper is initialised, so CommonApplication.getAppContext() must already
     * return a context. For package "a.b" the asset name is "a.b.cert.pem".
     */
    public static final String ASSET_FILE_NAME_CERT = CommonApplication.getAppContext().getPackageName() + ".cert.pem";

}
